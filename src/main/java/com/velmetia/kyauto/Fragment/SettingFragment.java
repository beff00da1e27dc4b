/*
 * Settings screen: it shows a nickname, a device identifier and the app version, and turns taps on
 * its rows into actions. Those actions are opening other activities, an upgrade check, a feedback
 * mail, a backup/restore menu or an exit confirmation. ButterKnife binds the views in onCreateView
 * and unbinds them in onDestroyView, and onViewClicked dispatches each tap by view id. mContext
 * comes from the one-argument constructor or, when that was not used, from the activity stored in
 * onAttach. Most helpers read mContext, so they depend on onCreateView having run first. Backup
 * and restore ask for storage permissions before opening their activities.
 */
package com.velmetia.kyauto.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmetia.kyauto.Activity.PermissionActivity;
import com.velmetia.kyauto.Activity.ReadAtFileActivity;
import com.velmetia.kyauto.Activity.ReadFolderActivity;
import com.velmetia.kyauto.Activity.TipActivity;
import com.velmetia.kyauto.Base.ByWebViewActivity;
import com.velmetia.kyauto.Activity.WhyActivity;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.ClickUtils;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.HttpUtilNew;
import com.velmetia.kyauto.Util.LayoutDialogUtil;
import com.velmetia.kyauto.Util.LogUtil;
import com.velmetia.kyauto.Util.PhoneUtil;
import com.velmetia.kyauto.Util.StateBarUtil;
import com.velmetia.kyauto.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.velmetia.kyauto.alipay.AliPayModel;
import com.velmetia.kyauto.alipay.AliPaySuccesBean;
import com.velmetia.kyauto.alipay.AliPayTool;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.tencent.bugly.beta.Beta;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers the extra constructor. When the framework recreates the fragment it
 * uses the no-argument constructor, leaving mContext null until onCreateView fills it from the
 * activity.
 */
@SuppressLint("ValidFragment")
public class SettingFragment extends Fragment {

    private static final String TAG = "SettingFragment";
    /**
     * Bound fields are package-visible rather than private, because the generated binder assigns
     * them directly.
     */
    @Bind(R.id.id_server_text)
    TextView mIdServerText;
    @Bind(R.id.id_server)
    LinearLayout mIdServer;
    @Bind(R.id.id_server_line)
    View mIdServerLine;
    @Bind(R.id.id_bt_exit)
    TextView mIdBtExit;
    /**
     * Set either by the constructor or by the fallback in onCreateView. copyID, sendMail,
     * getVersion and saveAndReset all read it.
     */
    private Context mContext;
    /**
     * Stored in onAttach, which runs before onCreateView, so getMyActivity is non-null when the
     * context fallback needs it.
     */
    private Activity mActivity;
    /**
     * Shared by every launch in this class, so it holds only the most recently built intent.
     */
    private Intent mIntent;

    private String mQuickerAPPIMG;

    private Dialog mDialog;
    private String mFilePath;
    private FileInputStream mInputStream;
    @Bind(R.id.id_nickname)
    TextView mIdNickname;
    @Bind(R.id.id_userid)
    TextView mIdUserid;
    @Bind(R.id.id_copy)
    TextView mIdCopy;
    @Bind(R.id.id_user_layout)
    LinearLayout mIdUserLayout;
    @Bind(R.id.id_bt_quetion)
    LinearLayout mIdBtQuetion;
    @Bind(R.id.id_bt_tip)
    LinearLayout mIdBtTip;
    @Bind(R.id.id_bt_why)
    LinearLayout mIdBtWhy;
    @Bind(R.id.id_version)
    TextView mIdVersion;
    @Bind(R.id.id_bt_update)
    LinearLayout mIdBtUpdate;
    @Bind(R.id.id_permission)
    LinearLayout mIdPermission;
    @Bind(R.id.id_private)
    LinearLayout mIdPrivate;
    @Bind(R.id.img_user_logo)
    RoundedImageView mImgUserLogo;
    @Bind(R.id.id_bt_save)
    LinearLayout mIdBtSave;

