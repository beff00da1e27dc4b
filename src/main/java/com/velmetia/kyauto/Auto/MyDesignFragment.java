/*
 * Shows the user's saved entries, read as AutoBean rows through AutoBeanSqlUtil, in a two-column
 * grid. It adds a search box that filters them by name, an empty page, and a permission banner
 * shown while the checks fail. showListView rebuilds the list from the database when the view is
 * created, on every resume and whenever a ChangeAutoBean event arrives. The adapter's selection
 * callback sets mShowBottom, and showButtomView then shows the selection title bar and bottom
 * action bar and asks the host KYMainActivity to hide its own bar. The Back key or the cancel
 * button leaves that mode, and the action bar deletes, uploads or exports the selected entries.
 */
package com.velmetia.kyauto.Auto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.google.gson.Gson;
import com.velmetia.kyauto.Activity.KYMainActivity;
import com.velmetia.kyauto.Activity.PermissionActivity;
import com.velmetia.kyauto.Adapter.AutoAdapter;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Base.View.MyButtomView;
import com.velmetia.kyauto.Bean.ChangeAutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.DpUtil;
import com.velmetia.kyauto.Util.FileUtils;
import com.velmetia.kyauto.Util.HttpUtilXYPro;
import com.velmetia.kyauto.Util.LayoutDialogUtil;
import com.velmetia.kyauto.Util.PhoneUtil;
import com.xiaoyi.intentsdklibrary.CheckUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MySearchView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lint suppression covers the constructor that takes a context, which sets mContext; a
 * fragment the system re-creates takes its Activity in onCreateView. showButtomView, the adapter
 * and every click action read mContext.
 */
