/*
 * Lists the actions an automation or a float-menu slot can run. Each constant carries its display
 * name, a remark (for actions with details: the hint of the detail input), its GroupEnum, an
 * image resource, the accessibility and VIP flags, the lowest Android version it needs and
 * whether it asks for details. ExecuteSDK runs them; KyActionDialog offers them per group.
 * LOGIC_BRANK is the empty action ActionEnumPaser falls back to.
 */
package com.velmetia.kyauto.Auto.Enum;

import com.velmetia.kyauto.R;

/**
 * Nine values per constant come from three sources. Four are passed in (name, remark, group,
 * image). The Android version and the detail flag come from the constructors. The accessibility
 * and VIP flags come from fixed getters that ignore the constant.
 */
public enum ActionEnum {

    /**
     * Its detail holds the autoID. execute only posts a start command for that automation and
     * returns, so the calling run goes on without waiting for it.
     */
    AUTO_NAME("执行指令", "执行一个已保存的指令", GroupEnum.AUTO, R.drawable.ac_play, true),

    /**
     * Each APP_ action reads the package name from its detail. All of them have hasDetail true, so
     * the editor asks for an app.
     */
    APP_OPEN("打开应用", "打开选择的应用", GroupEnum.APP, R.drawable.app_open, true),
    APP_OPEN_NEW("重新打开应用", "清空应用的页面后重新打开", GroupEnum.APP, R.drawable.app_open, true),
    /**
     * The name says close, but it opens the app's details page, the same as APP_MANAGER. Stopping
     * the app is left to the user there.
     */
    APP_CLOSE("关闭应用", "打开应用详情页，可强行停止", GroupEnum.APP, R.drawable.ky_ggroup_app, true),
    APP_UNINSTALL("卸载应用", "卸载选择的应用", GroupEnum.APP, R.drawable.ky_ggroup_app, true),
    APP_MANAGER("应用详情", "打开应用的详情设置页", GroupEnum.APP, R.drawable.ky_ggroup_app, true),

