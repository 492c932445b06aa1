/*
 * Entry point to a greenDAO schema of twelve tables. createAllTables and dropAllTables call each
 * DAO's create or drop. The constructor registers every DAO class, and newSession passes the
 * resulting configurations to a DaoSession. OpenHelper creates all tables when SQLite finds a new
 * database. DevOpenHelper answers any version upgrade by dropping every table and creating it
 * again empty. Adding or removing a table means changing all three twelve-entry lists together.
 */
package com.teldavo.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 * <p>
 * The shipped assets/cars.db must carry {@code PRAGMA user_version} equal to
 * {@link #SCHEMA_VERSION}; otherwise the open helper below would either try to create the tables
 * again (version 0) or drop and recreate them empty (lower version).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to AbstractDaoMaster. Raising it makes an existing
     * database go through onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The flag is passed unchanged to every DAO's createTable.
        nor_cityDao.createTable(db, ifNotExists);
        nor_brandDao.createTable(db, ifNotExists);
        nor_seriesDao.createTable(db, ifNotExists);
        nor_series_groupDao.createTable(db, ifNotExists);
        nor_modelDao.createTable(db, ifNotExists);
        eva_color_bodyDao.createTable(db, ifNotExists);
        eva_brandDao.createTable(db, ifNotExists);
        eva_seriesDao.createTable(db, ifNotExists);
        eva_series_groupDao.createTable(db, ifNotExists);
        eva_modelDao.createTable(db, ifNotExists);
        eva_provDao.createTable(db, ifNotExists);
        eva_cityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        nor_cityDao.dropTable(db, ifExists);
        nor_brandDao.dropTable(db, ifExists);
        nor_seriesDao.dropTable(db, ifExists);
        nor_series_groupDao.dropTable(db, ifExists);
        nor_modelDao.dropTable(db, ifExists);
        eva_color_bodyDao.dropTable(db, ifExists);
        eva_brandDao.dropTable(db, ifExists);
        eva_seriesDao.dropTable(db, ifExists);
        eva_series_groupDao.dropTable(db, ifExists);
        eva_modelDao.dropTable(db, ifExists);
        eva_provDao.dropTable(db, ifExists);
        eva_cityDao.dropTable(db, ifExists);
    }

    /**
     * Left abstract because SQLiteOpenHelper's onUpgrade has to be supplied by a subclass.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate runs only for a database that has no schema version
            // yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row is lost, including data shipped with the database; onCreate then brings
            // the tables back empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // The superclass keeps db and the version. Each registerDaoClass call adds an entry to
        // daoConfigMap, which both newSession methods pass on.
        super(db, SCHEMA_VERSION);
        registerDaoClass(nor_cityDao.class);
        registerDaoClass(nor_brandDao.class);
        registerDaoClass(nor_seriesDao.class);
        registerDaoClass(nor_series_groupDao.class);
        registerDaoClass(nor_modelDao.class);
        registerDaoClass(eva_color_bodyDao.class);
        registerDaoClass(eva_brandDao.class);
        registerDaoClass(eva_seriesDao.class);
        registerDaoClass(eva_series_groupDao.class);
        registerDaoClass(eva_modelDao.class);
        registerDaoClass(eva_provDao.class);
        registerDaoClass(eva_cityDao.class);
    }

    public DaoSession newSession() {
        // With the Session scope, loading the same row twice within one session returns the same
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to turn
        // off caching of entities.
        return new DaoSession(db, type, daoConfigMap);
    }

}
