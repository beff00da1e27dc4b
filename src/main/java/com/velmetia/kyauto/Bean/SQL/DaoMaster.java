/*
 * greenDAO master of schema version 1: creates and drops the tables of TaskBean, AutoBean,
 * VibraryBean, GroupBean and RemoteDevBean, and opens DaoSessions on a database.
 */
package com.velmetia.kyauto.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Describes the greenDAO schema of version 1 and opens sessions on one database. The constructor
 * registers the five DAO classes so daoConfigMap holds a config for each, and newSession passes
 * that map to DaoSession, which clones it. createAllTables and dropAllTables call each DAO's
 * static table method in the same order. The nested helpers tie SCHEMA_VERSION to Android's open
 * helper: a new database gets all five tables, and DevOpenHelper answers any version change by
 * dropping and recreating them, so stored rows are lost.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Saved in the database by the open helper; a higher value here makes the next open call
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        TaskBeanDao.createTable(db, ifNotExists);
        AutoBeanDao.createTable(db, ifNotExists);
        VibraryBeanDao.createTable(db, ifNotExists);
        GroupBeanDao.createTable(db, ifNotExists);
        RemoteDevBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        TaskBeanDao.dropTable(db, ifExists);
        AutoBeanDao.dropTable(db, ifExists);
        VibraryBeanDao.dropTable(db, ifExists);
        GroupBeanDao.dropTable(db, ifExists);
        RemoteDevBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up each config in this map by DAO class, so every DAO it builds must be
        // registered here.
        registerDaoClass(TaskBeanDao.class);
        registerDaoClass(AutoBeanDao.class);
        registerDaoClass(VibraryBeanDao.class);
        registerDaoClass(GroupBeanDao.class);
        registerDaoClass(RemoteDevBeanDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only for a new database, so no table exists yet and IF NOT EXISTS is not
            // needed.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all tables on Upgrade! Use only during development.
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
