/*
 * greenDAO session holding one DAO per entity: TaskBean, AutoBean, VibraryBean, GroupBean and
 * RemoteDevBean.
 */
package com.velmetia.kyauto.Bean.SQL;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Gives each of the five entities its own DAO over one database and one kind of identity scope.
 * The constructor clones the shared configs from DaoMaster, starts a cache of the requested type
 * in each clone, builds the DAOs on those clones and registers them by entity class so the base
 * session can route generic calls. The getters hand out the DAOs; clear empties all five caches at
 * once.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig taskBeanDaoConfig;
    private final DaoConfig autoBeanDaoConfig;
    private final DaoConfig vibraryBeanDaoConfig;
    private final DaoConfig groupBeanDaoConfig;
    private final DaoConfig remoteDevBeanDaoConfig;

    private final TaskBeanDao taskBeanDao;
    private final AutoBeanDao autoBeanDao;
    private final VibraryBeanDao vibraryBeanDao;
    private final GroupBeanDao groupBeanDao;
    private final RemoteDevBeanDao remoteDevBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so the cache started on the next line belongs to this session only; other
        // sessions from the same DaoMaster keep their own.
        taskBeanDaoConfig = daoConfigMap.get(TaskBeanDao.class).clone();
        taskBeanDaoConfig.initIdentityScope(type);

        autoBeanDaoConfig = daoConfigMap.get(AutoBeanDao.class).clone();
        autoBeanDaoConfig.initIdentityScope(type);

        vibraryBeanDaoConfig = daoConfigMap.get(VibraryBeanDao.class).clone();
        vibraryBeanDaoConfig.initIdentityScope(type);

        groupBeanDaoConfig = daoConfigMap.get(GroupBeanDao.class).clone();
        groupBeanDaoConfig.initIdentityScope(type);

        remoteDevBeanDaoConfig = daoConfigMap.get(RemoteDevBeanDao.class).clone();
        remoteDevBeanDaoConfig.initIdentityScope(type);

        // The caches must already be set up here, because each DAO takes its identity scope from
        // its config when it is constructed.
        taskBeanDao = new TaskBeanDao(taskBeanDaoConfig, this);
        autoBeanDao = new AutoBeanDao(autoBeanDaoConfig, this);
        vibraryBeanDao = new VibraryBeanDao(vibraryBeanDaoConfig, this);
        groupBeanDao = new GroupBeanDao(groupBeanDaoConfig, this);
        remoteDevBeanDao = new RemoteDevBeanDao(remoteDevBeanDaoConfig, this);

        // Keyed by entity class so the base session's generic insert, load and delete find the
        // matching DAO.
        registerDao(TaskBean.class, taskBeanDao);
        registerDao(AutoBean.class, autoBeanDao);
        registerDao(VibraryBean.class, vibraryBeanDao);
        registerDao(GroupBean.class, groupBeanDao);
        registerDao(RemoteDevBean.class, remoteDevBeanDao);
    }

    /**
     * After this, loads read rows from the database again instead of returning cached objects,
     * which matters when rows were changed outside this session.
     */
    public void clear() {
        taskBeanDaoConfig.clearIdentityScope();
        autoBeanDaoConfig.clearIdentityScope();
        vibraryBeanDaoConfig.clearIdentityScope();
        groupBeanDaoConfig.clearIdentityScope();
        remoteDevBeanDaoConfig.clearIdentityScope();
    }

    public TaskBeanDao getTaskBeanDao() {
        return taskBeanDao;
    }

    public AutoBeanDao getAutoBeanDao() {
        return autoBeanDao;
    }

    public VibraryBeanDao getVibraryBeanDao() {
        return vibraryBeanDao;
    }

    public GroupBeanDao getGroupBeanDao() {
        return groupBeanDao;
    }

    public RemoteDevBeanDao getRemoteDevBeanDao() {
        return remoteDevBeanDao;
    }
}
