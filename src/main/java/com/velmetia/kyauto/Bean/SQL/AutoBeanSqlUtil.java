/*
 * Singleton access to the saved automations (AutoBeanDao, database "AutoBean-db" on the app
 * context). Rows are keyed by autoID: add replaces the row with the same autoID. Lists come in
 * sortNum order. Every change re-reads the timed automations (AlarmUtil.checkStartTime).
 */
package com.velmetia.kyauto.Bean.SQL;

import android.database.sqlite.SQLiteDatabase;

import com.velmetia.kyauto.Auto.AlarmUtil;
import com.velmetia.kyauto.Base.MyApp;

import java.util.List;
import java.util.Set;

public class AutoBeanSqlUtil {

    private final static AutoBeanSqlUtil ourInstance = new AutoBeanSqlUtil();
    private AutoBeanDao mAutoBeanDao;

    public static AutoBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private AutoBeanSqlUtil() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApp.getContext(), "AutoBean-db", null);
        SQLiteDatabase database = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(database);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mAutoBeanDao = mDaoSession.getAutoBeanDao();
    }

    //    增
    public void add(AutoBean autoBean) {
        setKey(autoBean);
        mAutoBeanDao.insertOrReplace(autoBean);
        AlarmUtil.checkStartTime();
    }

    public void addList(List<AutoBean> list) {
        for (AutoBean autoBean : list) {
            setKey(autoBean);
        }
        mAutoBeanDao.insertOrReplaceInTx(list);
        AlarmUtil.checkStartTime();
    }

    /**
     * A bean from elsewhere (a backup, a share) may carry another database's id: the row key
     * is taken from the stored row with the same autoID, or left to SQLite for a new one.
     */
    private void setKey(AutoBean autoBean) {
        AutoBean old = searchByID(autoBean.getAutoID());
        autoBean.setId(old == null ? null : old.getId());
    }

    //    删
    public void delByID(String autoID) {
        AutoBean autoBean = searchByID(autoID);
        if (autoBean != null) {
            mAutoBeanDao.delete(autoBean);
            AlarmUtil.checkStartTime();
        }
    }

    public void delByIDSet(Set<String> autoIDSet) {
        List<AutoBean> list = mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoID.in(autoIDSet)).list();
        mAutoBeanDao.deleteInTx(list);
        AlarmUtil.checkStartTime();
    }

    //    查
    public List<AutoBean> searchAll() {
        return mAutoBeanDao.queryBuilder().orderAsc(AutoBeanDao.Properties.SortNum).list();
    }

    public AutoBean searchByID(String autoID) {
        if (autoID == null) {
            return null;
        }
        return mAutoBeanDao.queryBuilder().where(AutoBeanDao.Properties.AutoID.eq(autoID)).unique();
    }

    public List<AutoBean> searchByNameList(String name) {
        return mAutoBeanDao.queryBuilder()
                .where(AutoBeanDao.Properties.AutoName.like("%" + name + "%"))
                .orderAsc(AutoBeanDao.Properties.SortNum).list();
    }
}
