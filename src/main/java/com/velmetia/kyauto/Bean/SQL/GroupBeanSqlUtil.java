/*
 * Singleton access to the automation groups (GroupBeanDao, database "GroupBean-db" on the app
 * context).
 */
package com.velmetia.kyauto.Bean.SQL;

import android.database.sqlite.SQLiteDatabase;

import com.velmetia.kyauto.Base.MyApp;

import java.util.List;

/**
 * Opens its own database file once, when the class first loads, and keeps only the group DAO of
 * that session; searchAll returns every stored group in no set order.
 */
public class GroupBeanSqlUtil {

    private final static GroupBeanSqlUtil ourInstance = new GroupBeanSqlUtil();
    private GroupBeanDao mGroupBeanDao;

    public static GroupBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private GroupBeanSqlUtil() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApp.getContext(), "GroupBean-db", null);
        // On first use this creates the file and, through DevOpenHelper.onCreate, all five tables.
        SQLiteDatabase database = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(database);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mGroupBeanDao = mDaoSession.getGroupBeanDao();
    }

    //    查
    public List<GroupBean> searchAll() {
        return mGroupBeanDao.queryBuilder().list();
    }
}
