/*
 * A remote device known to the app (table REMOTE_DEV_BEAN, see RemoteDevBeanDao): its ID and name.
 */
package com.velmetia.kyauto.Bean.SQL;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * Plain entity that greenDAO stores as one REMOTE_DEV_BEAN row and rebuilds through the full
 * constructor.
 */
@Entity
public class RemoteDevBean {

    /**
     * Null before insert; the DAO fills it with the SQLite row id afterwards.
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * Unique column, so RemoteDevBeanSqlUtil.searchByID can expect at most one row per non-null
     * devID.
     */
    @Unique
    private String devID;

    private String devName;

    /**
     * Argument order matches the column order RemoteDevBeanDao.readEntity reads.
     */
    public RemoteDevBean(Long id, String devID, String devName) {
        this.id = id;
        this.devID = devID;
        this.devName = devName;
    }

    public RemoteDevBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDevID() {
        return devID;
    }

    public void setDevID(String devID) {
        this.devID = devID;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }
}
