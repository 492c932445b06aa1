/*
 * Stores eva_model objects in the EVA_MODEL table and reads them back, as greenDAO's AbstractDao
 * requires. The schema has five TEXT columns created or dropped by the static methods; bindValues
 * fills a statement from an entity and the readEntity pair maps a cursor row at an offset into a
 * new or an existing entity. Because no column is a primary key, the key type is Void and readKey,
 * getKey and updateKeyAfterInsert all return null.
 */
package com.teldavo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EVA_MODEL".
*/
public class eva_modelDao extends AbstractDao<eva_model, Void> {

    public static final String TABLENAME = "EVA_MODEL";

    /**
     * Properties of entity eva_model.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * All five properties are Strings, price and liter included, so they are stored as TEXT;
         * ordinals 0 to 4 give the column order used by createTable, bindValues and readEntity.
         */
        public final static Property Series_id = new Property(0, String.class, "series_id", false, "SERIES_ID");
        public final static Property Model_id = new Property(1, String.class, "model_id", false, "MODEL_ID");
        public final static Property Model_name = new Property(2, String.class, "model_name", false, "MODEL_NAME");
        public final static Property Price = new Property(3, String.class, "price", false, "PRICE");
        public final static Property Liter = new Property(4, String.class, "liter", false, "LITER");
    };


    public eva_modelDao(DaoConfig config) {
        super(config);
    }
    
    public eva_modelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // No column has a key or NOT NULL constraint, so any field may be stored as NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EVA_MODEL' (" + //
                "'SERIES_ID' TEXT," + // 0: series_id
                "'MODEL_ID' TEXT," + // 1: model_id
                "'MODEL_NAME' TEXT," + // 2: model_name
                "'PRICE' TEXT," + // 3: price
                "'LITER' TEXT);"); // 4: liter
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EVA_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, eva_model entity) {
        // Earlier bindings are cleared so each null field is written as NULL; bind indexes run 1
        // to 5 for ordinals 0 to 4.
        stmt.clearBindings();
 
        String series_id = entity.getSeries_id();
        if (series_id != null) {
            stmt.bindString(1, series_id);
        }
 
        String model_id = entity.getModel_id();
        if (model_id != null) {
            stmt.bindString(2, model_id);
        }
 
        String model_name = entity.getModel_name();
        if (model_name != null) {
            stmt.bindString(3, model_name);
        }
 
        // price is bound as a string, so a price of "12.5" is stored as that text in a TEXT
        // column, not as a number.
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
 
        String liter = entity.getLiter();
        if (liter != null) {
            stmt.bindString(5, liter);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public eva_model readEntity(Cursor cursor, int offset) {
        // With offset 2, series_id is read from column 2 and liter from column 6; NULL cells give
        // null fields.
        eva_model entity = new eva_model( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // series_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // model_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // model_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // price
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // liter
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, eva_model entity, int offset) {
        // Refills an existing entity in place, setting null for any NULL cell.
        entity.setSeries_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setModel_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModel_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLiter(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(eva_model entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(eva_model entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
