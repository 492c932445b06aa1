/*
 * Converts eva_city objects to and from rows of the three-column EVA_CITY table, where every
 * column is TEXT. It creates and drops the table, binds an entity's fields into statements, and
 * reads cursor rows into new or existing entities. No column is a key, so the Void key methods
 * return null and entities carry no key.
 */
package com.teldavo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EVA_CITY".
*/
public class eva_cityDao extends AbstractDao<eva_city, Void> {

    public static final String TABLENAME = "EVA_CITY";

    /**
     * Properties of entity eva_city.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * prov_id and city_id are kept as text, not numbers; ordinals 0 to 2 must match the column
         * order in createTable and the offsets in readEntity.
         */
        public final static Property Prov_id = new Property(0, String.class, "prov_id", false, "PROV_ID");
        public final static Property City_id = new Property(1, String.class, "city_id", false, "CITY_ID");
        public final static Property City_name = new Property(2, String.class, "city_name", false, "CITY_NAME");
    };


    public eva_cityDao(DaoConfig config) {
        super(config);
    }
    
    public eva_cityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EVA_CITY' (" + //
                "'PROV_ID' TEXT," + // 0: prov_id
                "'CITY_ID' TEXT," + // 1: city_id
                "'CITY_NAME' TEXT);"); // 2: city_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EVA_CITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, eva_city entity) {
        // Old bindings are cleared so a null field ends up NULL in the row; a city with a null
        // prov_id leaves index 1 unbound.
        stmt.clearBindings();
 
        String prov_id = entity.getProv_id();
        if (prov_id != null) {
            stmt.bindString(1, prov_id);
        }
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(2, city_id);
        }
 
        String city_name = entity.getCity_name();
        if (city_name != null) {
            stmt.bindString(3, city_name);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public eva_city readEntity(Cursor cursor, int offset) {
        // With offset 3, for example, prov_id comes from column 3, city_id from 4 and city_name
        // from 5; NULL cells become null fields.
        eva_city entity = new eva_city( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // prov_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // city_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // city_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, eva_city entity, int offset) {
        entity.setProv_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCity_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCity_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(eva_city entity, long rowId) {
        // Nothing is written back after insert, since the table has no key to take the rowId.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(eva_city entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
