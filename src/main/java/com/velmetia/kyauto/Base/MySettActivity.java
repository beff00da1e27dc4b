/*
 * Builds the settings and account screen as a support-library fragment. onCreateView inflates the
 * layout, has ButterKnife bind the view fields, wires the click handlers, registers with EventBus
 * and then calls getData. getData either draws the stored state at once through freshView or, when
 * a network and a session ID are present, fetches the user record through HttpUtilXYPro and draws
 * in its callback. Login state lives in DataUtil (session ID, Wx flag, nickname, avatar, VIP flag,
 * expiry) and is shared by the login events, logout, offline and ID-reset paths, each of which
 * rewrites it and then calls freshView. The other handlers open activities, dialogs, share and
 * mail intents or the upgrade check.
 */
package com.velmetia.kyauto.Base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ZxindSDK.ZxingSdk;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velmetia.kyauto.Activity.KYMainActivity;
import com.velmetia.kyauto.Activity.KyPayMoneyActivity;
import com.velmetia.kyauto.Activity.PermissionActivity;
import com.velmetia.kyauto.Auto.ActionData;
import com.velmetia.kyauto.Base.ByWebViewActivity;
import com.velmetia.kyauto.Base.ThreeAD.ADSDK;
import com.velmetia.kyauto.Base.View.MyButtomView;
import com.velmetia.kyauto.Base.View.MyNameDetailView;
import com.velmetia.kyauto.Bean.LoginDevSuccessBean;
import com.velmetia.kyauto.Bean.LoginWxSuccessBean;
import com.velmetia.kyauto.Bean.QQBean;
import com.velmetia.kyauto.Bean.ZxingBean;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.ActivityUtil;
import com.velmetia.kyauto.Util.ClickUtils;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.FileUtils;
import com.velmetia.kyauto.Util.HttpUtilXYPro;
import com.velmetia.kyauto.Util.ImgUtil;
import com.velmetia.kyauto.Util.LayoutDialogUtil;
import com.velmetia.kyauto.Util.LogUtil;
import com.velmetia.kyauto.Util.PhoneUtil;
import com.velmetia.kyauto.Util.RandomUtil;
import com.velmetia.kyauto.inteface.OnBasicListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.bugly.beta.Beta;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lint's ValidFragment check is suppressed because the class declares a constructor taking a
 * Context alongside the empty one.
 */
@SuppressLint("ValidFragment")
public class MySettActivity extends Fragment {
    /**
     * Set in onAttach and returned by getMyActivity; it is separate from mContext, which comes
     * from the constructor.
     */
    private Activity mActivity;

    private static final String TAG = "MySettActivity";
    @Bind(R.id.id_gdt_layout)
    LinearLayout mIdGdtLayout;
    @Bind(R.id.img_user_logo)
    RoundedImageView mImgUserLogo;
    @Bind(R.id.id_user_name)
    TextView mIdUserName;
    @Bind(R.id.id_user_id)
    TextView mIdUserId;
    @Bind(R.id.id_user_id_copy)
    ImageView mIdUserIdCopy;
    @Bind(R.id.id_user_id_layout)
    LinearLayout mIdUserIdLayout;
    @Bind(R.id.id_offtime)
    TextView mIdOfftime;
    @Bind(R.id.id_user_layout)
    LinearLayout mIdUserLayout;
    @Bind(R.id.id_vip_help)
    ImageView mIdVipHelp;
    @Bind(R.id.id_vip_yes)
    ImageView mIdVipYes;
    @Bind(R.id.id_vip_no)
    ImageView mIdVipNo;
    @Bind(R.id.id_login_layout)
    LinearLayout mIdLoginLayout;
    @Bind(R.id.id_vip_layout)
    RelativeLayout mIdVipLayout;
    @Bind(R.id.id_bt_zxing)
    MyNameDetailView mIdBtZxing;
    @Bind(R.id.id_bt_zxing_line)
    View mIdBtZxingLine;
    @Bind(R.id.id_hide_layout)
    LinearLayout mIdHideLayout;
    @Bind(R.id.id_bt_ad)
    MyNameDetailView mIdBtAd;
    @Bind(R.id.id_bt_ad_line)
    View mIdBtAdLine;
    @Bind(R.id.id_bt_quetion)
    MyNameDetailView mIdBtQuetion;
    @Bind(R.id.id_bt_update)
    MyNameDetailView mIdBtUpdate;
    @Bind(R.id.id_bt_share)
    MyNameDetailView mIdBtShare;
    @Bind(R.id.id_permission)
    MyNameDetailView mIdPermission;
    @Bind(R.id.id_server)
    MyNameDetailView mIdServer;
    @Bind(R.id.id_server_line)
    View mIdServerLine;
    @Bind(R.id.id_private)
    MyNameDetailView mIdPrivate;
    @Bind(R.id.id_login_out)
    MyNameDetailView mIdLoginOut;
    @Bind(R.id.id_bt_exit)
    TextView mIdBtExit;

