/*
 * Carries the data for one action entry: a GroupEnum group, an action type string, an app icon
 * Drawable, an int image value, a name, a detail text and a VIP flag. The only constructor takes
 * all seven values in that order, and every getter returns the stored field as is, so nulls pass
 * through unchanged.
 */
package com.velmetia.kyauto.Bean;

import android.graphics.drawable.Drawable;

import com.velmetia.kyauto.Auto.Enum.GroupEnum;

public class ItemActionBean {
    private GroupEnum mGroup;
    private String actionType;
    /**
     * Holds a reference to the Drawable object itself, so this entry and the caller share the same
     * instance.
     */
    private Drawable appIcon;
    private int actionImg;
    private String actionName;
    private String actionDetail;
    private boolean isVip;

    public ItemActionBean(GroupEnum group, String actionType, Drawable appIcon, int actionImg, String actionName, String actionDetail, boolean isVip) {
        mGroup = group;
        this.actionType = actionType;
        this.appIcon = appIcon;
        this.actionImg = actionImg;
        this.actionName = actionName;
        this.actionDetail = actionDetail;
        this.isVip = isVip;
    }

    public GroupEnum getGroup() {
        return mGroup;
    }

    /**
     * Replaces the group after construction; no other field depends on it, so nothing else needs
     * updating.
     */
    public void setGroup(GroupEnum Group) {
        mGroup = Group;
    }


    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public int getActionImg() {
        return actionImg;
    }

    public void setActionImg(int actionImg) {
        this.actionImg = actionImg;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionDetail() {
        return actionDetail;
    }

    public void setActionDetail(String actionDetail) {
        this.actionDetail = actionDetail;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
