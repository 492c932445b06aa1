/*
 * Maps nor_series objects to and from the NOR_SERIES table of an Android SQLite database through
 * greenDAO's AbstractDao. The static createTable and dropTable build and remove the schema.
 * bindValues copies an entity's four string fields into a prepared statement, and the two
 * readEntity methods copy a cursor row into a new or existing object. Column position ties these
 * together: ordinals 0 to 3 in Properties, cursor offsets plus 0 to 3, and bind indexes 1 to 4
 * must all name the same column. The key type is Void, so no key is read from rows or written back
 * after insert.
 */
package com.teldavo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "NOR_SERIES".
*/
public class nor_seriesDao extends AbstractDao<nor_series, Void> {

    /**
     * The same table name is also written literally inside createTable and dropTable, so a rename
     * has to change all three places.
     */
    public static final String TABLENAME = "NOR_SERIES";

    /**
     * Properties of entity nor_series.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
    	
        /**
         * Ordinals match the cursor offsets in readEntity and, plus one, the bind indexes in
         * bindValues; for example Series_name is ordinal 2, read at offset + 2 and bound at index
         * 3.
         */
        public final static Property Brand_id = new Property(0, String.class, "brand_id", false, "BRAND_ID");
        public final static Property Series_id = new Property(1, String.class, "series_id", false, "SERIES_ID");
        public final static Property Series_name = new Property(2, String.class, "series_name", false, "SERIES_NAME");
        public final static Property Series_group_id = new Property(3, String.class, "series_group_id", false, "SERIES_GROUP_ID");
    };


    public nor_seriesDao(DaoConfig config) {
        super(config);
    }
    
    public nor_seriesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS 'NOR_SERIES', so
        // an existing table is left alone instead of raising an error; every column is nullable
        // TEXT and none is a primary key.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'NOR_SERIES' (" +
                "'BRAND_ID' TEXT," + // 0: brand_id
                "'SERIES_ID' TEXT," + // 1: series_id
                "'SERIES_NAME' TEXT," + // 2: series_name
                "'SERIES_GROUP_ID' TEXT);"); // 3: series_group_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOR_SERIES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, nor_series entity) {
        // Cleared first because the statement is reused and a null field is simply not bound, so
        // without this it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String brand_id = entity.getBrand_id();
        if (brand_id != null) {
            stmt.bindString(1, brand_id);
        }
 
        String series_id = entity.getSeries_id();
        if (series_id != null) {
            stmt.bindString(2, series_id);
        }
 
        String series_name = entity.getSeries_name();
        if (series_name != null) {
            stmt.bindString(3, series_name);
        }
 
        String series_group_id = entity.getSeries_group_id();
        if (series_group_id != null) {
            stmt.bindString(4, series_group_id);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the Void key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public nor_series readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; a SQL NULL becomes a Java null rather than
        // going through getString.
        nor_series entity = new nor_series(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // brand_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // series_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // series_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // series_group_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, nor_series entity, int offset) {
        // Same mapping as the constructor-based readEntity, but it overwrites all four fields of
        // an object the caller already has.
        entity.setBrand_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSeries_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSeries_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeries_group_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(nor_series entity, long rowId) {
        // The insert's rowId is discarded because the entity has no key field to receive it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(nor_series entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
