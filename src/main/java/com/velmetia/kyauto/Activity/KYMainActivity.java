/*
 * Hosts the main screen, where a bottom navigation bar swaps one of three fragments into a single
 * frame layout and starts on the market tab. On the first launch, a background task writes nine
 * default float-button action records and then calls RawUtils.getAllRawFile. On every resume, the
 * screen may show the float menu. When a session ID is stored, it also asks the server for the
 * user record, and an offline signal wipes the stored account fields and shows a dialog. The back
 * key first brings back a hidden navigation bar before normal back handling runs.
 */
package com.velmetia.kyauto.Activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velmetia.kyauto.Auto.Enum.BindEnum;
import com.velmetia.kyauto.Auto.MyDesignFragment;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Base.MySettActivity;
import com.velmetia.kyauto.FloatButton.FloatButtonFragment;
import com.velmetia.kyauto.FloatButton.FloatEnum;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.ShareAuto.MarketFragment;
import com.velmetia.kyauto.Util.BackgroundExecutor;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.HttpUtilXYPro;
import com.velmetia.kyauto.Util.LayoutDialogUtil;
import com.velmetia.kyauto.Util.RawUtils;
import com.velmetia.kyauto.inteface.OnBasicListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;

public class KYMainActivity extends BaseActivity {

