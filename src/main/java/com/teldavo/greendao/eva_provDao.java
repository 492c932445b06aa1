/*
 * Maps eva_prov objects to rows of the two-column EVA_PROV table through greenDAO's AbstractDao,
 * with no primary key, so the key type is Void. createTable and dropTable manage the schema.
 * bindValues writes an entity's fields into a prepared statement, and the two readEntity methods
 * read them back from a cursor. The column order in createTable, the Property ordinals and the
 * indices used when binding and reading must all agree.
 */
package com.teldavo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class eva_provDao extends AbstractDao<eva_prov, Void> {

    /**
     * Names the same table that createTable and dropTable quote in their SQL.
     */
    public static final String TABLENAME = "EVA_PROV";

    /**
     * Properties of entity eva_prov.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the column position: readEntity reads prov_id at offset + 0, and bindValues
         * binds it to parameter 1, because SQLite parameters start at 1.
         */
        public final static Property Prov_id = new Property(0, String.class, "prov_id", false, "PROV_ID");
        public final static Property Prov_name = new Property(1, String.class, "prov_name", false, "PROV_NAME");
    }


    public eva_provDao(DaoConfig config) {
        super(config);
    }
    
    public eva_provDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS 'EVA_PROV', so a repeated
        // call leaves an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EVA_PROV' (" + //
                "'PROV_ID' TEXT," + // 0: prov_id
                "'PROV_NAME' TEXT);"); // 1: prov_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EVA_PROV'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, eva_prov entity) {
        // Clearing first turns every parameter back to NULL, so a null field that is skipped below
        // does not keep the value bound for an earlier entity.
        stmt.clearBindings();
 
        String prov_id = entity.getProv_id();
        if (prov_id != null) {
            stmt.bindString(1, prov_id);
        }
 
        String prov_name = entity.getProv_name();
        if (prov_name != null) {
            stmt.bindString(2, prov_name);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is no key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public eva_prov readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so this entity's columns can sit after other
        // columns in the same cursor. A SQL NULL becomes a null field.
        eva_prov entity = new eva_prov( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // prov_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // prov_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, eva_prov entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructor path.
        entity.setProv_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProv_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(eva_prov entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(eva_prov entity) {
        // Entities carry no key, so null is returned for every entity.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
