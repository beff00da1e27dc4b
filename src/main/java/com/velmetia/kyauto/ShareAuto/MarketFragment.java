/*
 * Hosts the share-market screen: a toolbar of six buttons above a tab strip whose pages come from
 * MarketEnum. onAttach stores the host activity, and onCreateView inflates the layout, binds the
 * views and builds the pager. The button handlers then reach out to search, settings, QR scanning,
 * action recording and an upload menu backed by the points service. mContext is set by the
 * one-argument constructor or, if that was never used, by the attached activity, and every handler
 * depends on it. mIntent is a single field that several handlers reuse for whatever activity they
 * start next.
 */
package com.velmetia.kyauto.ShareAuto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ZxindSDK.ZxingSdk;
import com.flyco.tablayout.SlidingTabLayout;
import com.velmetia.kyauto.Activity.KySettingActivity;
import com.velmetia.kyauto.Auto.AutoRecordSDK;
import com.velmetia.kyauto.Auto.AutoUtils;
import com.velmetia.kyauto.Auto.Enum.MarketEnum;
import com.velmetia.kyauto.Auto.MyDesignFragment;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Base.ThreeAD.ADSDK;
import com.velmetia.kyauto.Bean.ChangeAutoBean;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.ActivityUtil;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.HttpUtilXYPro;
import com.velmetia.kyauto.Util.LayoutDialogUtil;
import com.velmetia.kyauto.Util.LogUtil;
import com.velmetia.kyauto.Util.TimeUtils;
import com.velmetia.kyauto.Util.ZxingUtils;
import com.velmetia.kyauto.inteface.OnBasicListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The ValidFragment suppression is needed because the class has a constructor that takes
 * arguments; a fragment rebuilt by the system goes through the no-argument constructor instead.
 */
@SuppressLint("ValidFragment")
public class MarketFragment extends Fragment {
    private static final String TAG = "MarketFragment";
    @Bind(R.id.bt_search)
    ImageView mBtSearch;
    @Bind(R.id.bt_add)
    ImageView mBtAdd;
    @Bind(R.id.bt_upload)
    ImageView mBtUpload;
    @Bind(R.id.id_tablayout)
    SlidingTabLayout mIdTablayout;
    @Bind(R.id.id_viewpager)
    ViewPager mIdViewpager;
    @Bind(R.id.bt_setting)
    ImageView mBtSetting;
    @Bind(R.id.bt_zxing)
    ImageView mBtZxing;
    @Bind(R.id.bt_record)
    ImageView mBtRecord;
    private View mView;
    /**
     * Shared by the search, settings and upload handlers; each one overwrites it just before
     * starting its activity.
     */
    private Intent mIntent;
    /**
     * Used by every handler to start activities and show dialogs, so it must be non-null before
     * the first click; onCreateView makes sure of that.
     */
    private Context mContext;

    /**
     * Stores the context so the pages and dialogs can use it from the first onCreateView, even
     * before onAttach runs.
     */
    @SuppressLint("ValidFragment")
    public MarketFragment(Context context) {
        super();
        mContext = context;
    }

    /**
     * Leaves mContext null; onCreateView then falls back to the activity stored in onAttach.
     */
    public MarketFragment() {

    }

    /**
     * Set in onAttach and read through getMyActivity when no context was passed in.
     */
    Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    public Activity getMyActivity() {
        return this.mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view left over from an earlier onCreateView is detached from its parent and dropped,
        // so a fresh layout and a fresh set of pages are built every time.
        if (mView != null) {
            ViewGroup group = (ViewGroup) mView.getParent();
            if (group != null) group.removeView(mView);
            mView = null;
        }
        if (mContext == null)
            mContext = getMyActivity();
        mView = View.inflate(mContext, R.layout.fragment_market, null);
        // Binding has to happen before setViewPager, because that method uses mIdViewpager and
        // mIdTablayout, which are null until bound.
        ButterKnife.bind(this, mView);
        setViewPager();
        return mView;
    }

