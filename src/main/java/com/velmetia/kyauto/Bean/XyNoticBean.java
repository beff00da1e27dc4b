/*
 * Plain holder for notice data and related settings: an id, time, message, level, url, share flag,
 * an int AdType, an upload version string and four more strings named TTAPPID, TTSP01, GDTAPPID
 * and GDTSP01. No constructor is declared, so a new instance has null strings, 0 for noticLevel
 * and AdType, and false for showShare until the setters fill it. The getters return each field
 * unchanged, and no method checks or converts any value.
 */
package com.velmetia.kyauto.Bean;

public class XyNoticBean {

    private String noticID;
    private String noticTime;
    private String noticMsg;
    /**
     * An int, so an unset level reads as 0 rather than as missing.
     */
    private int noticLevel;
    private String noticUrl;
    private boolean showShare;
    private int AdType;
    /**
     * Kept as a String, so any comparison with another version has to be done by the caller.
     */
    private String uploadVersion;
    private String TTAPPID;
    private String TTSP01;
    private String GDTAPPID;
    private String GDTSP01;

    public String getNoticID() {
        return noticID;
    }

    public void setNoticID(String noticID) {
        this.noticID = noticID;
    }

    public String getNoticTime() {
        return noticTime;
    }

    public void setNoticTime(String noticTime) {
        this.noticTime = noticTime;
    }

    public String getNoticMsg() {
        return noticMsg;
    }

    public void setNoticMsg(String noticMsg) {
        this.noticMsg = noticMsg;
    }

    public int getNoticLevel() {
        return noticLevel;
    }

    public void setNoticLevel(int noticLevel) {
        this.noticLevel = noticLevel;
    }

    public String getNoticUrl() {
        return noticUrl;
    }

    public void setNoticUrl(String noticUrl) {
        this.noticUrl = noticUrl;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public int getAdType() {
        return AdType;
    }

    public void setAdType(int AdType) {
        this.AdType = AdType;
    }

    public String getUploadVersion() {
        return uploadVersion;
    }

    public void setUploadVersion(String uploadVersion) {
        this.uploadVersion = uploadVersion;
    }

    public String getTTAPPID() {
        return TTAPPID;
    }

    public void setTTAPPID(String TTAPPID) {
        this.TTAPPID = TTAPPID;
    }

    public String getGDTSP01() {
        return GDTSP01;
    }

    public void setGDTSP01(String GDTSP01) {
        this.GDTSP01 = GDTSP01;
    }

    public String getGDTAPPID() {
        return GDTAPPID;
    }

    public void setGDTAPPID(String GDTAPPID) {
        this.GDTAPPID = GDTAPPID;
    }

    public String getTTSP01() {
        return TTSP01;
    }

    public void setTTSP01(String TTSP01) {
        this.TTSP01 = TTSP01;
    }
}
