/*
 * Lets the user pick one action to bind to the key passed at construction. It builds
 * ChoseActionBean rows from one of four sources chosen by the state value and shows them in a
 * ListView that can be filtered by typed text. On tap it serialises the choice as ActionBean JSON,
 * saves it through DataUtil under that key, and finishes the host Activity. The constructor reads
 * any JSON already stored under the same key into mActionBean, so the matching row shows as
 * checked. onCreateView binds the views and then calls initView, which fills mChoseActionBeanList
 * and creates ObjAdapter. The search watcher and the adapter share mSearchName and the full list.
 */
package com.velmetia.kyauto.FloatButton;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velmetia.kyauto.Auto.AutoUtils;
import com.velmetia.kyauto.Auto.Bean.ChoseActionBean;
import com.velmetia.kyauto.Auto.Bean.DetailBean;
import com.velmetia.kyauto.Auto.Enum.ActionEnum;
import com.velmetia.kyauto.Auto.Enum.GroupEnum;
import com.velmetia.kyauto.Auto.KyActionDialog;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.AppBean;
import com.velmetia.kyauto.Bean.SQL.ActionBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.ImgUtil;
import com.velmetia.kyauto.Util.LogUtil;
import com.velmetia.kyauto.Util.LoopUtils;
import com.velmetia.kyauto.inteface.OnDetailBeanListener;
import com.limot.mylibrary.ArrayGson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import static com.velmetia.kyauto.Auto.Enum.ActionEnum.*;

/**
 * 文件描述：悬浮按钮编辑动作
 */

@SuppressLint("ValidFragment")
public class EditFloatButtonFragment extends Fragment {
    /**
     * This instance's host; the adapter inflates rows and loads images with it, and a row click
     * casts it to Activity to finish it.
     */
    private Context mContext;
    Activity mActivity;
    private static final String TAG = "EditFloatButtonFragment";
    @Bind(R.id.id_add_bt)
    TextView mIdAddBt;
    @Bind(R.id.id_detail)
    TextView mIdDetail;
    @Bind(R.id.id_empty_layout)
    LinearLayout mIdEmptyLayout;
    @Bind(R.id.id_search_edit)
    EditText mIdSearchEdit;
    @Bind(R.id.id_clear)
    ImageView mIdClear;
    @Bind(R.id.id_search_layout)
    LinearLayout mIdSearchLayout;
    @Bind(R.id.id_listview)
    ListView mIdListview;
    private Handler mHandler;
    private List<ChoseActionBean> mChoseActionBeanList;
    private ObjAdapter mObjAdapter;
    private List<AppBean> mAppList;
    private String mSearchName;
    /**
     * Picks the row source in initView: 0 is saved autos from the SQL table, 1 is installed apps
     * delivered through a callback, 2 is a fixed set of tool actions and 3 a fixed set of system
     * actions; any other value leaves the list empty.
     */
    private int mState = 0;
    private String mBindEnumString;   //绑定的动作类型
    /**
     * Action currently bound to mBindEnumString, or null when nothing is stored; only its action
     * name is used, to mark matching rows as checked.
     */
    private ActionBean mActionBean;

    /**
     * The system rebuilds the fragment through this constructor: onCreate takes the bound key and
     * state back from the arguments, and onCreateView uses the attached Activity as the context.
     */
    public EditFloatButtonFragment() {

    }

    public EditFloatButtonFragment(Context context) {
        mContext = context;
    }

