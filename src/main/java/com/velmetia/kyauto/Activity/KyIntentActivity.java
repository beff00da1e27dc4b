/*
 * Works as a brief full-screen, title-less relay screen. It reads the "flag" string extra and
 * turns it into one action: starting another app by package name or by URI, posting a DoAutoBean
 * on the default EventBus, or showing or hiding the menu float view. It then finishes itself. When
 * the flag is missing or empty, nothing is dispatched and the activity stays open. Each app opener
 * finishes the activity whether the launch worked or threw.
 */
package com.velmetia.kyauto.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.velmetia.kyauto.Auto.ActionData;
import com.velmetia.kyauto.Bean.DoAutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.FloatButton.FloatEnum;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.ClickUtils;
import com.velmetia.kyauto.Util.LogUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class KyIntentActivity extends BaseActivity {
    private Intent mIntent;
    private boolean mFlag = false;
    private String mImgPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 全屏显示
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_ky_intent);

        // An unknown non-empty flag matches no case and simply falls through to the finish call
        // after the switch.
        String flag = getIntent().getStringExtra("flag");
        if (!TextUtils.isEmpty(flag)) {
            LogUtil.d("IntentActivity00",flag);
            switch (flag) {
                case "bt01":
                    openWxZxing();
                    break;
                case "bt02":
                    openZfbZxing();
                    break;
                case "bt03":
                    openZfbShou();
                    break;
                case "bt04":
                    openZfbCode();
                    break;
                case "auto_stop":
                    // Sends DOAUTO_TYPE_STOP with no bean; whoever subscribes on the default EventBus
                    // handles it, and this activity keeps no reference to them.
                    EventBus.getDefault().post(new DoAutoBean(ActionData.DOAUTO_TYPE_STOP, null));
                    finish();
                    break;
                case "show_floatview":
                    FloatEnum.show(FloatEnum.menu);
                    break;
                case "hide_floatview":
                    FloatEnum.hide(FloatEnum.menu);
                    break;
                case "executeAuto":
                    ClickUtils.Click(this);
                    // Looks up the stored AutoBean by the "autoID" extra. If it is found, DOAUTO_TYPE_START
                    // is posted with that bean; if not, including when the id is missing, only a
                    // warning toast is shown.
                    String autoID=getIntent().getStringExtra("autoID");
                    LogUtil.d("IntentActivity00",autoID);
                    AutoBean autoBean= AutoBeanSqlUtil.getInstance().searchByID(autoID);
                    if (autoBean!=null){
                        EventBus.getDefault().post(new DoAutoBean(ActionData.DOAUTO_TYPE_START, autoBean));
                    }else{
                        ToastUtil.warning(getString(R.string.ff10));
                    }
                    break;

            }
            // Closes the screen after every non-empty flag, so it never stays behind the launched
            // app or the float view change.
            finish();
        }


    }

    private void openZfbZxing() {
        try {
            // If no installed app handles this URI, startActivity throws, and the catch shows the
            // not-installed warning instead.
            final String ALIPAY_SCAN_URL = "alipayqr://platformapi/startapp?saId=10000007";
            Uri uri = Uri.parse(ALIPAY_SCAN_URL);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            finish();
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.not_zfb));
            finish();
        }
    }

    private void openWxZxing() {
        try {
            // getLaunchIntentForPackage returns null when the package is absent, so the putExtra
            // call throws NullPointerException, which the catch turns into the warning.
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            // NEW_TASK with CLEAR_TOP starts the target in its own task and clears activities
            // above its entry there.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.not_wx));
            finish();
        }
    }

    /**
     * Uses the same URI-launch pattern as openZfbZxing; only the saId query value differs.
     */
    private void openZfbShou() {
        try {
            final String ALIPAY_COLLECT_URL = "alipayqr://platformapi/startapp?saId=20000123";
            Uri uri = Uri.parse(ALIPAY_COLLECT_URL);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            finish();
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.not_zfb));
            finish();
        }
    }

    /**
     * Uses the same URI-launch pattern again with another saId value, with the same fallback
     * warning on failure.
     */
    private void openZfbCode() {
        try {
            final String ALIPAY_PAY_CODE_URL = "alipayqr://platformapi/startapp?saId=20000056";
            Uri uri = Uri.parse(ALIPAY_PAY_CODE_URL);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            finish();
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.not_zfb));
            finish();
        }
    }

}
