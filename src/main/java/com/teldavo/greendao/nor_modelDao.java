/*
 * Maps nor_model objects to rows of the five-column NOR_MODEL table through greenDAO's
 * AbstractDao, with no primary key. All five columns, price and liter included, are nullable TEXT,
 * so values go in and come back as Strings with no numeric parsing. createTable and dropTable
 * manage the schema. bindValues writes fields to parameters 1 to 5, and the readEntity methods
 * read cursor columns offset to offset + 4 into a new or an existing nor_model. Property ordinals,
 * column order, bind indices and cursor offsets must change together.
 */
package com.teldavo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class nor_modelDao extends AbstractDao<nor_model, Void> {

    /**
     * Same name as the table quoted in the SQL below.
     */
    public static final String TABLENAME = "NOR_MODEL";

    /**
     * Properties of entity nor_model.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * series_id is stored as text, the same type as SERIES_ID in EVA_SERIES. Ordinal 0 binds
         * to parameter 1.
         */
        public final static Property Series_id = new Property(0, String.class, "series_id", false, "SERIES_ID");
        public final static Property Model_id = new Property(1, String.class, "model_id", false, "MODEL_ID");
        public final static Property Model_name = new Property(2, String.class, "model_name", false, "MODEL_NAME");
        /**
         * Declared as String.class, so a price is stored and returned exactly as the text it was
         * given, with no numeric conversion.
         */
        public final static Property Price = new Property(3, String.class, "price", false, "PRICE");
        /**
         * Like price, liter is text: ordinal 4, bound to parameter 5 and read at offset + 4.
         */
        public final static Property Liter = new Property(4, String.class, "liter", false, "LITER");
    }


    public nor_modelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Forwards the session to the base class with the config.
     */
    public nor_modelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has a NOT NULL constraint, which allows any field to be left unbound on
        // insert.
        db.execSQL("CREATE TABLE " + constraint + "'NOR_MODEL' (" + //
                "'SERIES_ID' TEXT," + // 0: series_id
                "'MODEL_ID' TEXT," + // 1: model_id
                "'MODEL_NAME' TEXT," + // 2: model_name
                "'PRICE' TEXT," + // 3: price
                "'LITER' TEXT);"); // 4: liter
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true the SQL reads DROP TABLE IF EXISTS 'NOR_MODEL', and a missing table
        // is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOR_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, nor_model entity) {
        // Returns every parameter to NULL first, so fields skipped below are written as NULL and
        // not as values left from the previous entity.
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
 
        // For example, a model with a null price leaves parameter 4 unbound after the clear, so
        // PRICE is stored as NULL.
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
        // There is no key column to read, so null is returned.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public nor_model readEntity(Cursor cursor, int offset) {
        // The five values are passed in column order from offset, with isNull turning SQL NULL
        // into a null String.
        nor_model entity = new nor_model( //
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
    public void readEntity(Cursor cursor, nor_model entity, int offset) {
        // Overwrites all five fields of the given object from the row, setting null wherever the
        // column is NULL.
        entity.setSeries_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setModel_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModel_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLiter(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(nor_model entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(nor_model entity) {
        // No key exists for these entities, so null is returned.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that nor_model entities may be updated.
        return true;
    }
    
}
