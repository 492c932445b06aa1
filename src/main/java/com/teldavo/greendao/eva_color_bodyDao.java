/*
 * Reads and writes eva_color_body objects in the four-column EVA_COLOR_BODY table for greenDAO.
 * The static createTable and dropTable manage the schema, bindValues turns one entity into
 * statement parameters, and readEntity rebuilds entities from cursor rows at a given column
 * offset. Without a primary key the DAO uses Void as its key type and the key methods return null.
 */
package com.teldavo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EVA_COLOR_BODY".
*/
public class eva_color_bodyDao extends AbstractDao<eva_color_body, Void> {

    public static final String TABLENAME = "EVA_COLOR_BODY";

    /**
     * Properties of entity eva_color_body.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Color_id is numeric; its Integer maps to the INTEGER column while the other three
         * are TEXT, and ordinals 0 to 3 line up with the table columns and cursor offsets.
         */
        public final static Property Color_id = new Property(0, Integer.class, "color_id", false, "COLOR_ID");
        public final static Property Color_name = new Property(1, String.class, "color_name", false, "COLOR_NAME");
        public final static Property Color_hex = new Property(2, String.class, "color_hex", false, "COLOR_HEX");
        public final static Property Bused = new Property(3, String.class, "bused", false, "BUSED");
    };


    public eva_color_bodyDao(DaoConfig config) {
        super(config);
    }
    
    public eva_color_bodyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EVA_COLOR_BODY' (" + //
                "'COLOR_ID' INTEGER," + // 0: color_id
                "'COLOR_NAME' TEXT," + // 1: color_name
                "'COLOR_HEX' TEXT," + // 2: color_hex
                "'BUSED' TEXT);"); // 3: bused
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EVA_COLOR_BODY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, eva_color_body entity) {
        // Without this clear, a null field would leave the value bound for the previous entity in
        // place.
        stmt.clearBindings();
 
        // Color_id goes to statement index 1 through bindLong, which widens the Integer; a null id
        // is skipped and stored as NULL.
        Integer color_id = entity.getColor_id();
        if (color_id != null) {
            stmt.bindLong(1, color_id);
        }
 
        String color_name = entity.getColor_name();
        if (color_name != null) {
            stmt.bindString(2, color_name);
        }
 
        String color_hex = entity.getColor_hex();
        if (color_hex != null) {
            stmt.bindString(3, color_hex);
        }
 
        String bused = entity.getBused();
        if (bused != null) {
            stmt.bindString(4, bused);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public eva_color_body readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps a NULL cell as a null field instead of a value such as 0 from
        // getInt; with offset 0, color_hex is read from column 2.
        eva_color_body entity = new eva_color_body( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // color_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // color_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // color_hex
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // bused
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, eva_color_body entity, int offset) {
        // Overwrites all four fields of the given entity from the row, so fields that are NULL in
        // the row become null.
        entity.setColor_id(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setColor_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColor_hex(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBused(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(eva_color_body entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(eva_color_body entity) {
        // Returns null because the entity has no key property.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
