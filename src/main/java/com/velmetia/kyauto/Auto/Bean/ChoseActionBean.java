/*
 * One row of an action list to choose from: an action (or a saved automation, or an app) with
 * its group, name, remark (automation ID or package name for those two), image, flags, the
 * lowest Android version it needs, and whether it asks for details. Automations carry their icon
 * string, apps their icon.
 */
package com.velmetia.kyauto.Auto.Bean;

import android.graphics.drawable.Drawable;

import com.velmetia.kyauto.Auto.Enum.ActionEnum;
import com.velmetia.kyauto.Auto.Enum.GroupEnum;

public class ChoseActionBean {
    private GroupEnum groupType;
    private ActionEnum actionType;
    private String actionName;
    private String actionRemark;
    private int actionImg;
    private boolean isAs;
    private boolean isVip;
    private int androidOS;
    private boolean hasDetail;
    private String autoIconString;
    private Drawable drawable;

    public ChoseActionBean(GroupEnum groupType, ActionEnum actionType, String actionName, String actionRemark,
                           int actionImg, boolean isAs, boolean isVip, int androidOS, boolean hasDetail) {
        this.groupType = groupType;
        this.actionType = actionType;
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.actionImg = actionImg;
        this.isAs = isAs;
        this.isVip = isVip;
        this.androidOS = androidOS;
        this.hasDetail = hasDetail;
    }

    public GroupEnum getGroupType() {
        return groupType;
    }

    public ActionEnum getActionType() {
        return actionType;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionRemark() {
        return actionRemark;
    }

    public int getActionImg() {
        return actionImg;
    }

    public boolean isAs() {
        return isAs;
    }

    public boolean isVip() {
        return isVip;
    }

    public int getAndroidOS() {
        return androidOS;
    }

    public boolean isHasDetail() {
        return hasDetail;
    }

    public String getAutoIconString() {
        return autoIconString;
    }

    public void setAutoIconString(String autoIconString) {
        this.autoIconString = autoIconString;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
