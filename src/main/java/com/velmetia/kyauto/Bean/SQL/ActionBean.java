/*
 * One action of an automation, or the action bound to a floating button (stored as JSON).
 * actionType is an ActionEnum name (read it with ActionEnumPaser.pase); jsonDetail is the action's
 * DetailBean as JSON; delayTime is a wait in seconds or, with isMsUnit, in milliseconds; isAs
 * marks actions that need the accessibility service. Field names are the JSON keys.
 */
package com.velmetia.kyauto.Bean.SQL;

public class ActionBean {
    private String actionName;
    private String actionType;
    private int delayTime;
    private boolean enable;
    private boolean isAs;
    private boolean isMsUnit;
    private String jsonDetail;
    private int sortNum;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isAs() {
        return isAs;
    }

    public void setAs(boolean isAs) {
        this.isAs = isAs;
    }

    public boolean isMsUnit() {
        return isMsUnit;
    }

    public void setMsUnit(boolean isMsUnit) {
        this.isMsUnit = isMsUnit;
    }

    public String getJsonDetail() {
        return jsonDetail;
    }

    public void setJsonDetail(String jsonDetail) {
        this.jsonDetail = jsonDetail;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }
}
