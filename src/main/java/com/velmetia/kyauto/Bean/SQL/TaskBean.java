package com.velmetia.kyauto.Bean.SQL;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class TaskBean {

    @Id(autoincrement =  true)
    private Long id;

    @Unique
    private String autoID;

    private String autoName;

    private boolean isEnable;

    private String  executeType;

    private String  executeDetail;

    private String  executeWeek;

    @Generated(hash = 1981787606)
    public TaskBean(Long id, String autoID, String autoName, boolean isEnable,
                    String executeType, String executeDetail, String executeWeek) {
        this.id = id;
        this.autoID = autoID;
        this.autoName = autoName;
        this.isEnable = isEnable;
        this.executeType = executeType;
        this.executeDetail = executeDetail;
        this.executeWeek = executeWeek;
    }

    @Generated(hash = 1586605702)
    public TaskBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getAutoName() {
        return autoName;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public String getExecuteType() {
        return executeType;
    }

    public void setExecuteType(String executeType) {
        this.executeType = executeType;
    }

    public String getExecuteDetail() {
        return executeDetail;
    }

    public void setExecuteDetail(String executeDetail) {
        this.executeDetail = executeDetail;
    }

    public String getExecuteWeek() {
        return executeWeek;
    }

    public void setExecuteWeek(String executeWeek) {
        this.executeWeek = executeWeek;
    }
}