@SuppressLint("ValidFragment")
public class MyDesignFragment extends Fragment {
    @Bind(R.id.id_my_buttomview)
    MyButtomView mIdMyButtomview;//底部标题栏
    @Bind(R.id.id_permission_dialog_layout)
    LinearLayout mIdPermissionDialogLayout;//权限设置布局
    @Bind(R.id.id_add)
    TextView mIdAdd;//空页面中创建指令按钮
    @Bind(R.id.id_empty)
    LinearLayout mIdEmpty;//空数据页面
    @Bind(R.id.id_search_view)
    MySearchView mIdSearchView;//搜索框
    @Bind(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    /**
     * Replaced by a new adapter each time showListView finds at least one row, and null until
     * then, which is why the search listener and showButtomView check it first.
     */
    private AutoAdapter mAutoAdapter;
    /**
     * Latest full result of searchAll, reloaded on every showListView call.
     */
    private List<AutoBean> mAutoBeanList;
    private Intent mIntent;
    private String mGroupIDChose;
    @Bind(R.id.buttom_del)
    LinearLayout mButtomDel;
    @Bind(R.id.buttom_zxing)
    LinearLayout mButtomZxing;
    @Bind(R.id.buttom_share)
    LinearLayout mButtomShare;
    @Bind(R.id.id_buttom_layout)
    LinearLayout mIdButtomLayout;//底部按钮区域
    /**
     * Context handed to the constructor, else the attached Activity; showButtomView casts it to
     * KYMainActivity and the click handlers start activities from it.
     */
    private Context mContext;
    /**
     * Set in onAttach and read back through getMyActivity.
     */
    private Activity mActivity;


    @SuppressLint("ValidFragment")
    public MyDesignFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * Leaves mContext null until onCreateView takes the attached Activity.
     */
    @SuppressLint("ValidFragment")
    public MyDesignFragment() {

    }

    /**
     * Binds the annotated views, registers for EventBus events while the view exists
     * (onDestroyView unregisters), sets up the grid, then runs the permission check, list load and
     * selection-mode reset; showListView and showButtomView do nothing unless isVisible() is true.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getMyActivity();
        }
        View view = inflater.inflate(R.layout.fragment_my_design, null);
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Transparent 10dp gaps between grid cells, converted to pixels for the screen density.
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), DpUtil.dip2px(MyApp.getContext(), 10.0F), DpUtil.dip2px(MyApp.getContext(), 10.0F), 99);
        mRecyclerView.addItemDecoration(defaultItemDecoration);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        setSearchView();
        checkPermission();
        showListView();
        // Every new view starts outside selection mode.
        mShowBottom = false;
        showButtomView();
        mRecyclerView.setNestedScrollingEnabled(false);
        return view;

    }

    /**
     * 设置搜索框的监听
     */
    private void setSearchView() {
        // Each text change queries the database again: empty text restores the full list with an
        // empty highlight string, other text goes to searchByNameList and is also passed to the
        // adapter. Input typed before the first adapter exists is ignored.
        mIdSearchView.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
            @Override
            public void change(String text) {

                if (TextUtils.isEmpty(text)) {
                    if (mAutoAdapter != null) {
                        mAutoAdapter.setData(AutoBeanSqlUtil.getInstance().searchAll(), "");
                    }

                } else {
                    if (mAutoAdapter != null) {
                        mAutoAdapter.setData(AutoBeanSqlUtil.getInstance().searchByNameList(text), text);
                    }
                }
            }

            @Override
            public void onclick(String text) {

            }
        });
    }

    /**
     * Permissions can change while the user is in other screens, so they are checked again here;
     * the Back listener is reinstalled and the list reloaded so changes made elsewhere appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkPermission();
        listenerBack();
        showListView();


    }

    /**
     * 用户返回键的监听
     */
    private void listenerBack() {
        // The root view has to be focusable and focused before its OnKeyListener receives key
        // events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Back is consumed, and only while the action bar is showing,
                // so Back leaves selection mode instead of the screen. Any other key, or Back
                // outside selection mode, returns false and normal handling continues.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //keycode为keycode_back表示点击返回键
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && (mIdButtomLayout.getVisibility() == View.VISIBLE)) {

                        mShowBottom = false;
                        showButtomView();
                        return true;
                    }
                }
                return false;
            }


        });

    }

    /**
     * True while items are being selected; showButtomView applies it everywhere at once.
     */
    private boolean mShowBottom;

    /**
     * Does nothing unless the fragment is visible. It passes mShowBottom to the adapter's
     * selection flag and asks the host activity to hide its bottom bar when the flag is true. It
     * then shows or hides the title bar and action bar together.
     */
    public void showButtomView() {
        if (isVisible()) {
            if (mAutoAdapter != null) {
                mAutoAdapter.setChoseFlag(mShowBottom);
            }
            KYMainActivity kyMainActivity = (KYMainActivity) mContext;
            if (kyMainActivity != null) {
                kyMainActivity.hideButtom(mShowBottom);
            }
            mIdMyButtomview.setVisibility(mShowBottom ? View.VISIBLE : View.GONE);
            mIdButtomLayout.setVisibility(mShowBottom ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // The banner is hidden only when both the checkAs and checkOp results are true.
        boolean isAS = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
        boolean isOp = CheckUtil.checkOp(MyApp.getContext());
        boolean isBackground = false;
        // On a "xiaomi" phone the extra checkXiaoMiOP result is read. If it is false, the second
        // condition also needs it to be true, so the banner is always shown. Example: isAS=true,
        // isOp=true, isBackground=false shows the banner on xiaomi but hides it on other brands.
        if (PhoneUtil.getPhoneCompany().equals("xiaomi")) {
            isBackground = CheckUtil.checkXiaoMiOP(MyApp.getContext());
            if (isBackground) {
                if (isAS && isOp) {
                    mIdPermissionDialogLayout.setVisibility(View.GONE);

                } else {
                    mIdPermissionDialogLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (isAS && isOp && isBackground) {
                    mIdPermissionDialogLayout.setVisibility(View.GONE);

                } else {
                    mIdPermissionDialogLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (isAS && isOp) {
                mIdPermissionDialogLayout.setVisibility(View.GONE);
            } else {
                mIdPermissionDialogLayout.setVisibility(View.VISIBLE);
            }

        }

    }


    /**
     * Runs on the main thread, so showListView can touch views; any ChangeAutoBean post reloads
     * the whole list whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeAutoBean changeAutoBean) {
        showListView();

    }

    /**
     * 显示指令的集合列表
     */
    private void showListView() {
        // No rows shows the empty page and hides the grid. Otherwise a fresh adapter is created,
        // which drops any selection in progress, and the selection and title-bar listeners are
        // wired to it again. Any exception is printed and swallowed.
        if (isVisible()) {
            try {
                mAutoBeanList = AutoBeanSqlUtil.getInstance().searchAll();
                Log.d("MyDesignFragment", "mAutoBeanList.size():" + mAutoBeanList.size());
                if (mAutoBeanList.size() == 0) {
                    mIdEmpty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mIdEmpty.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mAutoAdapter = new AutoAdapter(mContext, mRecyclerView, mAutoBeanList);
                    mRecyclerView.setAdapter(mAutoAdapter);

                    mAutoAdapter.setOnChoseItemListener(new AutoAdapter.OnChoseItemListener() {
                        @Override
                        public void relsult(Set<String> set) {
                            // A non-empty selection enters selection mode and shows the count,
                            // e.g. 3 ids gives "已选择3个项目". An empty set keeps the mode but disables
                            // the action area and asks for a pick.
                            if (set.size() > 0) {
                                mShowBottom = true;
                                showButtomView();
                                mIdButtomLayout.setEnabled(true);
                                mIdMyButtomview.setTitle("已选择" + set.size() + "个项目");
                            } else {
                                mIdButtomLayout.setEnabled(false);
                                mIdMyButtomview.setTitle("请选择一个项目");
                            }
                        }
                    });

                    mIdMyButtomview.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                        @Override
                        public void onCancelClick(View cancelView) {
                            // Cancel leaves selection mode, and the reload replaces the adapter,
                            // which also clears the selection.
                            mShowBottom = false;
                            showButtomView();
                            showListView();
                            checkPermission();
                        }

                        @Override
                        public void onSureClick(View sureTextView) {
                            // Toggles select-all and sets the button label to the action the next
                            // tap will do.
                            if (mAutoAdapter.getCheckAll()) {
                                mAutoAdapter.setCheckAll(false);
                                mIdMyButtomview.setTvSure("全选");
                            } else {
                                mAutoAdapter.setCheckAll(true);
                                mIdMyButtomview.setTvSure("反选");
                            }
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }


    }

    /**
     * The three action buttons warn and return early when nothing is selected.
     */
    @OnClick({R.id.id_add, R.id.id_permission_dialog_layout, R.id.buttom_del, R.id.buttom_share, R.id.buttom_zxing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_permission_dialog_layout:
                // An empty autoID is passed when the permission screen is opened from the banner.
                mIntent = new Intent(mContext, PermissionActivity.class);
                mIntent.putExtra("autoID", "");
                mContext.startActivity(mIntent);
                break;
            case R.id.id_add:
                AutoUtils.gotAddActionActivity(mContext, null, mGroupIDChose);
                break;
            case R.id.buttom_del:
                if (mAutoAdapter.getChoseSet().size() == 0) {
                    ToastUtil.warning("请至少选择一个指令！");
                    return;
                }
                // Deletion runs only after the user confirms. Afterwards the list is reloaded and
                // selection mode closed, since the deleted ids are no longer shown.
                LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "删除后，将无法恢复哦！\n您确定要删除这" + mAutoAdapter.getChoseSet().size() + "个指令吗？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean flag) {
                        if (flag) {
                            AutoBeanSqlUtil.getInstance().delByIDSet(mAutoAdapter.getChoseSet());
                            ToastUtil.success("删除成功！");
                            showListView();
                            mShowBottom = false;
                            showButtomView();
                        }

                    }
                });
                break;
            case R.id.buttom_zxing:
                if (mAutoAdapter.getChoseSet().size() == 0) {
                    ToastUtil.warning("请至少选择一个指令！");
                    return;
                }
                // Each selected id is looked up one by one, so the list follows the set's
                // iteration order.
                Set<String> shareSet = mAutoAdapter.getChoseSet();
                List<AutoBean> shareLists = new ArrayList<>();
                for (String id : shareSet) {
                    shareLists.add(AutoBeanSqlUtil.getInstance().searchByID(id));
                }
                // The loading dialog stays up until the upload callback hides it, on both success
                // and failure. On success the returned id and a name built by AutoUtils.findName
                // are handed to showAutoZxing under the type File_AutoList.
                LmiotDialog.show(mContext);
                final String name = AutoUtils.findName(shareLists);
                HttpUtilXYPro.getInstance().uploadAutoList(mContext, shareLists, ActionData.File_AutoList, new HttpUtilXYPro.OnUploadListener() {
                    @Override
                    public void result(boolean flag, String message, String id) {
                        LmiotDialog.hidden();
                        if (flag) {
                            AutoUtils.showAutoZxing(mContext, "分享多个指令", name, ActionData.File_AutoList, id);
                        } else {
                            ToastUtil.warning(message);
                        }
                    }
                });
                break;
            case R.id.buttom_share:
                if (mAutoAdapter.getChoseSet().size() == 0) {
                    ToastUtil.warning("请至少选择一个指令！");
                    return;
                }
                Set<String> choseSet = mAutoAdapter.getChoseSet();
                List<AutoBean> autoBeanList = new ArrayList<>();
                for (String id : choseSet) {
                    autoBeanList.add(AutoBeanSqlUtil.getInstance().searchByID(id));
                }
                // The selected entries are written with Gson as one JSON array into an app file
                // named "指令文件.kya".
                String json = new Gson().toJson(autoBeanList);
                String fileAbsolutePath = FileUtils.saveAPPFile("指令文件.kya", json);
                Uri fileUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(fileAbsolutePath));
                } else {
                    fileUri = Uri.fromFile(new File(fileAbsolutePath));
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                intent.setType("*/*");//此处可发送多种文件
                // Starting an activity from the application context rather than an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (mContext instanceof MyApp) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(Intent.createChooser(intent, "分享指令文件"));
                break;


        }
    }


    /**
     * ButterKnife.unbind nulls the bound view fields once the view tree is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