    @SuppressLint("ValidFragment")
    public SettingFragment() {
    }

    @SuppressLint("ValidFragment")
    public SettingFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This fallback must come before DataUtil.getNickName below, which reads mContext.
        if (mContext == null) {
            mContext = getMyActivity();
        }
        // With a null parent, the layout_* attributes on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_setting, null);
        // Binding must happen before the fields below are used; until then mIdNickname and
        // mIdUserid are null.
        ButterKnife.bind(this, view);
        StateBarUtil.immersive(getActivity());
        String nickName = DataUtil.getNickName(mContext);
        mIdNickname.setText(nickName);
        // A long-press on the identifier copies it. Returning true consumes the event.
        mIdUserid.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyID();
                return true;
            }
        });
        return view;
    }

    /**
     * Vibrates as feedback, puts PhoneUtil.getIMEI's value on the clipboard through
     * ClipboardManager.setText, and then shows a confirmation toast.
     */
    private void copyID() {
        ClickUtils.onlyVibrate(mContext);
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(PhoneUtil.getIMEI(mContext));
        ToastUtil.info(getString(R.string.cp));
    }

    @Override
    public void onResume() {
        // Version and identifier are refreshed every time the screen resumes, not only when it is
        // created.
        super.onResume();
        // If getVersion returns "1.2.0", the label becomes the now_version string followed by
        // "1.2.0". If the lookup failed, only the prefix is shown.
        mIdVersion.setText(getString(R.string.now_version) + getVersion());
        mIdUserid.setText(PhoneUtil.getIMEI(MyApp.getContext()));
    }


    /**
     * The generated binder attaches a listener to each id listed here, so a new clickable row
     * needs its id added both here and as a case below.
     */
    @OnClick({R.id.id_copy, R.id.id_server, R.id.id_permission, R.id.id_bt_why,
            R.id.id_private, R.id.id_bt_tip, R.id.id_bt_quetion, R.id.id_bt_exit,
            R.id.id_bt_update, R.id.id_bt_save, R.id.id_nickname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_copy:
               copyID();
                break;
            case R.id.id_bt_save:
                saveAndReset();
                break;
            case R.id.id_bt_quetion:
                // The question row goes straight to the mail composer.
                sendMail();
                break;
            case R.id.id_bt_tip:
                mIntent = new Intent(mContext, TipActivity.class);
                startActivity(mIntent);
                break;
            case R.id.id_bt_why:
                mIntent = new Intent(mContext, WhyActivity.class);
                startActivity(mIntent);
                break;
            case R.id.id_bt_update:
                // Asks the Bugly upgrade module to check for a newer app version.
                Beta.checkUpgrade();
                break;
            case R.id.id_permission:
                mIntent = new Intent(mContext, PermissionActivity.class);
                startActivity(mIntent);
                break;
            case R.id.id_server:
                // The service-terms and privacy rows both open a bundled HTML asset in
                // ByWebViewActivity, passing the title and URL as extras.
                mIntent = new Intent(mContext, ByWebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", "file:///android_asset/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(mContext, ByWebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", "file:///android_asset/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_bt_exit:
                // The exit runs only when the confirm button is pressed; cancelling does nothing.
                LayoutDialogUtil.showSureDialog(mContext, false, "温馨提示", "您是否要退出APP?", true, true, "取消",
                        "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean sure) {
                                if (sure) {
                                    MyApp.getInstance().exit();
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Shows a two-entry bottom menu: position 0 is backup (ReadFolderActivity) and position 1 is
     * restore (ReadAtFileActivity). Storage permissions are requested after the choice, whichever
     * entry is picked.
     */
    private void saveAndReset() {
        List<LayoutDialogUtil.MenuBean> list = new ArrayList<>();
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.r_save, "备份数据", null));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.r_reset, "还原备份", null));
        LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, list, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(final int position) {
                // Both the permission request and the launches use the application context.
                // Starting an activity from a non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK, which is why it is added to both intents.
                Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        // position is declared final so this later callback can read it. Any value
                        // other than 0 or 1 does nothing.
                        switch (position) {
                            case 0:
                                mIntent = new Intent(MyApp.getContext(), ReadFolderActivity.class); //打开文件夹页面
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(mIntent);
                                break;
                            case 1:
                                mIntent = new Intent(MyApp.getContext(), ReadAtFileActivity.class); //打开文件页面
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(mIntent);
                                break;
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // If either storage permission is refused, only a warning toast appears
                        // and no activity opens.
                        ToastUtil.warning("缺少必要权限");
                    }
                });

            }
        }, false);
    }


    private void AliPay() {
        String payID = TimeUtils.getPayID();
        String describe = PhoneUtil.getIMEI(mContext) + "连点VIP费用";

        HttpUtilNew.getInstance().pay(payID, "QuickerVIP费用", "alipay", 10, describe);

        AliPayModel aliPayModel = new AliPayModel(payID, "10.00", "QuickerVIP费用", describe);
        AliPayTool.aliPay(((Activity) mContext), AliPayTool.APP_ID, true,
                AliPayTool.RSA_KEY, aliPayModel, new AliPayTool.OnSuccessAndErrorListener() {
                    @Override
                    public void onSuccess(String message, AliPaySuccesBean aliPaySuccesBean) {
                        int money = (int) Double.parseDouble(aliPaySuccesBean.getAlipay_trade_app_pay_response().getTotal_amount());
                        LogUtil.d(TAG, "支付成功：" + money);
                        if (money >= 10) {
                            DataUtil.setLocalPay(mContext, true);
                            DataUtil.setVip(mContext, true);
                        }

                    }

                    @Override
                    public void onError(String error) {
                        LogUtil.d(TAG, "支付识别：" + error);
                    }

                });
    }

    /**
     * 问题反馈
     */
    private void questionMethod() {
        List<LayoutDialogUtil.MenuBean> list = new ArrayList<>();
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.qq, "QQ联系", null));
        list.add(new LayoutDialogUtil.MenuBean(R.drawable.email, "发送邮件", null));
        LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, list, new LayoutDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        jumpQQ();
                        break;
                    case 1:
                        sendMail();
                        break;
                }
            }
        }, false);
    }


    private void jumpQQ() {
        if (isQQClientAvailable(mContext)) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1";//uin是发送过去的qq号码
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            ToastUtil.warning("请安装QQ客户端");
        }
    }

    /**
     * Scans the installed-package list for an exact package-name match and stops at the first hit.
     * A null list, or no match, yields false.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * ACTION_SENDTO with a mailto URI restricts the chooser to mail apps. The body lists brand,
     * model, Android version and identifier on separate lines, followed by the qsn prompt string.
     */
    private void sendMail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String message = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n"
                    + getString(R.string.pdn) + PhoneUtil.getModel() + "\n"
                    + "【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n"
                    + "【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n"
                    + getString(R.string.qsn);
            Uri uri = Uri.parse("mailto:feedback@mail.example");
            intent.setData(uri);
            // The subject is the bmd string followed by the current version name.
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            intent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    /**
     * Returns this package's versionName. If the lookup throws, it returns the empty string it
     * started with.
     */
    private String getVersion() {
        PackageInfo packInfo;
        String version = "";
        try {
            String packageName = mContext.getPackageName();
            PackageManager packageManager = mContext.getPackageManager();
            packInfo = packageManager.getPackageInfo(packageName, 0);
            version = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the fragment stops referencing the destroyed view hierarchy,
        // for example while it sits on the back stack.
        ButterKnife.unbind(this);
    }
}
