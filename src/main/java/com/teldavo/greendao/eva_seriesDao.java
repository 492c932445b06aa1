/*
 * Maps eva_series objects to rows of the four-column EVA_SERIES table through greenDAO's
 * AbstractDao, with no primary key. Every column is TEXT and nullable, including the ID-like ones.
 * createTable and dropTable manage the schema. bindValues turns an entity into statement
 * parameters, and readEntity turns a cursor row back into an entity. The four Property ordinals,
 * the CREATE TABLE column order, the bind indices 1 to 4 and the cursor offsets 0 to 3 describe
 * the same layout, so a column added or moved must change all four places together.
 */
package com.teldavo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class eva_seriesDao extends AbstractDao<eva_series, Void> {

    /**
     * The same table name that is quoted in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "EVA_SERIES";

    /**
     * Properties of entity eva_series.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is one below its bind index: Brand_id has ordinal 0 and binds to parameter
         * 1, and Series_group_id has ordinal 3 and binds to parameter 4. None of the four is
         * marked as a primary key.
         */
        public final static Property Brand_id = new Property(0, String.class, "brand_id", false, "BRAND_ID");
        public final static Property Series_id = new Property(1, String.class, "series_id", false, "SERIES_ID");
        public final static Property Series_name = new Property(2, String.class, "series_name", false, "SERIES_NAME");
        public final static Property Series_group_id = new Property(3, String.class, "series_group_id", false,
                "SERIES_GROUP_ID");
    }


    public eva_seriesDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The daoSession is passed on to the base class together with the config.
     */
    public eva_seriesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns carry no NOT NULL constraint, which matches bindValues leaving null fields
        // unbound.
        db.execSQL("CREATE TABLE " + constraint + "'EVA_SERIES' (" + //
                "'BRAND_ID' TEXT," + // 0: brand_id
                "'SERIES_ID' TEXT," + // 1: series_id
                "'SERIES_NAME' TEXT," + // 2: series_name
                "'SERIES_GROUP_ID' TEXT);"); // 3: series_group_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent does not make execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EVA_SERIES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, eva_series entity) {
        // Resets all four parameters to NULL first, so any field skipped below is written as NULL
        // rather than as a stale value from the previous bind.
        stmt.clearBindings();
 
        // For example, an entity with only series_name set binds parameter 3 alone, and the row
        // gets NULL in the other three columns.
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
        // There is no key column, so the result is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public eva_series readEntity(Cursor cursor, int offset) {
        // The constructor takes the four values in column order. A NULL cell becomes a null
        // String, and reading starts at offset so that columns placed before this entity's in the
        // cursor are skipped.
        eva_series entity = new eva_series( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // brand_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // series_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // series_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // series_group_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, eva_series entity, int offset) {
        // Overwrites all four fields of an existing object, so fields whose columns are NULL are
        // reset to null rather than kept.
        entity.setBrand_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSeries_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSeries_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeries_group_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(eva_series entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(eva_series entity) {
        // With the key type Void, no entity has a key to report.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