    private ArrayList<QQBean> mQqBeanArrayList;//qq群
    /**
     * Holds the path ImgUtil returns when showZxingDialog saves the QR card; that path is then
     * passed to the share call.
     */
    private String mZxingImgPath;

    /**
     * Shared by the permission, service-agreement and privacy handlers; each click overwrites it
     * before calling startActivity.
     */
    private Intent mIntent;

    /**
     * Supplied by the one-argument constructor, or the attached Activity when the framework
     * re-creates the fragment, and used for dialogs, Glide loads, the clipboard, package lookups
     * and intents.
     */
    private Context mContext;

    @SuppressLint("ValidFragment")
    public MySettActivity(Context context) {
        mContext = context;
    }


    /**
     * No-argument constructor that the framework can use to re-create the fragment; it sets no
     * fields, and onCreateView takes the attached Activity as the context.
     */
    @SuppressLint("ValidFragment")
    public MySettActivity() {
    }


    /**
     * Keeps the host activity for getMyActivity; this override uses the Activity overload of
     * onAttach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getMyActivity();
        }
        // Inflated with no parent, so the root's layout params are not resolved against the
        // container; the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_setting, null);

        // Binding must come first because setClick, setResetID and the visibility changes below
        // all dereference bound fields.
        ButterKnife.bind(this, view);

        LogUtil.d(TAG, "onCreateView:------");
        // Appends the version name to the update row; getVersion yields an empty string if the
        // package lookup fails.
        mIdBtUpdate.setDetail(getString(R.string.now_version) + getVersion());
        setClick();

        // Registered while the view exists: onDestroyView unregisters. EventBus would reject a
        // second registration with an exception, hence the isRegistered guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setResetID();
        // With ADSDK.mIsGDT set, the VIP help icon, the ad-support row and its divider are hidden,
        // otherwise all three are shown; freshView later sets the help icon again according to
        // login state.
        if (ADSDK.mIsGDT) {
            mIdVipHelp.setVisibility(View.GONE);

            mIdBtAd.setVisibility(View.GONE);
            mIdBtAdLine.setVisibility(View.GONE);

        } else {
            mIdBtAd.setVisibility(View.VISIBLE);
            mIdBtAdLine.setVisibility(View.VISIBLE);
            mIdVipHelp.setVisibility(View.VISIBLE);
        }


        // Called last so freshView works on views that are already bound and configured.
        getData();
        return view;
    }

    /**
     * 初始化重置ID
     */
    private void setResetID() {
        mIdBtExit.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Without a session, or for a Wx-based account, nothing happens; returning true
                // still consumes the long-press so that no click follows it.
                if (TextUtils.isEmpty(DataUtil.getSessionID(MyApp.getContext())) || DataUtil.getLoginByWx(MyApp.getContext())) {
                    return true;
                }

                LayoutDialogUtil.showSureDialog(mContext, true, "重置用户ID", "重置ID将导致VIP失效，您是否要重置ID？", true, true, "点错了", "确定重置", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean sure) {
                        if (sure) {
                            // The new ID is the value of RandomUtil.getRandomNum(10, 100)
                            // concatenated with PhoneUtil.getIMEI; if the first returns 57 and the
                            // second returns X, the ID is "57X".
                            String newID = RandomUtil.getRandomNum(10, 100) + PhoneUtil.getIMEI(mContext);
                            DataUtil.setUserID(MyApp.getContext(), newID);
                            FileUtils.saveIDFile(newID);

                            PhoneUtil.getIMEI(MyApp.getContext());
                            // Clearing the registered flag before regist("phone") lets the server
                            // registration run again for the new ID.
                            DataUtil.setUserHasRegist(MyApp.getContext(), false);
                            HttpUtilXYPro.getInstance().regist("phone", new OnBasicListener() {
                                @Override
                                public void result(boolean isOk, String message) {
                                    ToastUtil.success("ID重置完成！");
                                }
                            });

                        }
                    }
                });
                return true;
            }
        });
    }


    /**
     * Runs on the main thread after a Wx login: it marks the account as Wx-based and registers
     * with type "wx". On success findUserBean reloads the record and redraws; on failure the
     * server message is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginWxSuccessBean event) {
        DataUtil.setLoginByWx(MyApp.getContext(), true);
        HttpUtilXYPro.getInstance().regist("wx", new OnBasicListener() {
            @Override
            public void result(boolean isOk, String message) {
                if (isOk) {
                    findUserBean();
                } else {
                    ToastUtil.err(message);
                }

            }
        });
    }

    /**
     * After a device login it re-fetches the user record and redraws whatever the result; unlike
     * findUserBean, the offline callback here takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginDevSuccessBean event) {

        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean isOk, String message) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean isOffLine) {

            }
        });
    }

    /**
     * Vibrates, puts PhoneUtil.getIMEI on the clipboard and shows a toast; joinQQGroup01 calls it
     * for VIP users.
     */
    private void copyID() {
        ClickUtils.onlyVibrate(mContext);
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
        cmb.setText(PhoneUtil.getIMEI(mContext));
        ToastUtil.info(getString(R.string.cp));
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d(TAG, "setUserVisibleHint mName=");
    }

    /**
     * DES: 刷新内容
     */
    private void freshView() {
        LogUtil.d(TAG, "freshView:" + DataUtil.getSessionID(MyApp.getContext()));
        // Views not bound (not yet, or unbound by onDestroyView): nothing to draw.
        if (mIdUserName == null) {
            return;
        }
        try {

            // A non-empty session ID counts as logged in: the ID row, QR row and logout row are
            // shown and the VIP help icon is hidden.
            if (!TextUtils.isEmpty(DataUtil.getSessionID(MyApp.getContext()))) {

                mIdVipHelp.setVisibility(View.GONE);

                mIdBtZxing.setVisibility(View.VISIBLE);
                mIdBtZxingLine.setVisibility(View.VISIBLE);

                mIdUserIdLayout.setVisibility(View.VISIBLE);
                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));

                // Wx accounts show the stored nickname and avatar URL; device accounts show brand
                // and model separated by a carriage return, with the app icon.
                if (DataUtil.getLoginByWx(MyApp.getContext())) {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdUserName.setText(DataUtil.getWxNickName(MyApp.getContext()));
                    Glide.with(mContext).load(DataUtil.getWxImg(MyApp.getContext())).into(mImgUserLogo);
                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                    Glide.with(mContext).load(R.drawable.icon).into(mImgUserLogo);
                }

                // For VIP the expiry line is shown unless ADSDK.mIsGDT is set, the tick icon is
                // shown and the purchase banner is hidden; non-VIP reverses the icons and shows
                // the banner.
                if (DataUtil.getVip(MyApp.getContext())) {
                    mIdOfftime.setVisibility(View.VISIBLE);

                    if (ADSDK.mIsGDT) {
                        mIdOfftime.setVisibility(View.GONE);
                    } else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }

                    mIdOfftime.setText("会员到期时间：9999:99:99" + DataUtil.getOffTime(MyApp.getContext()));
                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipNo.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.GONE);
                } else {
                    mIdOfftime.setVisibility(View.GONE);
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipNo.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Logged out: the ID, QR and logout rows are hidden, a login prompt and the help
                // icon are shown, and every VIP indicator is hidden.
                mIdUserIdLayout.setVisibility(View.GONE);

                mIdBtZxing.setVisibility(View.GONE);
                mIdBtZxingLine.setVisibility(View.GONE);
                mIdVipHelp.setVisibility(View.VISIBLE);

                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(mContext).load(R.drawable.login_bg).into(mImgUserLogo);
                mIdOfftime.setText("备份数据，更安全");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipNo.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * DES: 获取网络数据
     */
    private void getData() {
        if (!isNetworkConnected(MyApp.getContext()) || TextUtils.isEmpty(DataUtil.getSessionID(MyApp.getContext())) == true) {
            freshView();
            return;
        }

        findUserBean();
    }

    /**
     * Fetches the user record and redraws when it completes, whether or not it succeeded. It is
     * package-private and is also called by the Wx login handler.
     */
    void findUserBean() {
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean isOk, String message) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean isOffLine) {
                // When the server reports the session as offline, the same DataUtil keys as logout
                // are cleared and the view is redrawn as logged out before the dialog opens.
                if (isOffLine) {
                    DataUtil.setWxID(MyApp.getContext(), "");
                    DataUtil.setWxNickName(MyApp.getContext(), "");
                    DataUtil.setWxImg(MyApp.getContext(), "");
                    DataUtil.setSessionID(MyApp.getContext(), "");
                    DataUtil.setVip(MyApp.getContext(), false);
                    DataUtil.setOffTime(MyApp.getContext(), "");
                    freshView();
                    LayoutDialogUtil.showSureDialog(mContext, false, "下线通知", "你的账号已经在其他设备登录，请重新登录！\n如非本人操作，则可能多个设备ID重复导致，请截图联系发邮件给管理员处理！", true, false, "退出系统", "重新登录", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean sure) {
                            // Re-login starts KYMainActivity from the application context, which
                            // needs FLAG_ACTIVITY_NEW_TASK; the other button exits the app through
                            // MyApp.
                            if (sure) {
                                Intent intent = new Intent(MyApp.getContext(), KYMainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(intent);
                            } else {
                                MyApp.getInstance().exit();
                            }
                        }
                    });
                }


            }
        });
    }

    /**
     * DES: 设置点击事件
     */
    private void setClick() {

        // Shows an ad through ADSDK and thanks the user whenever the callback runs, whatever
        // isFinished reports.
        mIdBtAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isFinished) {
                        ToastUtil.success("感谢支持！");
                    }
                });
            }
        });


        // Logout clears the session, Wx profile, VIP flag and expiry after confirmation and
        // redraws; no server call is made here.
        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

                LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "您是否要退出登录么？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean sure) {
                        if (sure) {
                            DataUtil.setWxID(MyApp.getContext(), "");
                            DataUtil.setWxNickName(MyApp.getContext(), "");
                            DataUtil.setWxImg(MyApp.getContext(), "");
                            DataUtil.setSessionID(MyApp.getContext(), "");
                            DataUtil.setVip(MyApp.getContext(), false);
                            DataUtil.setOffTime(MyApp.getContext(), "");
                            freshView();
                        }
                    }
                });

            }

            @Override
            public void onChecked(boolean isOk) {

            }
        });


        mIdPermission.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(mContext, PermissionActivity.class);
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isOk) {

            }
        });


        // The agreement and privacy rows open KyWebViewActivity with a title and a page under
        // ADSDK.HOST.
        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(mContext, ByWebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                // The variant page is picked by prefix: a nowCheckVersion of "VV1" or "OP2" gives
                // HOST + "/serverv.html", while "AB3" gives HOST + "/server.html".
                if (ADSDK.nowCheckVersion.startsWith("VV") || ADSDK.nowCheckVersion.startsWith("OP")) {
                    mIntent.putExtra("url", ADSDK.HOST + "/serverv.html");
                } else {
                    mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                }

                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isOk) {

            }
        });

        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

                mIntent = new Intent(mContext, ByWebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                // Same prefix rule as the agreement row, choosing between privatev.html and
                // private.html.
                if (ADSDK.nowCheckVersion.startsWith("VV") || ADSDK.nowCheckVersion.startsWith("OP")) {
                    mIntent.putExtra("url", ADSDK.HOST + "/privatev.html");
                } else {
                    mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                }

                startActivity(mIntent);

            }

            @Override
            public void onChecked(boolean isOk) {

            }
        });

        // The QR row vibrates and then opens the user QR dialog.
        mIdBtZxing.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ClickUtils.onlyVibrate(mContext);
                showZxingDialog();

            }

            @Override
            public void onChecked(boolean isOk) {

            }
        });

        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Bugly's Beta.checkUpgrade runs the manual update check.
                Beta.checkUpgrade();
            }

            @Override
            public void onChecked(boolean isOk) {

            }
        });

        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                sendMail();
            }

            @Override
            public void onChecked(boolean isOk) {

            }
        });

        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ShareApk();
            }

            @Override
            public void onChecked(boolean isOk) {

            }
        });

    }


    /**
     * ButterKnife routes taps on these five views here; the generated binder wraps each one in a
     * debouncing listener and passes the tapped view.
     */
    @OnClick({R.id.id_login_layout, R.id.id_user_id_copy, R.id.id_vip_help, R.id.id_vip_layout, R.id.id_bt_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.id_user_id_copy:
                // Copies through ActionNormalSDK, unlike copyID, and does not vibrate.
                ActionNormalSDK.getInstance().setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
                break;
            case R.id.id_vip_help:
                // Opens a bottom dialog about VIP whose inner section is hidden when ADSDK.mIsGDT
                // is set; both of its buttons just dismiss it.
                Dialog dialog = LayoutDialogUtil.createBottomDailog(mContext, R.layout.dialog_ky_vip_help, false);
                LinearLayout hideLayout = dialog.findViewById(R.id.id_hide_vip_help);
                if (ADSDK.mIsGDT) {
                    hideLayout.setVisibility(View.GONE);
                } else {
                    hideLayout.setVisibility(View.VISIBLE);
                }
                MyButtomView myButtomView = dialog.findViewById(R.id.id_my_buttomview);
                myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                    @Override
                    public void onCancelClick(View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSureClick(View view) {
                        dialog.dismiss();
                    }
                });


                break;
            case R.id.id_login_layout:
                MyApp.getInstance().checkLogin(mContext);
                break;

            case R.id.id_vip_layout:
                // A true result from checkLogin ends the handler, so only a false result goes on
                // to open KyPayMoneyActivity.
                if (MyApp.getInstance().checkLogin(mContext)) {
                    return;
                }
                ActivityUtil.skipActivity(mContext, KyPayMoneyActivity.class);
                break;
            case R.id.id_bt_exit:
                // A plain tap asks before exiting; the long-press on this view is the ID reset set
                // up in setResetID.
                LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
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
     * DES: 显示用户二维码，确认后保存并分享
     */
    private void showZxingDialog() {
        final Dialog dialog = LayoutDialogUtil.createDailog(mContext, R.layout.dialog_zxing_user);
        ImageView mIdImg = dialog.findViewById(R.id.id_img);
        final LinearLayout mIdCodeLayout = dialog.findViewById(R.id.id_code_layout);
        TextView mTvSure = dialog.findViewById(R.id.tv_sure);
        TextView mTvCancel = dialog.findViewById(R.id.tv_cancel);
        ZxingBean zxingBean = new ZxingBean();
        zxingBean.setType(ActionData.ZXING_TYPE_USER);
        zxingBean.setUserBrand(PhoneUtil.getBrand());
        zxingBean.setUserModel(PhoneUtil.getModel());
        zxingBean.setUserID(PhoneUtil.getIMEI(MyApp.getContext()));
        Bitmap bitmap = ZxingSdk.createQRCode(new Gson().toJson(zxingBean), 500, BitmapFactory.decodeResource(getResources(), R.drawable.icon));//调用中的第三个参数，是要中间图片的bitmap形式
        // If ZxingSdk returns null, the image view keeps whatever the layout gives it.
        if (null != bitmap) {
            mIdImg.setImageBitmap(bitmap);
        }
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Bitmap bitmap = ImgUtil.viewToBitmap(mIdCodeLayout);
                mZxingImgPath = ImgUtil.saveBitmpToAPPFileJPG(bitmap, PhoneUtil.getIMEI(mContext) + "ZxingCode");
                LogUtil.d(TAG, mZxingImgPath);
                MyApp.getInstance().shareImg(MyApp.getContext(), mZxingImgPath);
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Builds a mailto intent whose subject carries the version and whose body lists brand, model,
     * Android version and ID. If no app can handle it, startActivity throws and a warning toast is
     * shown instead.
     */
    private void sendMail() {
        try {
            Intent myIntent = new Intent(android.content.Intent.ACTION_SENDTO);
            String contentT = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" + getString(R.string.pdn) + PhoneUtil.getModel() + "\n【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + getString(R.string.qsn);
            myIntent.setData(Uri.parse("mailto:feedback@mail.example"));
            myIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            myIntent.putExtra(android.content.Intent.EXTRA_TEXT, contentT);
            startActivity(myIntent);
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.pnsp));
            e.printStackTrace();
        }

    }

    /**
     * Shares a store-page URL built from the package name as plain text through the system
     * chooser.
     */
    private void ShareApk() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + mContext.getPackageName());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
    }

    /**
     * DES: 获取版本
     */
    private String getVersion() {
        String versionName = "";
        try {
            String pkName = mContext.getPackageName();
            versionName = mContext.getPackageManager().getPackageInfo(pkName, 0).versionName;
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    @Override
    public void onDestroyView() {
        // After this, ButterKnife.unbind sets every bound field to null; callbacks that arrive
        // later depend on freshView's check of the bound views. Login events reach the fragment
        // again once onCreateView registers it anew.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * 发起添加群流程。
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     */
    public boolean joinQQGroup01(String key) {
        // VIP users also get their ID copied to the clipboard before the deep link is launched;
        // the key is appended to a link whose inner URL is already percent-encoded.
        if (DataUtil.getVip(mContext)) {
            copyID();
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtil.warning("未安装手Q或安装的版本不支持!");
            return false;
        }
    }


    /**
     * Sorts the list in place in ascending getLeve1 order, and equal levels compare as 0; levels
     * 3, 1, 2 come out as 1, 2, 3.
     */
    private static void sortList(List<QQBean> list) {
        Collections.sort(list, new Comparator<QQBean>() {
            @Override
            public int compare(QQBean o1, QQBean o2) {
                // 升序
                if (o1.getLeve1() > o2.getLeve1()) {
                    return 1;
                } else if (o1.getLeve1() == o2.getLeve1()) {
                    return 0;
                } else {
                    return -1;
                }

            }
        });
    }

    /**
     * DES: 检查网络是否通
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


}