    /**
     * @param context
     * @param bindEnumString 绑定的是哪个动作
     * @param state          状态，0.取的自动 1.取的所有软件 2.取的功能 3 取的 系统
     */
    @SuppressLint("ValidFragment")
    public EditFloatButtonFragment(Context context, String bindEnumString, int state) {
        mContext = context;
        mBindEnumString = bindEnumString;
        mState = state;
        Bundle arguments = new Bundle();
        arguments.putString("bindEnumString", bindEnumString);
        arguments.putInt("state", state);
        setArguments(arguments);
        // Reads the JSON a row click saved earlier under the same key; an empty or missing value
        // leaves mActionBean null, so every row shows unchecked.
        String actionJson = DataUtil.getDirectData(mContext, mBindEnumString);
        if (!TextUtils.isEmpty(actionJson)) {
            mActionBean = new ArrayGson().fromJson(actionJson, ActionBean.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mBindEnumString == null && getArguments() != null) {
            mBindEnumString = getArguments().getString("bindEnumString");
            mState = getArguments().getInt("state");
            String actionJson = DataUtil.getDirectData(getActivity(), mBindEnumString);
            if (!TextUtils.isEmpty(actionJson)) {
                mActionBean = new ArrayGson().fromJson(actionJson, ActionBean.class);
            }
        }
    }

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
        // Covers a fragment built without a context; onAttach has already run by now, so the
        // attached Activity is available.
        if (mContext == null) {
            mContext = getMyActivity();
        }
        View view = View.inflate(mContext, R.layout.fragment_edit_floatbutton_action, null);
        // Views must be bound before initView, which uses the search, empty-layout and list views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        setFind();
        // A fresh list on each view creation, so rebuilding the view does not duplicate rows.
        mChoseActionBeanList = new ArrayList<>();
        switch (mState) {
            case 0:
                mIdSearchLayout.setVisibility(View.VISIBLE);
                List<AutoBean> autoBeanList = AutoBeanSqlUtil.getInstance().searchAll();
                if (autoBeanList.size() > 0) {
                    for (AutoBean autoBean : autoBeanList) {
                        // Each saved auto becomes an AUTO_NAME row whose remark carries the auto
                        // ID, later written into DetailBean on click; the stored icon string is
                        // kept for the row image.
                        ChoseActionBean choseActionBean = new ChoseActionBean(GroupEnum.AUTO, ActionEnum.AUTO_NAME, autoBean.getAutoName(), autoBean.getAutoID(), R.drawable.ac_play, false, true,26,false);
                        choseActionBean.setAutoIconString(autoBean.getAutoIcon());
                        mChoseActionBeanList.add(choseActionBean);
                    }
                }
                break;
            case 1:
                mIdEmptyLayout.setVisibility(View.GONE);
                mIdSearchLayout.setVisibility(View.VISIBLE);
                // Apps arrive through a callback and are appended to the same list the adapter
                // holds; once the adapter exists, setData runs after each app so the list grows as
                // rows come in, and its empty term drops any highlight.
                LoopUtils.getAllAPP(new LoopUtils.OnAppListListener() {
                    @Override
                    public void result(List<AppBean> mAppBeanList) {
                        if (mAppBeanList.size() > 0) {
                            for (AppBean appBean : mAppBeanList) {
                                Drawable drawable = appBean.getAppIcon();
                                ChoseActionBean choseActionBean = new ChoseActionBean(GroupEnum.APP, ActionEnum.APP_OPEN, appBean.getAppName(), appBean.getPackageName(), R.drawable.app_open, false, false,26,false);
                                choseActionBean.setDrawable(drawable);
                                mChoseActionBeanList.add(choseActionBean);
                                if (mObjAdapter != null) {
                                    mObjAdapter.setData(mChoseActionBeanList, "");
                                }
                            }
                        }
                    }
                });
                break;
            case 2:
                mIdEmptyLayout.setVisibility(View.GONE);
                mIdSearchLayout.setVisibility(View.GONE);
                // Rows come straight from each enum's own metadata through add, in the order
                // listed.
                add(TOOL_SHORTCUT_APP, TOOL_SHORTCUT_APP_SHARE, TOOL_SHORTCUT_RECT_SHARE,
                        TOOL_COPY_RECT_RAMDON, TOOL_COPY_FULL, TOOL_QQ, TOOL_AUTO_USER, TOOL_CALL,
                        TOOL_URL_SCHEME, TOOL_SYS_INTENT, TOOL_WEB, TOOL_GIF, TOOL_OCR, TOOL_AUTOLIST,
                        TOOL_ZXING_RESLOVE, TOOL_WX_SAO, TOOL_WX_FU, TOOL_ZFB_SAO,
                        TOOL_ZFB_SHOU, TOOL_ZFB_FU, TOOL_MUSIC_PLAY, TOOL_MUSIC_PAUSE, TOOL_MUSIC_PRE, TOOL_MUSIC_NEXT);
                break;
            case 3:
                mIdEmptyLayout.setVisibility(View.GONE);
                mIdSearchLayout.setVisibility(View.GONE);
                add(SYSTEM_WIFI, SYSTEM_BLUE, SYSTEM_LIGHT, SYSTEM_GPS, SYSTEM_GPRS,
                        SYSTEM_FLY, SYSTEM_NFC, SYSTEM_NOTC, SYSTEM_VOLUME_NUM, SYSTEM_SCREEN_NUM,
                        SYSTEM_MODEL_QUEIT, SYSTEM_MODEL_VIBRARY, SYSTEM_MODEL_STANDER, SYSTEM_GOTO_SETTING,
                        SYSTEM_GOTO_WIFI, SYSTEM_GOTO_FLY, SYSTEM_GOTO_DEV, SYSTEM_GOTO_TF, SYSTEM_GOTO_APP, SYSTEM_GOTO_AS);
                break;
        }
        // Created after the switch so states 0, 2 and 3 show their rows at once; for state 1 the
        // callback may fill the shared list later.
        mObjAdapter = new ObjAdapter(mChoseActionBeanList);
        mIdListview.setAdapter(mObjAdapter);
    }

