/*
 * Shows the most recent OCR text in an editable field, and the title bar's menu button copies it
 * to the clipboard while its back button closes the screen. The text is read from the static
 * DataUtil.OCRResult on every resume, so returning to the screen replaces any edits with the
 * stored result. The status bar is made immersive first, and the title bar then gets top padding
 * so it is not hidden under the status bar.
 */
package com.velmetia.kyauto.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.StateBarUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class KYOcrResultActivity extends AppCompatActivity {

    @Bind(R.id.id_yideng168_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_result)
    EditText mIdResult;
    @Bind(R.id.id_result_layout)
    ScrollView mIdResultLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ky_ocr_result);
        ButterKnife.bind(this);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                // The field's current text is read and trimmed, so any edits made before pressing
                // are what get copied; an empty field is still copied and the toast still shows.
                String resultText = mIdResult.getText().toString().trim();
                ActionNormalSDK.getInstance().setCopyText(KYOcrResultActivity.this, resultText);
                ToastUtil.success("复制成功！");
            }
        });
        //沉浸式状态栏
        StateBarUtil.immersive(this);
        //为标题栏留出状态栏高度
        StateBarUtil.setPadding(this, mIdTitleBar);



    }

    /**
     * Reloading here instead of in onCreate means a result stored while the activity was in the
     * background still appears when it comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //显示识别结果
        mIdResult.setText(DataUtil.OCRResult);
    }
}
