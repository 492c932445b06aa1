/*
 * Maps nor_series_group objects to the NOR_SERIES_GROUP table through greenDAO's AbstractDao,
 * using two nullable TEXT columns and no primary key. createTable and dropTable manage the schema.
 * bindValues writes the id and name to statement indexes 1 and 2, and the readEntity pair reads
 * them back from the cursor at the given offset plus 0 and 1. Because the key type is Void,
 * readKey, getKey and updateKeyAfterInsert return null.
 */
package com.teldavo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "NOR_SERIES_GROUP".
*/
public class nor_series_groupDao extends AbstractDao<nor_series_group, Void> {

    public static final String TABLENAME = "NOR_SERIES_GROUP";

    /**
     * Properties of entity nor_series_group.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
    	
        /**
         * Ordinal 0 is the id and 1 the name, matching the column order in createTable and the
         * constructor argument order used in readEntity.
         */
        public final static Property Series_group_id = new Property(0, String.class, "series_group_id", false, "SERIES_GROUP_ID");
        public final static Property Series_group_name = new Property(1, String.class, "series_group_name", false, "SERIES_GROUP_NAME");
    };


    public nor_series_groupDao(DaoConfig config) {
        super(config);
    }
    
    public nor_series_groupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Empty when ifNotExists is false, so calling this on a database that already has the
        // table makes execSQL fail instead of skipping.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'NOR_SERIES_GROUP' (" +
                "'SERIES_GROUP_ID' TEXT," + // 0: series_group_id
                "'SERIES_GROUP_NAME' TEXT);"); // 1: series_group_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOR_SERIES_GROUP'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, nor_series_group entity) {
        // Clearing matters because nulls are skipped below; with a null name, index 2 stays NULL
        // rather than holding the previous entity's name.
        stmt.clearBindings();
 
        String series_group_id = entity.getSeries_group_id();
        if (series_group_id != null) {
            stmt.bindString(1, series_group_id);
        }
 
        String series_group_name = entity.getSeries_group_name();
        if (series_group_name != null) {
            stmt.bindString(2, series_group_name);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public nor_series_group readEntity(Cursor cursor, int offset) {
        // With offset 5 the id comes from cursor column 5 and the name from column 6; a SQL NULL
        // yields a Java null.
        nor_series_group entity = new nor_series_group(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // series_group_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // series_group_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, nor_series_group entity, int offset) {
        entity.setSeries_group_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSeries_group_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(nor_series_group entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(nor_series_group entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
