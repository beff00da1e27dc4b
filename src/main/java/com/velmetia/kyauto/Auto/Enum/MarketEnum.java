/*
 * Lists the market categories, each paired with a display label; setShareTypeName replaces a label
 * for every user of that constant.
 */
package com.velmetia.kyauto.Auto.Enum;

public enum MarketEnum {

    My("我的指令"),
    Hot("热门"),
    TOOL("工具"),
    AI("效率"),
    WORK("工作"),
    LIFE("日常"),
    Other("其他"), ;


    private String shareTypeName;

    MarketEnum(String shareTypeName) {
        this.shareTypeName = shareTypeName;
    }

    public String getShareTypeName() {
        return shareTypeName;
    }

    public void setShareTypeName(String shareTypeName) {
        this.shareTypeName = shareTypeName;
    }
}
