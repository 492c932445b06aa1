/*
 * Maps nor_brand objects to rows of the five-column NOR_BRAND table through greenDAO's
 * AbstractDao, with no primary key. Unlike the all-text tables, brand_id is an INTEGER column and
 * a nullable Integer field, while the other four stay TEXT. createTable and dropTable manage the
 * schema, bindValues writes an entity into statement parameters 1 to 5, and the readEntity methods
 * read cursor columns offset to offset + 4 back. The Property ordinals, column order, bind indices
 * and cursor offsets must stay aligned.
 */
package com.teldavo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class nor_brandDao extends AbstractDao<nor_brand, Void> {

    /**
     * Same name as the table quoted in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "NOR_BRAND";

    /**
     * Properties of entity nor_brand.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Declared as Integer.class, not int.class, so a missing brand id can be held as null.
         */
        public final static Property Brand_id = new Property(0, Integer.class, "brand_id", false, "BRAND_ID");
        public final static Property Brand_name = new Property(1, String.class, "brand_name", false, "BRAND_NAME");
        public final static Property Brand_initial = new Property(2, String.class, "brand_initial", false,
                "BRAND_INITIAL");
        public final static Property Brand_icon = new Property(3, String.class, "brand_icon", false, "BRAND_ICON");
        /**
         * Ordinal 4 is the last column: it is bound to parameter 5 and read at offset + 4.
         */
        public final static Property Bused = new Property(4, String.class, "bused", false, "BUSED");
    }

    public nor_brandDao(DaoConfig config) {
        super(config);
    }

    public nor_brandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is nullable, so each one can be left unbound in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "'NOR_BRAND' (" + //
                "'BRAND_ID' INTEGER," + // 0: brand_id
                "'BRAND_NAME' TEXT," + // 1: brand_name
                "'BRAND_INITIAL' TEXT," + // 2: brand_initial
                "'BRAND_ICON' TEXT," + // 3: brand_icon
                "'BUSED' TEXT);"); // 4: bused
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOR_BRAND'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, nor_brand entity) {
        // Resets all five parameters to NULL, so each field skipped below becomes NULL in the row
        // instead of keeping an earlier entity's value.
        stmt.clearBindings();
 
        // The Integer is unboxed and widened to long for bindLong. The null check comes first
        // because unboxing a null Integer would throw a NullPointerException.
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
        // The table has no key column, so no key is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public nor_brand readEntity(Cursor cursor, int offset) {
        // The isNull test on column 0 matters for the Integer: Cursor.getInt cannot signal NULL,
        // so without the test a NULL brand_id would come back as some int rather than null.
        // Columns are read from offset in table order.
        nor_brand entity = new nor_brand( //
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
    public void readEntity(Cursor cursor, nor_brand entity, int offset) {
        // The same null handling as the constructor path, applied to an existing object, so every
        // field is overwritten, null included.
        entity.setBrand_id(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setBrand_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrand_initial(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrand_icon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBused(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(nor_brand entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(nor_brand entity) {
        // No entity has a key, so null is returned.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that nor_brand entities may be updated.
        return true;
    }
    
}
