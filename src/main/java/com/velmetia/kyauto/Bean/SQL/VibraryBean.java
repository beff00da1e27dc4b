/*
 * A variable that automations can use (table VIBRARY_BEAN, see VibraryBeanDao): its ID, name, type
 * (ActionData.VibraryType_*), current value as text, creation time and a remark.
 */
package com.velmetia.kyauto.Bean.SQL;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * Plain entity stored by greenDAO as one VIBRARY_BEAN row; every field except id is a String,
 * written to a TEXT column.
 */
@Entity
public class VibraryBean {

    /**
     * Null until inserted, then set to the SQLite row id by VibraryBeanDao.updateKeyAfterInsert.
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * Unique column: a second insert with the same non-null vibraryID fails, while many rows may
     * have a null one.
     */
    @Unique
    private String vibraryID;

    private String vibraryName;

    private String vibraryType;

    /**
     * Held as a String whatever vibraryType says, in a TEXT column.
     */
    private String vibraryValue;

    /**
     * A String stored as TEXT, so any ordering on it is by text, not by time.
     */
    private String time;

    private String remark;

    /**
     * Parameter order matches the column order, as VibraryBeanDao.readEntity passes the cursor
     * values.
     */
    public VibraryBean(Long id, String vibraryID, String vibraryName, String vibraryType, String vibraryValue, String time, String remark) {
        this.id = id;
        this.vibraryID = vibraryID;
        this.vibraryName = vibraryName;
        this.vibraryType = vibraryType;
        this.vibraryValue = vibraryValue;
        this.time = time;
        this.remark = remark;
    }

    public VibraryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVibraryID() {
        return vibraryID;
    }

    public void setVibraryID(String vibraryID) {
        this.vibraryID = vibraryID;
    }

    public String getVibraryName() {
        return vibraryName;
    }

    public void setVibraryName(String vibraryName) {
        this.vibraryName = vibraryName;
    }

    public String getVibraryType() {
        return vibraryType;
    }

    public void setVibraryType(String vibraryType) {
        this.vibraryType = vibraryType;
    }

    public String getVibraryValue() {
        return vibraryValue;
    }

    public void setVibraryValue(String vibraryValue) {
        this.vibraryValue = vibraryValue;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
