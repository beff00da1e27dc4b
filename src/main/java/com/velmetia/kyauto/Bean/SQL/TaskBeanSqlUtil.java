/*
 * Keeps one shared TaskBeanDao and offers add, delete and query operations on TaskBean rows built
 * from AutoBean objects. initDbHelp must run before any other method, because until then
 * mTaskBeanDao is null. Before that point, delByID and delAll catch the resulting exception, while
 * addAutoBean with a non-null bean and the search methods throw it.
 */
package com.velmetia.kyauto.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velmetia.kyauto.Base.MyApp;

import org.greenrobot.greendao.query.Query;

import java.util.ArrayList;
import java.util.List;

public class TaskBeanSqlUtil {

    /**
     * Created when the class loads, so getInstance returns the same instance every time without
     * locking.
     */
    private final static TaskBeanSqlUtil ourInstance = new TaskBeanSqlUtil();
    private TaskBeanDao mTaskBeanDao;

    public static TaskBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private TaskBeanSqlUtil() {

    }


    public void initDbHelp(Context context) {
        // Opens or creates the "TaskBean-db" database and takes the DAO from a new session;
        // calling it again replaces mTaskBeanDao with one from a fresh session.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "TaskBean-db", null);
        SQLiteDatabase database = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(database);
        DaoSession mDaoSession = mDaoMaster.newSession();
        mTaskBeanDao = mDaoSession.getTaskBeanDao();
    }

    //    增
    public void addAutoBean(AutoBean autoBean) {
        if (autoBean != null) {
            ExecuteBean executeBean = autoBean.getExecuteBean();
            // A null id lets SQLite assign one, and because AUTO_ID is UNIQUE, insertOrReplace
            // replaces any existing row with the same autoID instead of raising a conflict.
            TaskBean bean = new TaskBean(null,
                    autoBean.getAutoID(),
                    autoBean.getAutoName(),
                    autoBean.getIsEnable(),
                    executeBean.getType(),
                    executeBean.getDetail(),
                    executeBean.getWeek());
            mTaskBeanDao.insertOrReplace(bean);
            // Reached only after the insert call returns; a null autoBean skips both the insert
            // and this call.
            MyApp.getInstance().startTime();
        }
    }

    //    删
    public void delByID(String strID) {
        try {
            if (strID == null) {
                strID = "";
            }
            Query<TaskBean> query = mTaskBeanDao.queryBuilder()
                    .where(TaskBeanDao.Properties.AutoID.eq(strID)).build();
            List<TaskBean> list = query.list();
            // AUTO_ID is unique, so at most one row matches; an empty result deletes nothing.
            if (list.size() > 0) {
                TaskBean taskBean = list.get(0);
                mTaskBeanDao.delete(taskBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delAll() {
        try {
            Query<TaskBean> query = mTaskBeanDao.queryBuilder().build();
            List<TaskBean> list = query.list();
            // Loads every row and deletes them in one transaction; an empty table gives an empty
            // list and nothing changes.
            mTaskBeanDao.deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //    查
    public List<TaskBean> searchAllTime() {
        // The chained where calls are combined with AND, so only enabled rows whose executeType is
        // the string "1" are returned.
        List<TaskBean> list = mTaskBeanDao
                .queryBuilder()
                .where(TaskBeanDao.Properties.ExecuteType.eq("1"))
                .where(TaskBeanDao.Properties.IsEnable.eq(true))
                .build()
                .list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public List<TaskBean> searchAllNotic() {
        // Uses the same filter as searchAllTime, with executeType "2".
        List<TaskBean> list = mTaskBeanDao
                .queryBuilder()
                .where(TaskBeanDao.Properties.ExecuteType.eq("2"))
                .where(TaskBeanDao.Properties.IsEnable.eq(true))
                .build()
                .list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public List<TaskBean> searchAllScreen() {
        // Uses the same filter with executeType "3"; like the other searches, it never returns
        // null.
        List<TaskBean> list = mTaskBeanDao
                .queryBuilder()
                .where(TaskBeanDao.Properties.ExecuteType.eq("3"))
                .where(TaskBeanDao.Properties.IsEnable.eq(true))
                .build()
                .list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
