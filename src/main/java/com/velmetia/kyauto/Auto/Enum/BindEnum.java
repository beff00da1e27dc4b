/*
 * Defines the bindable entries, each carrying a label, detail text, image resource, flags, a
 * number and help content, all read through getters. Every constant is a single shared instance,
 * so the setters change its values for the whole process rather than for one caller.
 */
package com.velmetia.kyauto.Auto.Enum;

import com.velmetia.kyauto.R;

public enum  BindEnum {

    /**
     * All nine constants receive identical arguments and differ only by name; the arguments follow
     * the constructor order bindName, bindDetail, bindImg, isAs, isVip, androidOS, hasDetail,
     * showHelp, helpText, helpImg.
     */
    FLOAT_01("点击悬浮球","",R.drawable.click01,false,false,21,true,false,"",0),
    FLOAT_02("点击悬浮球","",R.drawable.click01,false,false,21,true,false,"",0),
    FLOAT_03("点击悬浮球","",R.drawable.click01,false,false,21,true,false,"",0),
    FLOAT_04("点击悬浮球","",R.drawable.click01,false,false,21,true,false,"",0),
    FLOAT_05("点击悬浮球","",R.drawable.click01,false,false,21,true,false,"",0),
    FLOAT_06("点击悬浮球","",R.drawable.click01,false,false,21,true,false,"",0),
    FLOAT_07("点击悬浮球","",R.drawable.click01,false,false,21,true,false,"",0),
    FLOAT_08("点击悬浮球","",R.drawable.click01,false,false,21,true,false,"",0),
    FLOAT_09("点击悬浮球","",R.drawable.click01,false,false,21,true,false,"",0),;


    private String bindName;
    private String bindDetail;
    private int bindImg;
    private boolean isAs;
    private boolean isVip;
    private int AndroidOS;
    private boolean hasDetail;
    private boolean showHelp;
    private String helpText;
    private int helpImg;

    BindEnum(String bindName, String bindDetail, int bindImg, boolean isAs, boolean isVip, int androidOS, boolean hasDetail, boolean showHelp, String helpText, int helpImg) {
        this.bindName = bindName;
        this.bindDetail = bindDetail;
        this.bindImg = bindImg;
        this.isAs = isAs;
        this.isVip = isVip;
        // No this prefix is needed because the field AndroidOS and the parameter androidOS differ
        // in case.
        AndroidOS = androidOS;
        this.hasDetail = hasDetail;
        this.showHelp = showHelp;
        this.helpText = helpText;
        this.helpImg = helpImg;
    }

    public String getBindName() {
        return bindName;
    }

    public void setBindName(String bindName) {
        this.bindName = bindName;
    }

    public String getBindDetail() {
        return bindDetail;
    }

    public void setBindDetail(String bindDetail) {
        this.bindDetail = bindDetail;
    }

    public int getBindImg() {
        return bindImg;
    }

    public void setBindImg(int bindImg) {
        this.bindImg = bindImg;
    }

    public boolean isAs() {
        return isAs;
    }

    public void setAs(boolean as) {
        isAs = as;
    }

    /**
     * Returns true for every constant; the isVip value from the constructor or setVip is not read
     * here.
     */
    public boolean isVip() {
        return true;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getAndroidOS() {
        return AndroidOS;
    }

    public void setAndroidOS(int androidOS) {
        AndroidOS = androidOS;
    }

    public boolean isHasDetail() {
        return hasDetail;
    }

    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }

    /**
     * showHelp is false for all constants, so helpText and helpImg start as an empty string and 0
     * unless a setter changes them.
     */
    public boolean isShowHelp() {
        return showHelp;
    }

    public void setShowHelp(boolean showHelp) {
        this.showHelp = showHelp;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public int getHelpImg() {
        return helpImg;
    }

    public void setHelpImg(int helpImg) {
        this.helpImg = helpImg;
    }
}
