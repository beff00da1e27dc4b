/*
 * Shows a settings screen for a floating menu: a switch that turns the menu on or off, and a grid
 * with one cell per BindEnum value showing the action saved for it. onCreateView inflates the
 * layout and binds the fields. onResume then syncs the switch with the flag stored through
 * DataUtil and rebuilds the grid, so changes made in the edit screen appear on return. Clicks on
 * the switch or its row first require the overlay permission from YYPerUtils, then write the flag
 * and call FloatEnum.show or hide together, keeping stored state and the visible menu in step.
 * Each grid cell opens AutoFloatEditActivity with the BindEnum name as an extra.
 */
package com.velmetia.kyauto.FloatButton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velmetia.kyauto.Auto.AutoFloatEditActivity;
import com.velmetia.kyauto.Auto.Bean.DetailBean;
import com.velmetia.kyauto.Auto.Enum.ActionEnum;
import com.velmetia.kyauto.Auto.Enum.ActionEnumPaser;
import com.velmetia.kyauto.Auto.Enum.BindEnum;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.SQL.ActionBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.ApplicationInfoUtil;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.ImgUtil;
import com.limot.mylibrary.ArrayGson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.Arrays;
import java.util.List;

/**
 * mContext is set by the one-argument constructor; a fragment the system rebuilds through the
 * empty constructor takes its Activity in onCreateView. The lint check on non-default fragment
 * constructors is suppressed.
 */
@SuppressLint("ValidFragment")
public class FloatButtonFragment extends Fragment {


    /**
     * These four fields are filled by ButterKnife.bind and cleared by unbind, so they are usable
     * only between onCreateView and onDestroyView.
     */
    @Bind(R.id.id_float_setting)
    ImageView mIdFloatSetting;
    @Bind(R.id.id_float_switch)
    SwitchCompat mIdFloatSwitch;
    @Bind(R.id.id_float_layout)
    LinearLayout mIdFloatLayout;
    @Bind(R.id.id_gridview)
    GridView mIdGridview;


    /**
     * Shared by every click handler; each handler replaces it before calling startActivity.
     */
    private Intent mIntent;
    /**
     * Used for preferences, intents and inflating grid cells.
     */
    private Context mContext;


    public FloatButtonFragment() {
    }

