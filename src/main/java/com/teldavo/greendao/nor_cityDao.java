/*
 * Maps nor_city objects to rows of the five-column NOR_CITY table through greenDAO's AbstractDao,
 * with no primary key. It is the only table here whose columns are all NOT NULL, and the entity
 * uses primitive ints plus one String. Because of this, bindValues binds every column without null
 * checks and readEntity reads every column without isNull tests. The Property ordinals, column
 * order, bind indices 1 to 5 and cursor offsets 0 to 4 must match.
 */
package com.teldavo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class nor_cityDao extends AbstractDao<nor_city, Void> {

    /**
     * Matches the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "NOR_CITY";

    /**
     * Properties of entity nor_city.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property types are int.class, so these fields cannot be null. The column names use
         * PARENTID with no underscore, and that spelling must match the SQL.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Code = new Property(1, int.class, "code", false, "CODE");
        public final static Property ParentId = new Property(2, int.class, "parentId", false, "PARENTID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Level = new Property(4, int.class, "level", false, "LEVEL");
    }


    public nor_cityDao(DaoConfig config) {
        super(config);
    }
    
    public nor_cityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL constraints match the unconditional binding: each insert must supply all
        // five values.
        db.execSQL("CREATE TABLE " + constraint + "'NOR_CITY' (" + //
                "'ID' INTEGER NOT NULL ," + // 0: id
                "'CODE' INTEGER NOT NULL ," + // 1: code
                "'PARENTID' INTEGER NOT NULL ," + // 2: parentId
                "'NAME' TEXT NOT NULL ," + // 3: name
                "'LEVEL' INTEGER NOT NULL );"); // 4: level
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOR_CITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, nor_city entity) {
        // Clearing still runs first so the statement starts clean, though all five parameters are
        // then bound.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCode());
        stmt.bindLong(3, entity.getParentId());
        // Android's bindString throws IllegalArgumentException for a null value, so an entity must
        // have a non-null name before it is inserted or updated.
        stmt.bindString(4, entity.getName());
        stmt.bindLong(5, entity.getLevel());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so null is returned.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public nor_city readEntity(Cursor cursor, int offset) {
        // No isNull checks are needed because the schema forbids NULL. The arguments follow column
        // order from offset: id, code, parentId, name, level.
        nor_city entity = new nor_city( //
            cursor.getInt(offset + 0), // id
            cursor.getInt(offset + 1), // code
            cursor.getInt(offset + 2), // parentId
            cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4) // level
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, nor_city entity, int offset) {
        // Overwrites all five fields of the given object from the row at offset.
        entity.setId(cursor.getInt(offset + 0));
        entity.setCode(cursor.getInt(offset + 1));
        entity.setParentId(cursor.getInt(offset + 2));
        entity.setName(cursor.getString(offset + 3));
        entity.setLevel(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(nor_city entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(nor_city entity) {
        // Entities are keyless, so the key is always null.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