    /**
     * add to list
     */
    private void add(ActionEnum... list) {
        // Copies each enum's group, name, remark, image, isAs flag, VIP flag, Android OS value and
        // detail flag into a new row appended to mChoseActionBeanList.
        for (ActionEnum actionEnum : list) {
            mChoseActionBeanList.add(new ChoseActionBean(actionEnum.getGroupType(),
                    actionEnum, actionEnum.getActionName(), actionEnum.getActionRemark(),
                    actionEnum.getActionImg(), actionEnum.isAs(),
                    actionEnum.isVip(),actionEnum.getAndroidOS(),actionEnum.isHasDetail()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field back to null through the view binder's unbind.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.id_add_bt)
    public void onViewClicked() {
        AutoUtils.gotAddActionActivity(MyApp.getContext(), null, null);
    }

    /**
     * 搜索动作
     */
    private void setFind() {
        mIdClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty value, which restores the
                // full list and hides this button.
                mIdSearchEdit.setText("");
            }
        });
        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stored in the field shared with the adapter, which highlights this text in each
                // row name.
                mSearchName = s.toString();
                if (TextUtils.isEmpty(mSearchName)) {
                    mIdClear.setVisibility(View.GONE);
                    if (mObjAdapter != null) {
                        // A null term makes getView show plain names.
                        mObjAdapter.setData(mChoseActionBeanList, null);
                    }
                } else {
                    mIdClear.setVisibility(View.VISIBLE);
                    List<ChoseActionBean> actionBeanList = new ArrayList<>();
                    // With an empty source list the adapter is not updated and keeps what it
                    // showed before.
                    if (mChoseActionBeanList != null && mChoseActionBeanList.size() > 0) {
                        for (ChoseActionBean choseActionBean : mChoseActionBeanList) {
                            // Case-sensitive substring match on the name: typing "Wi" keeps a row
                            // named "WiFi" but not one named "wifi".
                            if (choseActionBean.getActionName().contains(mSearchName) || choseActionBean.getActionName().equals(mSearchName)) {
                                actionBeanList.add(choseActionBean);
                            }
                        }
                        if (mObjAdapter != null) {
                            mObjAdapter.setData(actionBeanList, mSearchName);
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Holds a replaceable list and reads the fragment's mSearchName and mActionBean directly when
     * drawing rows.
     */
    private class ObjAdapter extends BaseAdapter {

        private List<ChoseActionBean> mList;

        public ObjAdapter(List<ChoseActionBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so each call
            // loads its image again.
            View view = View.inflate(mContext, R.layout.skv_chose, null);
            ImageView mId_img = view.findViewById(R.id.id_img);
            RoundedImageView autoIcon = view.findViewById(R.id.auto_icon);
            ImageView checked = view.findViewById(R.id.id_checked);
            ImageView unchecked = view.findViewById(R.id.id_unchecked);
            TextView mId_name = view.findViewById(R.id.id_name);
            final ChoseActionBean choseActionBean = mList.get(position);
            // Autos and apps show their icon in the rounded view; every other action shows its
            // drawable resource in the plain image view.
            switch (choseActionBean.getActionType()) {
                case AUTO_NAME:
                    mId_img.setVisibility(View.GONE);
                    autoIcon.setVisibility(View.VISIBLE);
                    String autoIconString = choseActionBean.getAutoIconString();
                    // Autos without a stored icon string fall back to a bundled icon; otherwise
                    // ImgUtil turns the string into a Bitmap.
                    if (TextUtils.isEmpty(autoIconString)) {
                        Glide.with(mContext).load(R.drawable.icon_small).into(autoIcon);
                    } else {
                        Bitmap bitmap = ImgUtil.stringToBitMap(autoIconString);
                        Glide.with(mContext).load(bitmap).into(autoIcon);
                    }
                    break;
                case APP_OPEN:
                    mId_img.setVisibility(View.GONE);
                    autoIcon.setVisibility(View.VISIBLE);
                    Drawable drawable = choseActionBean.getDrawable();
                    Glide.with(mContext).load(drawable).into(autoIcon);
                    break;
                default:
                    mId_img.setVisibility(View.VISIBLE);
                    autoIcon.setVisibility(View.GONE);
                    Glide.with(mContext).load(choseActionBean.getActionImg()).into(mId_img);
                    break;
            }
            String actionName = choseActionBean.getActionName();
            // With a search term, every occurrence in the name is wrapped in a font tag and parsed
            // as HTML, so searching "Wi" in "Wi Wi" colours both matches.
            if (TextUtils.isEmpty(mSearchName)) {
                mId_name.setText(actionName);
            } else {
                //需变色的字
                String replace = actionName.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>");
                mId_name.setText(Html.fromHtml(replace));
            }
            // A row is checked when its name equals the stored action's name, so rows sharing a
            // name are all checked together.
            if (mActionBean == null) {
                checked.setVisibility(View.GONE);
                unchecked.setVisibility(View.VISIBLE);
            } else {
                if (mActionBean.getActionName().equals(choseActionBean.getActionName())) {
                    checked.setVisibility(View.VISIBLE);
                    unchecked.setVisibility(View.GONE);
                } else {
                    checked.setVisibility(View.GONE);
                    unchecked.setVisibility(View.VISIBLE);
                }
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Actions that need details open KyActionDialog first, and the binding is
                    // saved only when its result callback reports success.
                    if (choseActionBean.isHasDetail()) {
                        KyActionDialog.getInstance().choseActionType(choseActionBean.getActionType(), null, 1, new OnDetailBeanListener() {
                            @Override
                            public void result(boolean isOk, DetailBean detailBean) {
                                if (!isOk) {
                                    return;
                                }
                                //绑定成功
                                ActionBean bean = new ActionBean();
                                bean.setActionType(choseActionBean.getActionType().toString());
                                bean.setActionName(choseActionBean.getActionName());
                                bean.setEnable(true);
                                // The dialog's DetailBean is stored as a JSON string inside the
                                // bean, so the saved value nests one JSON document within another.
                                bean.setJsonDetail(new Gson().toJson(detailBean));
                                // Overwrites any earlier binding under the same key; the
                                // constructor reads this key back the next time the fragment is
                                // built.
                                DataUtil.setDirectData(mContext, mBindEnumString, new Gson().toJson(bean));
                                notifyDataSetChanged();
                                ((Activity) mContext).finish();
                            }
                        });
                    } else {
                        // Actions without a dialog are saved at once; only AUTO_NAME and APP_OPEN
                        // attach a DetailBean, holding the auto ID, or the app name and the
                        // package taken from the row's remark.
                        ActionBean bean = new ActionBean();
                        bean.setActionType(choseActionBean.getActionType().toString());
                        bean.setActionName(choseActionBean.getActionName());
                        bean.setEnable(true);
                        if (choseActionBean.getActionType() == ActionEnum.AUTO_NAME) {
                            DetailBean detailBean = new DetailBean();
                            detailBean.setAutoID(choseActionBean.getActionRemark());
                            String detail = new Gson().toJson(detailBean);
                            bean.setJsonDetail(detail);
                            LogUtil.d(TAG, "绑定动作：" + detail);
                        }
                        if (choseActionBean.getActionType() == ActionEnum.APP_OPEN) {
                            DetailBean detailBean = new DetailBean();
                            detailBean.setAppName(choseActionBean.getActionName());
                            detailBean.setPackName(choseActionBean.getActionRemark());
                            String detail = new Gson().toJson(detailBean);
                            bean.setJsonDetail(detail);
                            LogUtil.d(TAG, "绑定动作：" + detail);
                        }
                        DataUtil.setDirectData(mContext, mBindEnumString, new Gson().toJson(bean));
                        // Refreshes the checks, then finishes the host, which needs mContext to be
                        // an Activity or the cast throws.
                        notifyDataSetChanged();
                        ((Activity) mContext).finish();
                    }
                }
            });
            return view;
        }

        /**
         * Swaps the list and the highlight term together: the search watcher passes a filtered
         * copy, and clearing the text passes the full list back.
         */
        public void setData(List<ChoseActionBean> actionBeanList, String name) {
            mList = actionBeanList;
            mSearchName = name;
            notifyDataSetChanged();
        }

    }


}