    /**
     * Builds one page per MarketEnum value, in declaration order: MyDesignFragment for My and a
     * Market_Detail for every other value. Each title comes from getShareTypeName in the same
     * loop, so tab i always names page i.
     */
    private void setViewPager() {
        List<Fragment> mList = new ArrayList<>();
        List<String> typeNames = new ArrayList<>();
        for (MarketEnum _enum : MarketEnum.values()) {
            if (_enum.equals(MarketEnum.My)) {
                MyDesignFragment myFragment = new MyDesignFragment(mContext);
                mList.add(myFragment);
            } else {
                Market_Detail marketDetail = new Market_Detail(mContext, _enum);
                mList.add(marketDetail);
            }
            String typeName = _enum.getShareTypeName();
            typeNames.add(typeName);
        }
        // SlidingTabLayout takes the titles as an array, and its length matches the page count
        // because both lists grow in the same loop.
        String[] strings = typeNames.toArray(new String[typeNames.size()]);
        // The pages live inside this fragment, so they must go to the child fragment manager
        // rather than the activity's.
        final MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), mList);
        mIdViewpager.setAdapter(adapter);
        mIdTablayout.setViewPager(mIdViewpager, strings);
    }

    @OnClick({R.id.bt_search, R.id.bt_add, R.id.bt_upload, R.id.bt_setting,R.id.bt_zxing,R.id.bt_record})
    public void onViewClicked(View view) {
        // All six buttons arrive here through the view binder; the view id chooses the action.
        switch (view.getId()) {
            case R.id.bt_search:
                mIntent = new Intent(mContext, SearchMarketActivity.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.bt_add:
                AutoUtils.gotAddActionActivity(mContext,null,null);
                break;
            case R.id.bt_upload:
                showMenu();
                break;
            case R.id.bt_setting:
                mIntent = new Intent(mContext, KySettingActivity.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.bt_zxing:
                zxingMethod();
                break;
            case R.id.bt_record:
                recordMethod();
                break;
        }
    }

    /**
     * Shows the upload bottom menu only to a logged-in user: when checkLogin returns true the
     * method stops at once. Otherwise it refreshes the points total from the server and builds the
     * menu inside that callback, so the points label shows the refreshed value.
     */
    private void showMenu() {
        if (MyApp.getInstance().checkLogin(mContext))
            return;
        // The success flag and message are ignored; the menu opens whether or not the refresh
        // worked.
        HttpUtilXYPro.getInstance().freshPoint(mContext, new OnBasicListener() {
            @Override
            public void result(boolean b, String msg) {
                List<LayoutDialogUtil.MenuBean> menuList = new ArrayList<>();
                menuList.add(new LayoutDialogUtil.MenuBean(R.drawable.share_up, "上传动作", null));
                menuList.add(new LayoutDialogUtil.MenuBean(R.drawable.share_my, "我的上传", null));
                // The third entry exists only when ADSDK.mIsGDT is false, so index 2 can only be
                // clicked in that case.
                if (!ADSDK.mIsGDT)
                    menuList.add(new LayoutDialogUtil.MenuBean(R.drawable.share_fen, "赚取积分", "当前积分:" + DataUtil.getShareFen(MyApp.getContext())));
                LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, menuList, new LayoutDialogUtil.OnMenuClickListener() {
                    @Override
                    public void click(int index) {
                        // Indices follow the order the entries were added: 0 upload, 1 my uploads,
                        // 2 earn points.
                        switch (index) {
                            case 0:// 上传动作
                                ShareUtils.getInstance().uploadTipDialog(mContext, new OnBasicListener() {
                                    @Override
                                    public void result(boolean b, String msg) {
                                        if (b) {
                                            // Only runs after the tip dialog reports true. The
                                            // empty autoID extra is passed and the shared
                                            // DataUtil.scriptBean is cleared before the upload
                                            // screen opens.
                                            mIntent = new Intent(mContext, DesignUploadActivity.class);
                                            mIntent.putExtra("autoID", "");
                                            DataUtil.scriptBean = null;
                                            mContext.startActivity(mIntent);
                                        }
                                    }
                                });
                                break;
                            case 1:// 我的上传
                                ActivityUtil.skipActivity(mContext, ShareSelfActivity.class);
                                break;
                            case 2:// 赚取积分
                                addPoint();
                                break;
                        }
                    }
                }, false);
            }
        });
    }

    /**
     * After the ad callback, VIP users can earn points a limited number of times per day. The
     * count is stored per day under TimeUtils.getAlarmTimeDay(). For example, a stored 3 gives a
     * success toast, saves 2 and asks the server to add 100 points; a stored 0 gives only the
     * limit warning. Non-VIP users get a warning and nothing changes.
     */
    private void addPoint() {
        ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean isFinish) {
                int freeNum = DataUtil.getFreePoint(TimeUtils.getAlarmTimeDay());
                LogUtil.d(TAG, "freeNum:" + freeNum);
                // The VIP check happens before the daily count is touched, so non-VIP attempts
                // never use up the allowance.
                if (DataUtil.getVip(MyApp.getContext())) {
                    if (freeNum > 0) {
                        ToastUtil.success("赚取积分成功！");
                        // The reduced count is saved before the server call, so a failed addPoint
                        // request still uses up one of the day's attempts.
                        freeNum--;
                        DataUtil.setFreePoint(TimeUtils.getAlarmTimeDay(), freeNum);
                        // When addPoint answers, freshPoint reloads the total; both results are
                        // ignored.
                        HttpUtilXYPro.getInstance().addPoint(mContext, 100, new OnBasicListener() {
                            @Override
                            public void result(boolean b, String msg) {
                                HttpUtilXYPro.getInstance().freshPoint(mContext, new OnBasicListener() {
                                    @Override
                                    public void result(boolean b, String msg) {
                                    }
                                });
                            }
                        });
                    } else {
                        ToastUtil.warning("今天赚积分次数已超，请明天再试！");
                    }
                } else {
                    ToastUtil.warning("请开通会员再赚积分！");
                }
            }
        });
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field through the view binder; pages whose callbacks arrive later
        // must check for null.
        ButterKnife.unbind(this);
    }

    /**
     * Serves a fixed list of pages built once in setViewPager; getItem is only asked for pages the
     * fragment manager does not already hold.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> mList) {
            super(fm);
            this.mList = mList;
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

    }

    /**
     * Starts a QR scan. A non-empty result is passed to ZxingUtils, and a successful result posts
     * ChangeAutoBean(true) on the default EventBus so that subscribers can reload. An empty scan
     * result does nothing.
     */
    private void zxingMethod() {
        ZxingSdk.getInstance(MyApp.getContext()).startScan(true, new ZxingSdk.OnZxingResultListener() {
            @Override
            public void result(String content) {
                if (!TextUtils.isEmpty(content)) {
                    ZxingUtils.getInstance().reslove(mContext, content, new OnBasicListener() {
                        @Override
                        public void result(boolean b, String msg) {
                            if (b) {
                                EventBus.getDefault().post(new ChangeAutoBean(true));
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Asks for confirmation before recording. The dialog lists the supported gestures and keys and
     * says that accessibility and overlay permissions are needed.
     */
    private void recordMethod() {
        LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "支持录制以下动作：\n点击、滑动、长按、Home键、Back键、Menu键\n\n注：录制动作需要打开无障碍和悬浮权限，且录制不能太快！", true, false, "返回", "开始录制", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean yes) {
                if (yes) {
                    // When ADSDK.mIsGDT is set, recording starts with no VIP check; otherwise only
                    // VIP users start it, and others see the VIP dialog, whose result is ignored.
                    if(ADSDK.mIsGDT){
                        AutoRecordSDK.getInstance().startRecord();
                    }else {
                        if(DataUtil.getVip(MyApp.getContext())){
                            AutoRecordSDK.getInstance().startRecord();
                        }else
                            LayoutDialogUtil.checkVIP(mContext, new OnBasicListener() {
                                @Override
                                public void result(boolean b, String msg) {
                                }
                            });
                    }
                }
            }
        });
    }
}
