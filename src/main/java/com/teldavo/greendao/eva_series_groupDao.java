/*
 * Maps eva_series_group objects to rows of the two-column EVA_SERIES_GROUP table through
 * greenDAO's AbstractDao, without a primary key. createTable and dropTable build and remove the
 * table. bindValues copies the entity into statement parameters 1 and 2, and readEntity copies
 * cursor columns at offset and offset + 1 back into an entity. Both columns are nullable TEXT, so
 * a null field is written as NULL and read back as null.
 */
package com.teldavo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class eva_series_groupDao extends AbstractDao<eva_series_group, Void> {

    /**
     * Matches the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "EVA_SERIES_GROUP";

    /**
     * Properties of entity eva_series_group.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is read at cursor offset + 0 and bound to parameter 1. Neither property is
         * flagged as a primary key.
         */
        public final static Property Series_group_id = new Property(0, String.class, "series_group_id", false,
                "SERIES_GROUP_ID");
        public final static Property Series_group_name = new Property(1, String.class, "series_group_name", false,
                "SERIES_GROUP_NAME");
    }


    public eva_series_groupDao(DaoConfig config) {
        super(config);
    }

    /**
     * The DaoSession form forwards the session to AbstractDao along with the config.
     */
    public eva_series_groupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without ifNotExists, a second call on a database that already has the table makes
        // execSQL throw instead of skipping creation.
        db.execSQL("CREATE TABLE " + constraint + "'EVA_SERIES_GROUP' (" + //
                "'SERIES_GROUP_ID' TEXT," + // 0: series_group_id
                "'SERIES_GROUP_NAME' TEXT);"); // 1: series_group_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // The IF EXISTS clause is added only when ifExists is true, and it is what keeps a missing
        // table from raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EVA_SERIES_GROUP'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, eva_series_group entity) {
        // Resets both parameters to NULL first, so a null name skipped below is stored as NULL and
        // not as the name bound for an earlier entity.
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
        // No key column exists, so null is returned for every row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public eva_series_group readEntity(Cursor cursor, int offset) {
        // Reading starts at offset, which lets this entity's two columns follow other columns in
        // the same cursor. isNull maps SQL NULL to a null field.
        eva_series_group entity = new eva_series_group( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // series_group_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // series_group_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, eva_series_group entity, int offset) {
        // Fills an existing object instead of creating one, and sets both fields each time,
        // including to null.
        entity.setSeries_group_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSeries_group_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(eva_series_group entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(eva_series_group entity) {
        // Entities have no key, so null is returned regardless of the entity.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
