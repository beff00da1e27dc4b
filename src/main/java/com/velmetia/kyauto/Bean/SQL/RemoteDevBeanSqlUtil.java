/*
 * Singleton access to the remote devices (RemoteDevBeanDao, database "RemoteDevBean-db" on the
 * app context).
 */
package com.velmetia.kyauto.Bean.SQL;

import android.database.sqlite.SQLiteDatabase;

import com.velmetia.kyauto.Base.MyApp;

import java.util.List;

/**
 * Opens its own database file once, when the class loads, and keeps only the remote device DAO of
 * that session. searchAll returns every device in no set order; searchByID finds one by devID.
 */
public class RemoteDevBeanSqlUtil {

    private final static RemoteDevBeanSqlUtil ourInstance = new RemoteDevBeanSqlUtil();
    private RemoteDevBeanDao mRemoteDevBeanDao;

    public static RemoteDevBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private RemoteDevBeanSqlUtil() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApp.getContext(), "RemoteDevBean-db", null);
        SQLiteDatabase database = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(database);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mRemoteDevBeanDao = mDaoSession.getRemoteDevBeanDao();
    }

    //    查
    public List<RemoteDevBean> searchAll() {
        return mRemoteDevBeanDao.queryBuilder().list();
    }

    public RemoteDevBean searchByID(String devID) {
        // A null devID gives null at once, with no query run.
        if (devID == null) {
            return null;
        }
        // unique() returns null when nothing matches; because DEV_ID is UNIQUE, a non-null devID
        // matches at most one row.
        return mRemoteDevBeanDao.queryBuilder().where(RemoteDevBeanDao.Properties.DevID.eq(devID)).unique();
    }
}
