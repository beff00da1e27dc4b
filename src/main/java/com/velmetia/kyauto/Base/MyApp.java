/*
 * The Application. onCreate keeps the application context and the screen size in statics, follows
 * every open activity so that exit can close them all, and starts the timer of timed automations.
 * It is also the program's EventBus subscriber for the events that nothing on screen handles:
 * running automations and single actions (through ExecuteSDK), the GIF maker, the quick list of
 * automations and the image preview. checkLogin offers the login while nobody is logged in.
 */
package com.velmetia.kyauto.Base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.velmetia.kyauto.Auto.AlarmUtil;
import com.velmetia.kyauto.Auto.Enum.ActionEnum;
import com.velmetia.kyauto.Auto.ExecuteSDK;
import com.velmetia.kyauto.Auto.UpdateUiBean;
import com.velmetia.kyauto.Bean.DelayEndTime;
import com.velmetia.kyauto.Bean.DoActionBean;
import com.velmetia.kyauto.Bean.DoAutoBean;
import com.velmetia.kyauto.Bean.LoginDevSuccessBean;
import com.velmetia.kyauto.Bean.ShowImgBean;
import com.velmetia.kyauto.Method.Gif.GifMakeUtil;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.HttpUtilXYPro;
import com.velmetia.kyauto.Util.LayoutDialogUtil;
import com.velmetia.kyauto.inteface.OnBasicListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {

    private static MyApp mMyApp;
    private static Context mContext;
    public static int mWidth;
    public static int mHeight;

    private final List<Activity> mActivityList = new ArrayList<>();

    public static Context getContext() {
        return mContext;
    }

    public static MyApp getInstance() {
        return mMyApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMyApp = this;
        mContext = getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        ToastUtil.init(this);
        YYPerUtils.init(this);
        YYScreenCutSDK.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
        });
        EventBus.getDefault().register(this);
        startTime();
    }

    /**
     * Closes every open screen of the app.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }

    /**
     * Shares an image file of the app through its FileProvider.
     */
    public void shareImg(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, "com.velmetia.kyauto.fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享图片");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Returns true while nobody is logged in, after offering the login: its confirm registers
     * this phone and, on success, posts LoginDevSuccessBean. Returns false for a logged-in user.
     */
    public boolean checkLogin(Context context) {
        if (!TextUtils.isEmpty(DataUtil.getSessionID(mContext))) {
            return false;
        }
        LayoutDialogUtil.showSureDialog(context, true, "温馨提示", "您还没有登录，是否立即登录？", false, true, "取消", "登录", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean sure) {
                if (sure) {
                    HttpUtilXYPro.getInstance().regist("phone", new OnBasicListener() {
                        @Override
                        public void result(boolean isOk, String message) {
                            if (isOk) {
                                ToastUtil.success("登录成功！");
                                EventBus.getDefault().post(new LoginDevSuccessBean());
                            } else {
                                ToastUtil.err(message);
                            }
                        }
                    });
                }
            }
        });
        return true;
    }

    /**
     * Restarts the timer of timed automations from the stored ones.
     */
    public void startTime() {
        AlarmUtil.checkStartTime();
    }

    public void showQuickList() {
        LayoutDialogUtil.getInstance().showAutoList(mContext, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DoAutoBean bean) {
        ExecuteSDK.getInstance().doAuto(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DoActionBean bean) {
        ExecuteSDK.getInstance().doAction(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DelayEndTime bean) {
        ExecuteSDK.getInstance().setDelayEndTime(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUiBean bean) {
        if (bean.getActionEnum() == ActionEnum.TOOL_GIF) {
            GifMakeUtil.choseGif(mContext);
        } else if (bean.getActionEnum() == ActionEnum.TOOL_AUTOLIST) {
            showQuickList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowImgBean bean) {
        LayoutDialogUtil.getInstance().buttomImgDialog(mContext, bean.isGif(), true, bean.getPath(), null);
    }
}
