/*
 * Shows a checklist of permissions: accessibility (checkAs), float (CheckUtil.checkOp), the
 * permission behind the mIdXiaomi row, and notification-listener access, plus a button to the
 * app's own settings page. Each row has a yes icon and label, shown when its check passes, and a
 * no icon and button, shown when it fails. onCreate binds the views, wires the title bar (back
 * finishes, menu opens the privacy-policy web page) and hides the vendor row on other phones.
 * onResume re-runs the four checks and sets visibility. onViewClicked sends each button to the
 * matching settings screen, some only after a step-by-step dialog.
 */
package com.velmetia.kyauto.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmetia.kyauto.Base.ByWebViewActivity;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Base.ThreeAD.ADSDK;
import com.velmetia.kyauto.R;
import com.xiaoyi.intentsdklibrary.CheckUtil;
import com.velmetia.kyauto.Util.LayoutDialogUtil;
import com.velmetia.kyauto.Util.NoticUtil;
import com.velmetia.kyauto.Util.PhoneUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;

public class PermissionActivity extends AppCompatActivity {

    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdTitleBar;

    @Bind(R.id.id_as_yes)
    ImageView mIdAsYes;
    @Bind(R.id.id_as_no)
    ImageView mIdAsNo;
    @Bind(R.id.id_as)
    TextView mIdAs;
    @Bind(R.id.id_as_bt)
    TextView mIdAsBt;
    @Bind(R.id.id_float_yes)
    ImageView mIdFloatYes;
    @Bind(R.id.id_float_no)
    ImageView mIdFloatNo;
    @Bind(R.id.id_float)
    TextView mIdFloat;
    @Bind(R.id.id_float_bt)
    TextView mIdFloatBt;
    @Bind(R.id.id_xiaomi_yes)
    ImageView mIdXiaomiYes;
    @Bind(R.id.id_xiaomi_no)
    ImageView mIdXiaomiNo;
    @Bind(R.id.id_xiaomi)
    TextView mIdXiaomi;
    @Bind(R.id.id_xiaomi_bt)
    TextView mIdXiaomiBt;
    @Bind(R.id.id_xiaomi_layout)
    LinearLayout mIdXiaomiLayout;
    @Bind(R.id.id_xiaomi_layout_line)
    View mIdXiaomiLayoutLine;
    @Bind(R.id.id_notic_yes)
    ImageView mIdNoticYes;
    @Bind(R.id.id_notic_no)
    ImageView mIdNoticNo;
    @Bind(R.id.id_notic)
    TextView mIdNotic;
    @Bind(R.id.id_notic_bt)
    TextView mIdNoticBt;
    @Bind(R.id.id_other_bt)
    TextView mIdOtherBt;
    /**
     * Holds only the intent built for the privacy-policy page in the title-bar menu handler;
     * nothing else reads it.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission);

        // Binding must follow setContentView, because the ViewBinder looks the ids up in the
        // layout just inflated and throws if any is missing.
        ButterKnife.bind(this);

        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {

                finish();

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                mIntent = new Intent(PermissionActivity.this, ByWebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                // ByWebViewActivity receives a page title and a URL formed by appending
                // /private.html to ADSDK.HOST.
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }
        });


        // The vendor row and its divider line are shown only when PhoneUtil.getPhoneCompany()
        // returns exactly the compared lowercase string. GONE also removes the space they take, so
        // other phones see three rows. onResume still updates that row's children either way,
        // which has no visible effect while the parent is GONE.
        if (PhoneUtil.getPhoneCompany().equals("xiaomi")) {
            mIdXiaomiLayout.setVisibility(View.VISIBLE);
            mIdXiaomiLayoutLine.setVisibility(View.VISIBLE);
        } else {
            mIdXiaomiLayout.setVisibility(View.GONE);
            mIdXiaomiLayoutLine.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every check is redone on each resume rather than once in onCreate. After the user grants
        // a permission in system settings and comes back, the row switches state without the
        // screen being reopened.
        boolean isAs = ActionAsSDK.getInstance().checkAs(MyApp.getContext());

        boolean isFloat = CheckUtil.checkOp(PermissionActivity.this);

        boolean isXiaoMiOP = CheckUtil.checkXiaoMiOP(PermissionActivity.this);

        boolean isNotic = NoticUtil.notificationListenerEnable(MyApp.getContext());

        // Each row follows the same rule: a true check shows the yes icon and its label and hides
        // the no icon and its button, and false does the reverse. For example, isAs false leaves
        // mIdAsNo and mIdAsBt visible so the user can tap through to fix it.
        mIdAsYes.setVisibility(isAs ? View.VISIBLE : View.GONE);
        mIdAs.setVisibility(isAs ? View.VISIBLE : View.GONE);
        mIdAsNo.setVisibility(isAs ? View.GONE : View.VISIBLE);
        mIdAsBt.setVisibility(isAs ? View.GONE : View.VISIBLE);

        mIdFloatYes.setVisibility(isFloat ? View.VISIBLE : View.GONE);
        mIdFloat.setVisibility(isFloat ? View.VISIBLE : View.GONE);
        mIdFloatNo.setVisibility(isFloat ? View.GONE : View.VISIBLE);
        mIdFloatBt.setVisibility(isFloat ? View.GONE : View.VISIBLE);

        mIdXiaomiYes.setVisibility(isXiaoMiOP ? View.VISIBLE : View.GONE);
        mIdXiaomi.setVisibility(isXiaoMiOP ? View.VISIBLE : View.GONE);
        mIdXiaomiNo.setVisibility(isXiaoMiOP ? View.GONE : View.VISIBLE);
        mIdXiaomiBt.setVisibility(isXiaoMiOP ? View.GONE : View.VISIBLE);

        mIdNoticYes.setVisibility(isNotic ? View.VISIBLE : View.GONE);
        mIdNotic.setVisibility(isNotic ? View.VISIBLE : View.GONE);
        mIdNoticNo.setVisibility(isNotic ? View.GONE : View.VISIBLE);
        mIdNoticBt.setVisibility(isNotic ? View.GONE : View.VISIBLE);

    }

    /**
     * The five ids match the listeners set up in PermissionActivity$$ViewBinder, which all call
     * this one method, so the switch on view.getId() decides the action.
     */
    @OnClick({R.id.id_as_bt, R.id.id_float_bt, R.id.id_xiaomi_bt, R.id.id_notic_bt, R.id.id_other_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_as_bt:

                // Both branches open the accessibility settings only when the dialog reports
                // isSure true; cancelling does nothing. The vendor branch's step text adds one
                // more intermediate menu, and its toast names that menu instead of the service.
                if (PhoneUtil.getPhoneCompany().equals("xiaomi")) {
                    LayoutDialogUtil.showSureDialog(PermissionActivity.this, false, "操作步骤",
                            "请按以下步骤开启:\n无障碍>更多已下载到服务>自动执行>把开关打开\n\n注：如果一直提示无法开启，请重启一次手机！",
                            true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isSure) {

                                    if (isSure) {
                                        ToastUtil.warning("请找到：更多已下载的服务");
                                        ActionNormalSDK.getInstance().gotoAsSetting(PermissionActivity.this);
                                    }

                                }
                            });
                } else {

                    LayoutDialogUtil.showSureDialog(PermissionActivity.this, false, "操作步骤",
                            "请按以下步骤开启:\n无障碍>自动执行>把开关打开\n\n注：如果一直提示无法开启，请重启一次手机！",
                            true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isSure) {

                                    if (isSure) {
                                        ToastUtil.warning("找到自动执行，然后打开！");
                                        ActionNormalSDK.getInstance().gotoAsSetting(PermissionActivity.this);
                                    }

                                }
                            });

                }

                break;
            case R.id.id_float_bt:

                // The float row's button goes straight to its settings screen with no explanatory
                // dialog.
                ActionNormalSDK.getInstance().gotoFloatSetting(PermissionActivity.this);

                break;
            case R.id.id_xiaomi_bt:

                LayoutDialogUtil.showSureDialog(PermissionActivity.this, false, "操作步骤",
                        "请按以下步骤开启:\n\n应用详情>权限管理>后台弹出界面>点击允许\n\n",
                        true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isSure) {

                                if (isSure) {

                                    // Confirming opens the app's own settings page, where the step
                                    // text says the background pop-up permission is toggled.
                                    ActionNormalSDK.getInstance().gotoSelfSetting(PermissionActivity.this);

                                }

                            }
                        });

                break;
            case R.id.id_notic_bt:

                // Notification-listener access opens its settings screen directly, passing the
                // application context from MyApp rather than this activity.
                NoticUtil.gotoNotificationAccessSetting(MyApp.getContext());

                break;
            case R.id.id_other_bt:

                // Opens the same app settings page as the vendor row's button, but without the
                // confirmation dialog.
                ActionNormalSDK.getInstance().gotoSelfSetting(PermissionActivity.this);

                break;
        }
    }

}
