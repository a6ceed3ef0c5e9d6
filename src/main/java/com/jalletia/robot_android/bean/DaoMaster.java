/*
 * Builds greenDAO sessions over one database that holds three tables, one per registered DAO. The
 * static helpers create or drop all three tables. The constructor registers each DAO class so that
 * its config lands in daoConfigMap, and newSession passes that map on to DaoSession. OpenHelper
 * creates the tables when a database is first made, and DevOpenHelper also drops and rebuilds them
 * when the stored version is lower than SCHEMA_VERSION.
 */
package com.jalletia.robot_android.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.jalletia.robot_android.config.Config;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version Config.DATABASE_VERSION_CODE): knows all DAOs and the tables
 * behind them.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising Config.DATABASE_VERSION_CODE makes a helper built on this class call onUpgrade on an
     * existing database.
     */
    public static final int SCHEMA_VERSION = Config.DATABASE_VERSION_CODE;

    public static void createAllTables(Database db, boolean ifNotExists) {
        ActionBeanDao.createTable(db, ifNotExists);
        DemoMusicBeanDao.createTable(db, ifNotExists);
        SaveSongDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        ActionBeanDao.dropTable(db, ifExists);
        DemoMusicBeanDao.dropTable(db, ifExists);
        SaveSongDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ActionBeanDao.class);
        registerDaoClass(DemoMusicBeanDao.class);
        registerDaoClass(SaveSongDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session scope keeps one object per key within a session, so loading the same row
        // twice gives the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables of a new database.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false here, so a table that already exists makes the create statement
            // fail.
            createAllTables(db, false);
        }
    }

    /**
     * Drops and creates all tables on upgrade, so every stored row is lost.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
