/*
 * Maps eva_brand objects to rows of the EVA_BRAND table and back for greenDAO's AbstractDao.
 * createTable and dropTable manage the five-column table; bindValues writes an entity into a
 * prepared statement, and the two readEntity methods read a cursor row into a new or an existing
 * object. The table has no primary key, so the key type is Void and the key methods return null.
 */
package com.teldavo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EVA_BRAND".
*/
public class eva_brandDao extends AbstractDao<eva_brand, Void> {

    public static final String TABLENAME = "EVA_BRAND";

    /**
     * Properties of entity eva_brand.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 match the column order in createTable and the offsets read in
         * readEntity; the false argument marks that no property is a primary key.
         */
        public final static Property Brand_id = new Property(0, Integer.class, "brand_id", false, "BRAND_ID");
        public final static Property Brand_name = new Property(1, String.class, "brand_name", false, "BRAND_NAME");
        public final static Property Brand_initial = new Property(2, String.class, "brand_initial", false, "BRAND_INITIAL");
        public final static Property Brand_icon = new Property(3, String.class, "brand_icon", false, "BRAND_ICON");
        public final static Property Bused = new Property(4, String.class, "bused", false, "BUSED");
    };


    public eva_brandDao(DaoConfig config) {
        super(config);
    }
    
    public eva_brandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EVA_BRAND' (" + //
                "'BRAND_ID' INTEGER," + // 0: brand_id
                "'BRAND_NAME' TEXT," + // 1: brand_name
                "'BRAND_INITIAL' TEXT," + // 2: brand_initial
                "'BRAND_ICON' TEXT," + // 3: brand_icon
                "'BUSED' TEXT);"); // 4: bused
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EVA_BRAND'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, eva_brand entity) {
        // Clearing first makes each skipped null field bind as NULL instead of keeping a value
        // left from the previous entity bound with this statement; statement indexes start at 1,
        // so property ordinal n goes to index n+1.
        stmt.clearBindings();
 
        // brand_id is an Integer bound through bindLong; a brand_id of 42 is stored as the INTEGER
        // 42, and a null one leaves index 1 unbound and so NULL.
        Integer brand_id = entity.getBrand_id();
        if (brand_id != null) {
            stmt.bindLong(1, brand_id);
        }
 
        String brand_name = entity.getBrand_name();
        if (brand_name != null) {
            stmt.bindString(2, brand_name);
        }
 
        String brand_initial = entity.getBrand_initial();
        if (brand_initial != null) {
            stmt.bindString(3, brand_initial);
        }
 
        String brand_icon = entity.getBrand_icon();
        if (brand_icon != null) {
            stmt.bindString(4, brand_icon);
        }
 
        String bused = entity.getBused();
        if (bused != null) {
            stmt.bindString(5, bused);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public eva_brand readEntity(Cursor cursor, int offset) {
        // Columns start at offset, so with offset 0 brand_id is column 0 and bused column 4;
        // isNull is checked first so a NULL cell becomes null rather than a default value from the
        // cursor getter.
        eva_brand entity = new eva_brand( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // brand_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // brand_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brand_initial
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // brand_icon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // bused
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, eva_brand entity, int offset) {
        // Fills an existing entity from the same column layout, setting each field, null ones
        // included.
        entity.setBrand_id(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setBrand_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrand_initial(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrand_icon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBused(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(eva_brand entity, long rowId) {
        // With no key column, nothing from the new rowId is copied into the entity.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(eva_brand entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
