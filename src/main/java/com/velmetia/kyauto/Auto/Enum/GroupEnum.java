/*
 * Lists the action groups, each with a display label, an image resource and a visibility flag read
 * through isShow. The values live on shared enum singletons, so the setters alter them for every
 * user.
 */
package com.velmetia.kyauto.Auto.Enum;

import com.velmetia.kyauto.R;

public enum GroupEnum {

    LOVE("我的收藏", R.drawable.ky_group_love,true),
    ACTION("动作模拟",R.drawable.ky_group_click,true),
    TEXT("文字相关",R.drawable.ky_group_text,true),
    IMG("图片颜色",R.drawable.ky_group_img,true),
    APP("应用程序",R.drawable.ky_ggroup_app,true),
    VIEW("控件操作",R.drawable.ky_group_view,true),
    AUTO("嵌套动作",R.drawable.ky_group_auto,true),
    TOOL("实用工具",R.drawable.ky_group_tool,true),
    TIME("时间位置",R.drawable.ky_group_time,true),
    LOGIC("流程控制",R.drawable.ky_group_logic,true),
    VIBRARY("变量操作",R.drawable.ky_group_variable,true),
    SYSTEM("系统设置",R.drawable.ky_group_setting,true),
    TIP("提示动作",R.drawable.ky_group_tip,true),
    USER("交互动作",R.drawable.ky_group_user,true),
    /**
     * WEB, AI and FILE are the only groups created with isShow false.
     */
    WEB("网络请求",R.drawable.ky_group_web,false),
    AI("人工智能",R.drawable.ky_ggroup_ai,false),
    /**
     * FILE reuses the same image resource as AI.
     */
    FILE("文件管理",R.drawable.ky_ggroup_ai,false),;

    private String groupName;
    private int groupImg;
    //是否显示
    private boolean isShow;

    GroupEnum(String groupName, int groupImg,boolean isShow) {
        this.groupName = groupName;
        this.groupImg = groupImg;
        this.isShow = isShow;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(int groupImg) {
        this.groupImg = groupImg;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Affects every holder of this constant until the process ends, since there is no per-instance
     * copy.
     */
    public void setShow(boolean show) {
        isShow = show;
    }
}
