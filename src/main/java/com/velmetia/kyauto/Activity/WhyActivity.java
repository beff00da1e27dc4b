/*
 * Help page "常见问题": why an automation does not run and what to check. Uses TipActivity's
 * showHelp. Started without extras (SettingFragment).
 */
package com.velmetia.kyauto.Activity;

import android.os.Bundle;

public class WhyActivity extends BaseActivity {

    private static final String TEXT = "为什么指令不执行？\n\n"
            + "1. 无障碍服务未开启或被系统关闭：点击、滑动等动作需要它，请在“权限设置”中重新开启。\n\n"
            + "2. 没有悬浮窗权限：悬浮按钮、指令列表和提示都显示不出来，请允许显示在其他应用上层。\n\n"
            + "3. 应用被后台清理：请在系统设置中允许自启动、关闭省电限制，并在最近任务中锁定本应用。\n\n"
            + "4. 定时指令不触发：确认指令的定时开关已打开，并且当天在所选星期内。\n\n"
            + "5. 坐标不准：换了分辨率或横竖屏后，请重新选择点击位置。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TipActivity.showHelp(this, "常见问题", TEXT);
    }
}
