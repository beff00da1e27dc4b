/*
 * Singleton access to the variables (VibraryBeanDao, database "VibraryBean-db" on the app
 * context). Rows are keyed by vibraryID: add replaces the row with the same vibraryID.
 */
package com.velmetia.kyauto.Bean.SQL;

import android.database.sqlite.SQLiteDatabase;

import com.velmetia.kyauto.Base.MyApp;

import java.util.List;

public class VibraryBeanSqlUtil {

    /**
     * Created eagerly when the class loads, so the first getInstance call opens the database, and
     * MyApp.getContext() must already return a usable context by then.
     */
    private final static VibraryBeanSqlUtil ourInstance = new VibraryBeanSqlUtil();
    private VibraryBeanDao mVibraryBeanDao;

    public static VibraryBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private VibraryBeanSqlUtil() {
        // greenDAO's DevOpenHelper drops and recreates the tables when the schema version changes,
        // so stored rows do not survive such an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApp.getContext(), "VibraryBean-db", null);
        SQLiteDatabase database = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(database);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mVibraryBeanDao = mDaoSession.getVibraryBeanDao();
    }

    //    增
    public void add(VibraryBean vibraryBean) {
        // Reusing the key of the row that has the same vibraryID makes insertOrReplace overwrite
        // that row. A null key lets the DAO assign a fresh one. For example, if "v1" is already
        // stored under id 7, the new bean gets id 7 and replaces it.
        VibraryBean old = searchByID(vibraryBean.getVibraryID());
        vibraryBean.setId(old == null ? null : old.getId());
        mVibraryBeanDao.insertOrReplace(vibraryBean);
    }

    //    删
    public void delByID(String vibraryID) {
        // Looks the row up by vibraryID first; an unknown or null ID deletes nothing.
        VibraryBean vibraryBean = searchByID(vibraryID);
        if (vibraryBean != null) {
            mVibraryBeanDao.delete(vibraryBean);
        }
    }

    //    查
    public List<VibraryBean> searchAll() {
        return mVibraryBeanDao.queryBuilder().list();
    }

    public VibraryBean searchByID(String vibraryID) {
        // A null ID returns null with no query, so add with a null vibraryID always inserts a new
        // row.
        if (vibraryID == null) {
            return null;
        }
        // unique() expects at most one match, which add keeps true for rows it writes.
        return mVibraryBeanDao.queryBuilder().where(VibraryBeanDao.Properties.VibraryID.eq(vibraryID)).unique();
    }
}