    public FloatButtonFragment(Context context) {
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getActivity();
        }
        // No parent is passed, so the root is not attached here; the fragment attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_float_button, null);
        // Binding must happen here, before onResume touches mIdFloatSwitch and mIdGridview.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the switch shows the stored flag even if it was changed while
        // this screen was hidden.
        mIdFloatSwitch.setChecked(Floatable());
        // A new adapter each time makes every cell reread its saved action from storage.
        setListView();
    }

    /**
     * Reads the persisted show-menu flag.
     */
    private boolean Floatable() {
        return DataUtil.getShowFloatMenu(mContext);
    }

    private void setListView() {
        // One cell per BindEnum constant, in declaration order.
        List<BindEnum> bindEnums = Arrays.asList(BindEnum.values());
        mIdGridview.setAdapter(new MyAdapter(bindEnums));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references so the fragment does not hold views that are being
        // destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * One handler serves all three bound views and dispatches on the view id.
     */
    @OnClick({R.id.id_float_setting, R.id.id_float_layout, R.id.id_float_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_float_setting:
                mIntent = new Intent(mContext, MenuFloatFloatSetting.class);
                startActivity(mIntent);
                break;
            case R.id.id_float_layout:
                // Without the overlay permission the switch is forced off, the permission screen
                // is requested and a warning toast is shown; nothing is stored.
                if (!YYPerUtils.hasOp()) {
                    mIdFloatSwitch.setChecked(false);
                    YYPerUtils.openOp();
                    ToastUtil.warning("请先打开权限！");
                    return;
                }

                // Tapping the row does not toggle the switch, so it is flipped here by hand.
                // Checked becomes stored false and the menu is hidden; unchecked becomes stored
                // true and the menu is shown.
                if (mIdFloatSwitch.isChecked()) {
                    mIdFloatSwitch.setChecked(false);
                    DataUtil.setShowFloatMenu(mContext, false);
                    FloatEnum.hide(FloatEnum.menu);
                } else {
                    mIdFloatSwitch.setChecked(true);
                    DataUtil.setShowFloatMenu(mContext, true);
                    FloatEnum.show(FloatEnum.menu);
                }
                break;
            case R.id.id_float_switch:
                if (!YYPerUtils.hasOp()) {
                    mIdFloatSwitch.setChecked(false);
                    YYPerUtils.openOp();
                    ToastUtil.warning("请先打开权限！");
                    return;
                }
                // A SwitchCompat toggles itself before its click listener runs, so isChecked is
                // already the new state and is copied to storage and to the menu.
                if (mIdFloatSwitch.isChecked()) {
                    DataUtil.setShowFloatMenu(mContext, true);
                    FloatEnum.show(FloatEnum.menu);
                } else {
                    DataUtil.setShowFloatMenu(mContext, false);
                    FloatEnum.hide(FloatEnum.menu);
                }
                break;
        }
    }

    /**
     * Adapter over the BindEnum list. getItem and getItemId return null and 0, so cells depend
     * only on position.
     */
    private class MyAdapter extends BaseAdapter {
        private List<BindEnum> mList;

        public MyAdapter(List<BindEnum> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh cell is inflated on every call and convertView is ignored, so each cell is
            // rebuilt from storage whenever it is shown.
            View view = View.inflate(mContext, R.layout.skv_float_edit, null);

            final LinearLayout id_main_layout = view.findViewById(R.id.id_main_layout);
            ImageView id_add = view.findViewById(R.id.id_add);
            final TextView id_name = view.findViewById(R.id.id_name);
            ImageView id_img_action = view.findViewById(R.id.id_img_action);
            RoundedImageView id_img_icon = view.findViewById(R.id.id_img_icon);

            // The BindEnum name is both the first label and the storage key; if an action is
            // saved, its name replaces the label further down.
            final BindEnum bindEnum = mList.get(position);
            id_name.setText(bindEnum.getBindName());

            String directData = DataUtil.getDirectData(mContext, bindEnum.toString());
            // Empty or missing data means nothing is bound, so only the add button shows, and it
            // opens the editor for this key.
            if (TextUtils.isEmpty(directData)) {
                id_main_layout.setVisibility(View.GONE);
                id_add.setVisibility(View.VISIBLE);
                id_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(mContext, AutoFloatEditActivity.class);
                        mIntent.putExtra("bindEnum", bindEnum.toString());
                        startActivity(mIntent);
                    }
                });
            } else {
                id_main_layout.setVisibility(View.VISIBLE);
                id_add.setVisibility(View.GONE);

                // The stored value is ActionBean JSON; its action type decides which icon view is
                // used.
                ActionBean actionBean = new ArrayGson().fromJson(directData, ActionBean.class);
                id_name.setText(actionBean.getActionName());
                ActionEnum actionEnum = ActionEnumPaser.pase(actionBean.getActionType());
                switch (actionEnum) {
                    // App actions show the target app's icon, looked up by the package name in the
                    // detail JSON. A generic drawable is used when no icon is found. A parse error
                    // is printed and leaves the icon unset.
                    case APP_OPEN:
                    case APP_OPEN_NEW:
                    case APP_CLOSE:
                    case APP_UNINSTALL:
                    case APP_MANAGER:
                        id_img_action.setVisibility(View.GONE);
                        id_img_icon.setVisibility(View.VISIBLE);
                        try {
                            String jsonDetail = actionBean.getJsonDetail();
                            DetailBean detailBean = new ArrayGson().fromJson(jsonDetail, DetailBean.class);
                            Drawable appIcon = ApplicationInfoUtil.findAppIcon(MyApp.getContext(), detailBean.getPackName());
                            if (appIcon != null) {
                                Glide.with(MyApp.getContext()).load(appIcon).into(id_img_icon);
                            } else {
                                Glide.with(MyApp.getContext()).load(R.drawable.ky_ggroup_app).into(id_img_icon);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Shows the icon of the saved automation found by id through AutoBeanSqlUtil;
                    // any failure in parsing or lookup is caught and printed.
                    case AUTO_NAME:
                        id_img_action.setVisibility(View.GONE);
                        id_img_icon.setVisibility(View.VISIBLE);
                        try {
                            String jsonDetail = actionBean.getJsonDetail();
                            DetailBean detailBean = new ArrayGson().fromJson(jsonDetail, DetailBean.class);
                            ImgUtil.setAutoIcon(id_img_icon, AutoBeanSqlUtil.getInstance().searchByID(detailBean.getAutoID()).getAutoIcon());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // All other actions show the enum's own image in the action view and hide the
                    // round icon.
                    default:
                        id_img_action.setVisibility(View.VISIBLE);
                        id_img_icon.setVisibility(View.GONE);
                        Glide.with(mContext).load(actionEnum.getActionImg()).into(id_img_action);
                        break;
                }

                // A filled cell opens the same editor with the same extra, so an existing binding
                // is edited in place.
                id_main_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(mContext, AutoFloatEditActivity.class);
                        mIntent.putExtra("bindEnum", bindEnum.toString());
                        startActivity(mIntent);

                    }
                });
            }

            return view;
        }
    }
}