    /**
     * execute has no case for the three screenshot actions, TOOL_OCR or TOOL_WX_FU's payment page.
     * They end in its default warning or a plain app launch, and the run goes on.
     */
    TOOL_SHORTCUT_APP("全屏截图", "截取全屏并保存到相册", GroupEnum.TOOL, R.drawable.ky_group_img, false),
    TOOL_SHORTCUT_APP_SHARE("全屏截图(分享)", "截取全屏并分享", GroupEnum.TOOL, R.drawable.ky_group_img, false),
    TOOL_SHORTCUT_RECT_SHARE("区域截图(分享)", "截取区域并分享", GroupEnum.TOOL, R.drawable.ky_group_img, false),
    /**
     * Both copy actions capture through YYScreenCutSDK and pass the image to OCRSDK, and the
     * recognised text goes to the clipboard.
     */
    TOOL_COPY_RECT_RAMDON("复制区域文字", "识别区域内的文字并复制", GroupEnum.TOOL, R.drawable.ky_group_text, false),
    TOOL_COPY_FULL("复制全屏文字", "识别全屏的文字并复制", GroupEnum.TOOL, R.drawable.ky_group_text, false),
    TOOL_QQ("打开QQ", "打开QQ", GroupEnum.TOOL, R.drawable.qq, false),
    TOOL_AUTO_USER("打开本应用", "打开本应用首页", GroupEnum.TOOL, R.drawable.icon_small, false),
    /**
     * The remark is the input hint. ACTION_DIAL only opens the dialer with the number filled in,
     * so nothing is called without the user.
     */
    TOOL_CALL("打电话", "请输入电话号码", GroupEnum.TOOL, R.drawable.ky_group_tool, true),
    TOOL_URL_SCHEME("打开URL Scheme", "请输入URL Scheme，如：weixin://", GroupEnum.TOOL, R.drawable.ky_group_tool, true),
    /**
     * The trimmed text is used as the intent action string itself, with no data or extras.
     */
    TOOL_SYS_INTENT("系统意图", "请输入意图Action，如：android.settings.SETTINGS", GroupEnum.TOOL, R.drawable.ky_group_tool, true),
    /**
     * Text without "://" gets the http scheme put in front before it is opened.
     */
    TOOL_WEB("打开网页", "请输入网址", GroupEnum.TOOL, R.drawable.ky_group_web, true),
    TOOL_GIF("合成Gif", "选择图片合成Gif动图", GroupEnum.TOOL, R.drawable.ky_group_img, false),
    TOOL_OCR("提取图片文字", "识别图片中的文字", GroupEnum.TOOL, R.drawable.ky_group_text, false),
    TOOL_AUTOLIST("指令列表", "显示指令列表", GroupEnum.TOOL, R.drawable.list01, false),
    TOOL_ZXING_RESLOVE("识别二维码", "识别二维码并复制内容", GroupEnum.TOOL, R.drawable.ky_group_tool, false),
    /**
     * These four go to KyIntentActivity, each with its own flag string. TOOL_WX_FU instead opens
     * the launch intent of a fixed package.
     */
    TOOL_WX_SAO("微信扫一扫", "打开微信扫一扫", GroupEnum.TOOL, R.drawable.ky_group_tool, false),
    TOOL_WX_FU("微信付款码", "打开微信", GroupEnum.TOOL, R.drawable.ky_group_tool, false),
    TOOL_ZFB_SAO("支付宝扫一扫", "打开支付宝扫一扫", GroupEnum.TOOL, R.drawable.ky_group_tool, false),
    TOOL_ZFB_SHOU("支付宝收款码", "打开支付宝收款码", GroupEnum.TOOL, R.drawable.ky_group_tool, false),
    TOOL_ZFB_FU("支付宝付款码", "打开支付宝付款码", GroupEnum.TOOL, R.drawable.ky_group_tool, false),
    /**
     * Each music action sends a key press (down, then up) through AudioManager to whichever player
     * takes media keys.
     */
    TOOL_MUSIC_PLAY("音乐播放", "播放音乐", GroupEnum.TOOL, R.drawable.ky_group_tool, false),
    TOOL_MUSIC_PAUSE("音乐暂停", "暂停音乐", GroupEnum.TOOL, R.drawable.ky_group_tool, false),
    TOOL_MUSIC_PRE("上一首", "播放上一首", GroupEnum.TOOL, R.drawable.ky_group_tool, false),
    TOOL_MUSIC_NEXT("下一首", "播放下一首", GroupEnum.TOOL, R.drawable.ky_group_tool, false),

    /**
     * The LOGIC_ commands act on every run, the one running them included. LOGIC_STOP ends the
     * calling run at its next wait.
     */
    LOGIC_STOP("停止执行", "停止正在执行的指令", GroupEnum.LOGIC, R.drawable.ky_group_logic, false),
    LOGIC_PAUSE("暂停执行", "暂停正在执行的指令", GroupEnum.LOGIC, R.drawable.ky_group_logic, false),
    LOGIC_RESUME("继续执行", "继续暂停的指令", GroupEnum.LOGIC, R.drawable.ky_group_logic, false),
    LOGIC_BRANK("空动作", "不做任何操作", GroupEnum.LOGIC, R.drawable.ky_group_logic, false),

