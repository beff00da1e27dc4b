/*
 * A saved automation (table AUTO_BEAN, see AutoBeanDao): its ID, name, icon string, group,
 * repeat count, on/off switch, position in the list (sortNum), its actions in order and how it is
 * started (ExecuteBean). The action list and the ExecuteBean are stored as JSON columns through
 * the two converters below; Gson writes the whole bean for sharing and backups.
 */
package com.velmetia.kyauto.Bean.SQL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;
import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * AutoBeanDao maps these fields, in declaration order, to columns 0 to 9 of AUTO_BEAN. Adding or
 * moving a field means changing Properties, createTable, bindValues and both readEntity methods to
 * match.
 */
@Entity
public class AutoBean {

    /**
     * Null until the row is inserted. A null id is left unbound, so SQLite picks the next row id,
     * and updateKeyAfterInsert writes that id back here.
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * Stored in a UNIQUE column, so inserting a second automation with the same non-null autoID
     * fails in the database.
     */
    @Unique
    private String autoID;

    private String autoName;

    private String autoIcon;

    private String groupID;

    /**
     * This field and the two after it are primitives, so their columns are NOT NULL; a bean made
     * with the empty constructor stores 0, false and 0.
     */
    private int repeatNum;

    private boolean isEnable;

    private int sortNum;

    /**
     * Starts as an empty list for new AutoBean(), but the full constructor and the setter accept
     * null. A null list is stored as NULL and read back as an empty list.
     */
    @Convert(converter = ActionListConverter.class, columnType = String.class)
    private List<ActionBean> actionList = new ArrayList<>();

    /**
     * Null by default; a null value is stored as NULL and read back as null.
     */
    @Convert(converter = ExecuteBeanConverter.class, columnType = String.class)
    private ExecuteBean executeBean;

    /**
     * AutoBeanDao.readEntity uses this constructor to build a bean from a row; the list and the
     * ExecuteBean are kept by reference.
     */
    public AutoBean(Long id, String autoID, String autoName, String autoIcon, String groupID, int repeatNum,
                    boolean isEnable, int sortNum, List<ActionBean> actionList, ExecuteBean executeBean) {
        this.id = id;
        this.autoID = autoID;
        this.autoName = autoName;
        this.autoIcon = autoIcon;
        this.groupID = groupID;
        this.repeatNum = repeatNum;
        this.isEnable = isEnable;
        this.sortNum = sortNum;
        this.actionList = actionList;
        this.executeBean = executeBean;
    }

    public AutoBean() {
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

    public String getAutoIcon() {
        return autoIcon;
    }

    public void setAutoIcon(String autoIcon) {
        this.autoIcon = autoIcon;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getRepeatNum() {
        return repeatNum;
    }

    public void setRepeatNum(int repeatNum) {
        this.repeatNum = repeatNum;
    }

    public boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public List<ActionBean> getActionList() {
        return actionList;
    }

    public void setActionList(List<ActionBean> actionList) {
        this.actionList = actionList;
    }

    public ExecuteBean getExecuteBean() {
        return executeBean;
    }

    public void setExecuteBean(ExecuteBean executeBean) {
        this.executeBean = executeBean;
    }

    /**
     * ACTION_LIST column: the actions as a JSON array. A NULL column reads as an empty list.
     */
    public static class ActionListConverter implements PropertyConverter<List<ActionBean>, String> {
        @Override
        public List<ActionBean> convertToEntityProperty(String databaseValue) {
            // Gson fills ActionBean objects from the JSON array by field name. Malformed text
            // makes Gson throw, and the exception leaves the DAO's readEntity.
            List<ActionBean> list = databaseValue == null ? null
                    : new Gson().<List<ActionBean>>fromJson(databaseValue, new TypeToken<List<ActionBean>>() {
            }.getType());
            // A NULL column, or the JSON literal null, leaves list null; returning a new empty
            // list instead lets callers loop over it without a null check.
            return list == null ? new ArrayList<ActionBean>() : list;
        }

        @Override
        public String convertToDatabaseValue(List<ActionBean> entityProperty) {
            // An empty list is written as "[]", so after a round trip it reads the same as a null
            // one: an empty list.
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /**
     * EXECUTE_BEAN column: the ExecuteBean as a JSON object, or NULL.
     */
    public static class ExecuteBeanConverter implements PropertyConverter<ExecuteBean, String> {
        @Override
        public ExecuteBean convertToEntityProperty(String databaseValue) {
            // Unlike the action list, a NULL column gives null here, not an empty default.
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, ExecuteBean.class);
        }

        @Override
        public String convertToDatabaseValue(ExecuteBean entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }
}
