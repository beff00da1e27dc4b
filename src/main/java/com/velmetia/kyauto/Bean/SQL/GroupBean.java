/*
 * A group that automations can be put in (table GROUP_BEAN, see GroupBeanDao); AutoBean.groupID
 * names it.
 */
package com.velmetia.kyauto.Bean.SQL;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * Plain entity that greenDAO stores as one GROUP_BEAN row and rebuilds through the full
 * constructor.
 */
@Entity
public class GroupBean {

    /**
     * Null until the row is inserted; the DAO then writes the SQLite row id back here.
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * Must differ between rows; SQLite still allows many rows with a null groupID.
     */
    @Unique
    private String groupID;

    private String groupName;

    /**
     * Used by GroupBeanDao.readEntity, with arguments in table column order.
     */
    public GroupBean(Long id, String groupID, String groupName) {
        this.id = id;
        this.groupID = groupID;
        this.groupName = groupName;
    }

    public GroupBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