    SYSTEM_WIFI("开关WiFi", "打开或关闭WiFi", GroupEnum.SYSTEM, R.drawable.ky_group_setting, false),
    SYSTEM_BLUE("开关蓝牙", "打开或关闭蓝牙", GroupEnum.SYSTEM, R.drawable.ky_group_setting, false),
    /**
     * The only constant that passes a version, 23. The others get 21 from the five-argument
     * constructor, and toggleTorch itself also warns below 23.
     */
    SYSTEM_LIGHT("开关手电筒", "打开或关闭手电筒", GroupEnum.SYSTEM, R.drawable.ky_group_setting, 23, false),
    SYSTEM_GPS("定位设置", "打开定位设置页", GroupEnum.SYSTEM, R.drawable.ky_group_setting, false),
    SYSTEM_GPRS("移动数据设置", "打开移动数据设置页", GroupEnum.SYSTEM, R.drawable.ky_group_setting, false),
    SYSTEM_FLY("飞行模式", "打开飞行模式设置页", GroupEnum.SYSTEM, R.drawable.ky_group_setting, false),
    SYSTEM_NFC("NFC设置", "打开NFC设置页", GroupEnum.SYSTEM, R.drawable.ky_group_setting, false),
    SYSTEM_NOTC("通知使用权", "打开通知使用权设置页", GroupEnum.SYSTEM, R.drawable.ky_group_setting, false),
    /**
     * The text is clamped to 0 to 100 and taken as a share of the maximum, so 40 on a 15-step
     * stream gives 6.
     */
    SYSTEM_VOLUME_NUM("设置媒体音量", "请输入音量(0-100)", GroupEnum.SYSTEM, R.drawable.ky_group_setting, true),
    SYSTEM_SCREEN_NUM("设置屏幕亮度", "请输入亮度(0-100)", GroupEnum.SYSTEM, R.drawable.ky_group_setting, true),
    SYSTEM_MODEL_QUEIT("静音模式", "切换到静音模式", GroupEnum.SYSTEM, R.drawable.ky_group_setting, false),
    SYSTEM_MODEL_VIBRARY("震动模式", "切换到震动模式", GroupEnum.SYSTEM, R.drawable.ky_group_setting, false),
    SYSTEM_MODEL_STANDER("标准模式", "切换到响铃模式", GroupEnum.SYSTEM, R.drawable.ky_group_setting, false),
    SYSTEM_GOTO_SETTING("打开设置", "打开系统设置", GroupEnum.SYSTEM, R.drawable.ky_group_setting, false),
    SYSTEM_GOTO_WIFI("打开WiFi设置", "打开WiFi设置页", GroupEnum.SYSTEM, R.drawable.ky_group_setting, false),
    SYSTEM_GOTO_FLY("打开飞行模式设置", "打开飞行模式设置页", GroupEnum.SYSTEM, R.drawable.ky_group_setting, false),
    SYSTEM_GOTO_DEV("打开开发者选项", "打开开发者选项", GroupEnum.SYSTEM, R.drawable.ky_group_setting, false),
    SYSTEM_GOTO_TF("打开存储设置", "打开存储设置页", GroupEnum.SYSTEM, R.drawable.ky_group_setting, false),
    SYSTEM_GOTO_APP("打开应用管理", "打开应用管理页", GroupEnum.SYSTEM, R.drawable.ky_group_setting, false),
    SYSTEM_GOTO_AS("打开无障碍设置", "打开无障碍设置页", GroupEnum.SYSTEM, R.drawable.ky_group_setting, false);

    private final String actionName;
    private final String actionRemark;
    private final GroupEnum groupType;
    private final int actionImg;
    private final int androidOS;
    private final boolean hasDetail;

    /**
     * Defaults the lowest Android version to 21 for each constant that doesn't give one.
     */
    ActionEnum(String actionName, String actionRemark, GroupEnum groupType, int actionImg, boolean hasDetail) {
        this(actionName, actionRemark, groupType, actionImg, 21, hasDetail);
    }

    ActionEnum(String actionName, String actionRemark, GroupEnum groupType, int actionImg, int androidOS, boolean hasDetail) {
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.groupType = groupType;
        this.actionImg = actionImg;
        this.androidOS = androidOS;
        this.hasDetail = hasDetail;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionRemark() {
        return actionRemark;
    }

    public GroupEnum getGroupType() {
        return groupType;
    }

    public int getActionImg() {
        return actionImg;
    }

    /**
     * No action here needs the accessibility service: gestures and screen reading are not run.
     */
    public boolean isAs() {
        // Returns false for every constant, whatever the constant is.
        return false;
    }

    /**
     * Also false for every constant, so no action is kept from users by the VIP flag here.
     */
    public boolean isVip() {
        return false;
    }

    public int getAndroidOS() {
        return androidOS;
    }

    public boolean isHasDetail() {
        return hasDetail;
    }
}
