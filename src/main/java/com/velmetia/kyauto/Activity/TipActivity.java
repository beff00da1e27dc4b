/*
 * Help page "使用技巧": how to build, run and manage automations. The layout and title bar
 * handling are shared with WhyActivity through showHelp. Started without extras
 * (SettingFragment).
 */
package com.velmetia.kyauto.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.velmetia.kyauto.R;

public class TipActivity extends BaseActivity {

    private static final String TEXT = "1. 新建指令：在“我的指令”中点击创建，填写名称和重复次数，再点击“添加动作”逐个选择动作，动作按添加顺序执行，最后点击右上角“保存”。\n\n"
            + "2. 运行指令：点击指令上的播放按钮，或打开悬浮按钮的指令列表点击指令；长按列表中的指令可以编辑或指定运行时长。\n\n"
            + "3. 悬浮动作按钮：在其他应用中也能点击它添加动作；在“指令设置”中打开“选择动作后返回编辑页”，选完后会自动回到编辑页。\n\n"
            + "4. 管理指令：长按指令进入多选，可以批量删除、分享文件或生成二维码；悬浮指令列表的排序按钮可以拖动调整顺序。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHelp(this, "使用技巧", TEXT);
    }

    /**
     * Shows the help layout with the given title and text; the back button closes the screen.
     */
    static void showHelp(final Activity activity, String title, String text) {
        activity.setContentView(R.layout.new_screen_help);
        LmiotTitleBar titleBar = activity.findViewById(R.id.id_title_bar);
        titleBar.setTitle(title);
        titleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                activity.finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
            }
        });
        ((TextView) activity.findViewById(R.id.id_text)).setText(text);
    }
}