    private static final String TAG = "KYMainActivity";
    /**
     * These are created once in setMenu, and the navigation listener reuses these same instances
     * on every tab switch instead of building new ones.
     */
    private MyDesignFragment mMyDesignFragment;
    private FloatButtonFragment mFloatButtonFragment;
    private MarketFragment mMarketFragment;
    private MySettActivity mMySettActivity;
    /**
     * ButterKnife.bind in onCreate fills these fields through the generated view binder, so they
     * are null until then.
     */
    @Bind(R.id.id_main_framelayout)
    FrameLayout mIdMainFramelayout;
    @Bind(R.id.navigation)
    BottomNavigationView mNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ky_main);
        // Binding must come before setMenu, because setMenu calls methods on mNavigation right
        // away.
        ButterKnife.bind(this);
        // The first-launch work runs on BackgroundExecutor, so onCreate goes on to setMenu without
        // waiting for the default writes.
        initFirstData();
        setMenu();
    }

    private void initFirstData() {
        //首次启动时写入默认悬浮按钮动作
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // This only runs while the stored first-launch flag is true, and setting it to
                // false makes later launches skip both the default writes and the raw-file call.
                if (DataUtil.getFisrtData(KYMainActivity.this)) {
                    DataUtil.setFisrtData(KYMainActivity.this, false);
                    initNormalData();
                    DataUtil.setFisrtData(KYMainActivity.this, false);
                    RawUtils.getAllRawFile();
                }
            }
        });
    }

    /**
     * Stores one JSON action record per float slot, FLOAT_01 to FLOAT_09, keyed by the enum's
     * toString. Each record has an actionName, an actionType, zero delay, enable true and sortNum
     * 0.
     */
    private void initNormalData() {
        DataUtil.setDirectData(MyApp.getContext(), BindEnum.FLOAT_01.toString(), "{\"actionName\":\"全屏截图(分享)\",\"actionType\":\"TOOL_SHORTCUT_APP_SHARE\",\"delayTime\":0,\"enable\":true,\"isAs\":false,\"isMsUnit\":false,\"sortNum\":0}");
        DataUtil.setDirectData(MyApp.getContext(), BindEnum.FLOAT_02.toString(), "{\"actionName\":\"复制区域文字\",\"actionType\":\"TOOL_COPY_RECT_RAMDON\",\"delayTime\":0,\"enable\":true,\"isAs\":false,\"isMsUnit\":false,\"sortNum\":0}");
        DataUtil.setDirectData(MyApp.getContext(), BindEnum.FLOAT_03.toString(), "{\"actionName\":\"合成Gif\",\"actionType\":\"TOOL_GIF\",\"delayTime\":0,\"enable\":true,\"isAs\":false,\"isMsUnit\":false,\"sortNum\":0}");
        DataUtil.setDirectData(MyApp.getContext(), BindEnum.FLOAT_04.toString(), "{\"actionName\":\"识别二维码\",\"actionType\":\"TOOL_ZXING_RESLOVE\",\"delayTime\":0,\"enable\":true,\"isAs\":false,\"isMsUnit\":false,\"sortNum\":0}");
        DataUtil.setDirectData(MyApp.getContext(), BindEnum.FLOAT_05.toString(), "{\"actionName\":\"提取图片文字\",\"actionType\":\"TOOL_OCR\",\"delayTime\":0,\"enable\":true,\"isAs\":false,\"isMsUnit\":false,\"sortNum\":0}");
        // The jsonDetail value is itself a JSON object written as an escaped string, so it has to
        // be parsed a second time; its text field holds the number to dial.
        DataUtil.setDirectData(MyApp.getContext(), BindEnum.FLOAT_06.toString(), "{\"actionName\":\"打电话\",\"actionType\":\"TOOL_CALL\",\"delayTime\":0,\"enable\":true,\"isAs\":false,\"isMsUnit\":false,\"jsonDetail\":\"{\\\"MaxNum\\\":0,\\\"MinNum\\\":0,\\\"delayTime\\\":0,\\\"druation\\\":0,\\\"hasBreak\\\":false,\\\"isChecked\\\":false,\\\"isCover\\\":false,\\\"isOCR\\\":false,\\\"isOpen\\\":false,\\\"isPost\\\":false,\\\"logLevel\\\":0,\\\"offsetX\\\":0,\\\"offsetY\\\":0,\\\"picLike\\\":0,\\\"pointX0\\\":0,\\\"pointX1\\\":0,\\\"pointY0\\\":0,\\\"pointY1\\\":0,\\\"progress\\\":0,\\\"repeat\\\":0,\\\"text\\\":\\\"10086\\\",\\\"timeout\\\":0,\\\"value\\\":0,\\\"viewLimitType\\\":0}\",\"sortNum\":0}");
        // As with the call entry, jsonDetail is a nested escaped JSON string, and here its text
        // field holds the page address to open.
        DataUtil.setDirectData(MyApp.getContext(), BindEnum.FLOAT_07.toString(), "{\"actionName\":\"打开网页\",\"actionType\":\"TOOL_WEB\",\"delayTime\":0,\"enable\":true,\"isAs\":false,\"isMsUnit\":false,\"jsonDetail\":\"{\\\"MaxNum\\\":0,\\\"MinNum\\\":0,\\\"delayTime\\\":0,\\\"druation\\\":0,\\\"hasBreak\\\":false,\\\"isChecked\\\":false,\\\"isCover\\\":false,\\\"isOCR\\\":false,\\\"isOpen\\\":false,\\\"isPost\\\":false,\\\"logLevel\\\":0,\\\"offsetX\\\":0,\\\"offsetY\\\":0,\\\"picLike\\\":0,\\\"pointX0\\\":0,\\\"pointX1\\\":0,\\\"pointY0\\\":0,\\\"pointY1\\\":0,\\\"progress\\\":0,\\\"repeat\\\":0,\\\"text\\\":\\\"https://www.baidu.com\\\",\\\"timeout\\\":0,\\\"value\\\":0,\\\"viewLimitType\\\":0}\",\"sortNum\":0}");
        DataUtil.setDirectData(MyApp.getContext(), BindEnum.FLOAT_08.toString(), "{\"actionName\":\"微信扫一扫\",\"actionType\":\"TOOL_WX_SAO\",\"delayTime\":0,\"enable\":true,\"isAs\":false,\"isMsUnit\":false,\"sortNum\":0}");
        DataUtil.setDirectData(MyApp.getContext(), BindEnum.FLOAT_09.toString(), "{\"actionName\":\"支付宝扫一扫\",\"actionType\":\"TOOL_ZFB_SAO\",\"delayTime\":0,\"enable\":true,\"isAs\":false,\"isMsUnit\":false,\"sortNum\":0}");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The whole body is wrapped in a try, so an exception from the permission check, stored
        // data or network helper is only printed and the resume still finishes.
        try {
            // The float menu appears only when both hold: YYPerUtils.hasOp returns true and the
            // stored show-float-menu setting is on.
            if (YYPerUtils.hasOp()) {
                if (DataUtil.getShowFloatMenu(MyApp.getContext())) {
                    FloatEnum.show(FloatEnum.menu);
                }
            }
            // The server lookup runs only when the stored session ID is non-empty, and
            // TextUtils.isEmpty also treats null as empty.
            if (!TextUtils.isEmpty(DataUtil.getSessionID(MyApp.getContext())) ) {
                HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
                    @Override
                    public void result(boolean isOk, String data) {

                    }
                }, new HttpUtilXYPro.OnOffLine() {
                    @Override
                    public void result(boolean isOffLine) {
                        // When the flag is true, every stored account field is cleared, including
                        // the session ID. Later resumes therefore skip this lookup until a new
                        // session is stored.
                        if (isOffLine) {
                            DataUtil.setWxID(MyApp.getContext(), "");
                            DataUtil.setWxNickName(MyApp.getContext(), "");
                            DataUtil.setWxImg(MyApp.getContext(), "");
                            DataUtil.setSessionID(MyApp.getContext(), "");
                            DataUtil.setVip(MyApp.getContext(), false);
                            DataUtil.setOffTime(MyApp.getContext(), "");
                            // Only the choice that reports isOK false acts here, by calling MyApp
                            // exit; the other button has no handling in this callback.
                            LayoutDialogUtil.showSureDialog(KYMainActivity.this, false, "下线通知", "你的账号已经在其他设备登录，请重新登录！\n如非本人操作，则可能多个设备ID重复导致，请截图联系发邮件给管理员处理！", true, false, "退出系统", "前往登录", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isOK) {
                                    if (!isOK) {
                                        MyApp.getInstance().exit();
                                    }
                                }
                            });
                        }
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing true sets the navigation bar to GONE, which also frees its layout space, and passing
     * false makes it visible again.
     */
    public void hideButtom(boolean isHiden) {
        mNavigation.setVisibility(isHiden ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the bar is hidden, a back press only brings it back and returns false, so the
        // activity stays open. The next back press then reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mNavigation.getVisibility() == View.GONE) {
            hideButtom(false);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void setMenu() {
        // The fragments must exist before setSelectedItemId at the end, because that call fires
        // the listener right away.
        mMyDesignFragment = new MyDesignFragment(this);
        mMarketFragment = new MarketFragment(this);
        mFloatButtonFragment = new FloatButtonFragment(this);
        mMySettActivity = new MySettActivity(this);

        MainActivityHelper.disableShiftMode(mNavigation);
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Every case swaps the frame's content with commitAllowingStateLoss, so the swap
                // still commits after state has been saved, at the risk of that change being lost
                // on restore. Returning true for any item id marks the tapped item as selected,
                // even when no case matches it.
                switch (item.getItemId()) {
                    case R.id.id_menu_bind:
                        //绑定
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mFloatButtonFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_lib:
                        //市场
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mMarketFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_setting:
                        //设置
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mMySettActivity).commitAllowingStateLoss();
                        break;
                }
                return true;


            }
        });
        // Selecting the item in code fires the listener, which is what puts the market fragment on
        // screen at startup.
        mNavigation.setSelectedItemId(R.id.id_menu_lib);
    }

}
