/*
 * The details of one action, stored as JSON in ActionBean.jsonDetail. Each action type reads the
 * fields it needs: text (phone number, web address, text to copy...), autoID (the automation to run),
 * appName/packName (the app to open), isOpen (switch on or off), progress/value (levels),
 * points, offsets, times and counts for gestures and waits. Field names are the JSON keys.
 */
package com.velmetia.kyauto.Auto.Bean;

/**
 * When jsonDetail is empty, ExecuteSDK.execute uses a fresh instance. A key missing from the JSON
 * leaves its field at the Java default: 0 for ints, false for booleans, null for Strings.
 */
public class DetailBean {
    /**
     * Gson reads and writes fields, not accessors, so this capitalised name is the JSON key
     * itself. Renaming any field here stops details already stored under the old key from being
     * read into it.
     */
    private int MaxNum;
    private int MinNum;
    private int delayTime;
    private int druation;
    private boolean hasBreak;
    /**
     * The key keeps the "is" prefix ("isChecked") even though the accessors are isChecked and
     * setChecked, because Gson goes by the field name. The same holds for isCover, isOCR, isOpen
     * and isPost.
     */
    private boolean isChecked;
    private boolean isCover;
    private boolean isOCR;
    private boolean isOpen;
    private boolean isPost;
    private int logLevel;
    private int offsetX;
    private int offsetY;
    private int picLike;
    private int pointX0;
    private int pointX1;
    private int pointY0;
    private int pointY1;
    private int progress;
    private int repeat;
    /**
     * ExecuteSDK trims it and reads null as empty. For SYSTEM_VOLUME_NUM and SYSTEM_SCREEN_NUM it
     * must parse as a whole number; it is clamped to 0 to 100, and any other text counts as 50.
     */
    private String text;
    private int timeout;
    private int value;
    private int viewLimitType;
    /**
     * AUTO_NAME looks the automation up by this ID. An ID with no stored automation makes that
     * action do nothing.
     */
    private String autoID;
    private String appName;
    /**
     * Read by the APP_ actions. APP_OPEN and APP_OPEN_NEW ask the package manager for its launch
     * intent, and no intent gives the "未找到该应用" warning. APP_CLOSE, APP_MANAGER and APP_UNINSTALL
     * build a "package:" URI from it.
     */
    private String packName;

    public int getMaxNum() {
        return MaxNum;
    }

    public void setMaxNum(int MaxNum) {
        this.MaxNum = MaxNum;
    }

    public int getMinNum() {
        return MinNum;
    }

    public void setMinNum(int MinNum) {
        this.MinNum = MinNum;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getDruation() {
        return druation;
    }

    public void setDruation(int druation) {
        this.druation = druation;
    }

    public boolean isHasBreak() {
        return hasBreak;
    }

    public void setHasBreak(boolean hasBreak) {
        this.hasBreak = hasBreak;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Sets the isChecked field; the other boolean setters also drop the "is" prefix from their
     * names.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isCover() {
        return isCover;
    }

    public void setCover(boolean isCover) {
        this.isCover = isCover;
    }

    public boolean isOCR() {
        return isOCR;
    }

    public void setOCR(boolean isOCR) {
        this.isOCR = isOCR;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isPost() {
        return isPost;
    }

    public void setPost(boolean isPost) {
        this.isPost = isPost;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public int getPicLike() {
        return picLike;
    }

    public void setPicLike(int picLike) {
        this.picLike = picLike;
    }

    public int getPointX0() {
        return pointX0;
    }

    public void setPointX0(int pointX0) {
        this.pointX0 = pointX0;
    }

    public int getPointX1() {
        return pointX1;
    }

    public void setPointX1(int pointX1) {
        this.pointX1 = pointX1;
    }

    public int getPointY0() {
        return pointY0;
    }

    public void setPointY0(int pointY0) {
        this.pointY0 = pointY0;
    }

    public int getPointY1() {
        return pointY1;
    }

    public void setPointY1(int pointY1) {
        this.pointY1 = pointY1;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getViewLimitType() {
        return viewLimitType;
    }

    public void setViewLimitType(int viewLimitType) {
        this.viewLimitType = viewLimitType;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}
