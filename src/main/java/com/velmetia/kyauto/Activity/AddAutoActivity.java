/*
 * The editor of one automation: its name, icon (shown as stored), repeat count, how it starts (by
 * hand, or as a timed trigger at a time on chosen week days, which AlarmUtil fires) and its
 * actions in the order they were added. Extra "autoID": empty or missing starts a new
 * automation, else the stored one is loaded. The add button opens the action picker; a picked
 * ActionBean arrives on EventBus (also from the floating action button) and is appended. While
 * the screen is open ActionData.mNowAddAutoID holds the edited ID. The title bar's menu saves
 * through AutoBeanSqlUtil (an empty name only warns; storing re-arms the time triggers), tells
 * the lists and closes. A new intent without another autoID (the picker returning here) keeps the edit.
 */
package com.velmetia.kyauto.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.velmetia.kyauto.Auto.ActionData;
import com.velmetia.kyauto.Auto.Bean.ExecuteDetailBean;
import com.velmetia.kyauto.Auto.ExecuteSDK;
import com.velmetia.kyauto.Auto.KyActionDialog;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.ChangeAutoBean;
import com.velmetia.kyauto.Bean.ChangeData;
import com.velmetia.kyauto.Bean.SQL.ActionBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.Bean.SQL.ExecuteBean;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.ImgUtil;
import com.velmetia.kyauto.Util.TimeUtils;
import com.velmetia.kyauto.inteface.OnActionBeanListener;
import com.google.gson.Gson;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits happen on fields, not on the stored bean. The name, repeat, actions and trigger are copied
 * into mAutoBean only in save, so leaving by the back button discards every change.
 */
public class AddAutoActivity extends BaseActivity {

    private EditText mIdName;
    private EditText mIdRepeat;
    private ImageView mIdIcon;
    private ActionAdapter mAdapter;
    /**
     * This is the ID of the automation being edited. For a new automation, load creates it before
     * anything is saved, so ActionData.mNowAddAutoID can point at it and save reuses it as the new
     * bean's ID.
     */
    private String mAutoID;
    /**
     * The stored automation being edited, or null for a new one (created on save).
     */
    private AutoBean mAutoBean;
    /**
     * This is the working copy of the actions in run order. The adapter reads it directly, so each
     * change must be followed by notifyDataSetChanged. load replaces it with a fresh list instead
     * of using the stored bean's own list.
     */
    private List<ActionBean> mActionList = new ArrayList<>();
    private TextView mIdExecute;
    /**
     * The trigger: null starts by hand, else a Time ExecuteBean.
     */
    private ExecuteBean mExecuteBean;

    /**
     * The views and the adapter must exist before load, which writes into them. EventBus
     * registration comes last, so no picked action can arrive before the list is filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_screen_add_auto);
        mIdName = findViewById(R.id.id_name);
        mIdRepeat = findViewById(R.id.id_repeat);
        mIdIcon = findViewById(R.id.id_icon);
        mIdExecute = findViewById(R.id.id_execute);
        mIdExecute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseExecute();
            }
        });
        ListView listView = findViewById(R.id.id_listview);
        listView.setEmptyView(findViewById(R.id.id_empty));
        mAdapter = new ActionAdapter();
        listView.setAdapter(mAdapter);
        LmiotTitleBar titleBar = findViewById(R.id.id_title_bar);
        titleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
                save();
            }
        });
        findViewById(R.id.id_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseAction();
            }
        });
        load(getIntent().getStringExtra("autoID"));
        EventBus.getDefault().register(this);
    }

    /**
     * Reloads only for a non-empty autoID that differs from the one being edited. The picker
     * returning here brings no ID or the same ID, and reloading then would drop unsaved edits.
     * Example: editing A and receiving B loads B, while receiving A or nothing keeps A's edit.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String autoID = intent.getStringExtra("autoID");
        if (!TextUtils.isEmpty(autoID) && !autoID.equals(mAutoID)) {
            load(autoID);
        }
    }

    /**
     * A non-empty ID is looked up in the store. If the search returns null, that ID is still kept
     * as the new automation's ID. An empty ID gets a fresh TimeUtils.createID. A new automation
     * starts with a blank name, repeat "1" and the default icon.
     */
    private void load(String autoID) {
        mAutoBean = TextUtils.isEmpty(autoID) ? null : AutoBeanSqlUtil.getInstance().searchByID(autoID);
        mActionList = new ArrayList<>();
        if (mAutoBean == null) {
            mAutoID = TextUtils.isEmpty(autoID) ? TimeUtils.createID() : autoID;
            mIdName.setText("");
            mIdRepeat.setText("1");
            ImgUtil.setAutoIcon(mIdIcon, null);
        } else {
            mAutoID = mAutoBean.getAutoID();
            mIdName.setText(mAutoBean.getAutoName());
            mIdRepeat.setText(String.valueOf(mAutoBean.getRepeatNum()));
            ImgUtil.setAutoIcon(mIdIcon, mAutoBean.getAutoIcon());
            if (mAutoBean.getActionList() != null) {
                mActionList.addAll(mAutoBean.getActionList());
            }
        }
        // This is read after the branch, so a new automation always starts by hand.
        mExecuteBean = mAutoBean == null ? null : mAutoBean.getExecuteBean();
        showExecute();
        // The ID is published while the screen is open. onDestroy clears it only if it still holds
        // this screen's ID.
        ActionData.mNowAddAutoID = mAutoID;
        mAdapter.notifyDataSetChanged();
    }

    private void showExecute() {
        // A trigger counts as timed only when its type string equals Time's name. A null trigger
        // or any other type is shown as by hand. Example: detail "08:00:00" with week "135" shows
        // the Time name, the detail and 星期135.
        boolean time = mExecuteBean != null && ExecuteSDK.GroupExecuteType.Time.toString().equals(mExecuteBean.getType());
        mIdExecute.setText("执行方式：" + (time ? ExecuteSDK.GroupExecuteType.Time.getTypeName() + " "
                + mExecuteBean.getDetail() + " 星期" + mExecuteBean.getWeek() : ExecuteSDK.GroupExecuteType.Hand.getTypeName()));
    }

    /**
     * A time (to the minute) and the week days ("1" Monday … "7" Sunday, as TimeUtils.getWeekDay
     * gives them) make a timed trigger; "手动执行" drops it. No day chosen only warns.
     */
    private void choseExecute() {
        final TimePicker timePicker = new TimePicker(this);
        timePicker.setIs24HourView(true);
        // All seven days are checked by default when there is no usable stored time.
        String week = "1234567";
        // The length check guards the substring calls. A detail such as "07:30:00" sets the picker
        // to 7 and 30. A shorter detail leaves the picker at its default time with every day
        // checked.
        if (mExecuteBean != null && mExecuteBean.getDetail() != null && mExecuteBean.getDetail().length() >= 5) {
            timePicker.setCurrentHour(Integer.parseInt(mExecuteBean.getDetail().substring(0, 2)));
            timePicker.setCurrentMinute(Integer.parseInt(mExecuteBean.getDetail().substring(3, 5)));
            week = mExecuteBean.getWeek();
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(timePicker);
        LinearLayout days = new LinearLayout(this);
        final CheckBox[] checkBoxes = new CheckBox[7];
        // Box i stands for day i+1 and is checked when the week string contains that digit. For
        // example, "135" checks 一, 三 and 五.
        for (int i = 0; i < 7; i++) {
            checkBoxes[i] = new CheckBox(this);
            checkBoxes[i].setText("一二三四五六日".substring(i, i + 1));
            checkBoxes[i].setChecked(week != null && week.contains(String.valueOf(i + 1)));
            days.addView(checkBoxes[i]);
        }
        layout.addView(days);
        new AlertDialog.Builder(this).setTitle("执行方式").setView(layout)
                .setNegativeButton(ExecuteSDK.GroupExecuteType.Hand.getTypeName(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The hand button only clears the trigger on screen. Nothing is stored
                        // until save.
                        mExecuteBean = null;
                        showExecute();
                    }
                })
                .setPositiveButton(ExecuteSDK.GroupExecuteType.Time.getTypeName(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Digits are appended in box order, so the week string is always
                        // ascending. For example, picking 日 and 二 gives "27".
                        StringBuilder days = new StringBuilder();
                        for (int i = 0; i < 7; i++) {
                            if (checkBoxes[i].isChecked()) {
                                days.append(i + 1);
                            }
                        }
                        // The dialog still closes when a button is pressed, so with no day chosen
                        // the earlier trigger stays as it was.
                        if (days.length() == 0) {
                            ToastUtil.warning("请至少选择一天！");
                            return;
                        }
                        ExecuteDetailBean detailBean = new ExecuteDetailBean();
                        // Locale.US keeps the digits ASCII, and the seconds are always 00. For
                        // example, 9:05 becomes "09:05:00".
                        detailBean.setTime(String.format(java.util.Locale.US, "%02d:%02d:00", timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
                        detailBean.setWeek(days.toString());
                        // Each confirm builds a new enabled trigger and stores the time and week
                        // as the Gson JSON of the detail bean.
                        mExecuteBean = new ExecuteBean();
                        mExecuteBean.setType(ExecuteSDK.GroupExecuteType.Time.toString());
                        mExecuteBean.setEnable(true);
                        mExecuteBean.setJson(new Gson().toJson(detailBean));
                        showExecute();
                    }
                }).show();
    }

    /**
     * Opens the picker as FloatEnum.choseAction does; the picked action comes back through
     * onActionBean. With auto-back-edit on, the picker closes after a pick, else it stays open
     * for more.
     */
    private void choseAction() {
        KyActionDialog.getInstance().choseAction(MyApp.getContext(), 1, new OnActionBeanListener() {
            @Override
            public void result(ActionBean bean) {
                // A null pick posts nothing, but the hide-or-toast step below still runs.
                if (bean != null) {
                    // Posting instead of adding directly sends the pick through onActionBean, the
                    // same path the floating action button uses.
                    EventBus.getDefault().post(bean);
                }
                if (DataUtil.getAutoBackEdit(MyApp.getContext())) {
                    KyActionDialog.getInstance().hide();
                } else {
                    ToastUtil.success("添加成功！");
                }
            }
        });
    }

    /**
     * This runs on the main thread because it changes the adapter's list. Every ActionBean posted
     * on the bus while this screen is registered is appended at the end, duplicates included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionBean(ActionBean bean) {
        mActionList.add(bean);
        mAdapter.notifyDataSetChanged();
    }

    private void save() {
        // The name is trimmed, so a name made only of spaces counts as empty and nothing is saved.
        String name = mIdName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.warning("请输入指令名称！");
            return;
        }
        // The repeat count is clamped to at least 1. "0" or "-3" give 1, and an empty or
        // non-numeric field falls back to 1.
        int repeat = 1;
        try {
            repeat = Math.max(1, Integer.parseInt(mIdRepeat.getText().toString().trim()));
        } catch (NumberFormatException e) {
            // empty or too long: once
        }
        // A bean is created only on the first save of a new automation. sortNum is the current
        // stored count, so with 4 automations stored the new one gets 4 and sorts after them.
        if (mAutoBean == null) {
            mAutoBean = new AutoBean();
            mAutoBean.setAutoID(mAutoID);
            mAutoBean.setSortNum(AutoBeanSqlUtil.getInstance().searchAll().size());
        }
        mAutoBean.setAutoName(name);
        mAutoBean.setRepeatNum(repeat);
        // A copy is stored, so later changes to the working list do not reach the saved bean.
        mAutoBean.setActionList(new ArrayList<>(mActionList));
        mAutoBean.setExecuteBean(mExecuteBean);
        AutoBeanSqlUtil.getInstance().add(mAutoBean);
        // Both events are posted before finish, so any list that is listening can refresh from the
        // store.
        EventBus.getDefault().post(new ChangeAutoBean(true));
        EventBus.getDefault().post(new ChangeData(true));
        ToastUtil.success("保存成功！");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The ID check leaves mNowAddAutoID alone if another value has replaced it since load.
        if (mAutoID != null && mAutoID.equals(ActionData.mNowAddAutoID)) {
            ActionData.mNowAddAutoID = null;
        }
    }

    /**
     * Rows show a 1-based index, the action's name and its type. Each row has a delete button.
     */
    private class ActionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mActionList.size();
        }

        @Override
        public Object getItem(int position) {
            return mActionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled view keeps its old listener, so the delete listener is set again on every
            // bind to capture the current position.
            View view = convertView != null ? convertView
                    : View.inflate(AddAutoActivity.this, R.layout.new_screen_item_action, null);
            ActionBean bean = mActionList.get(position);
            ((TextView) view.findViewById(R.id.id_index)).setText((position + 1) + ".");
            ((TextView) view.findViewById(R.id.id_name)).setText(bean.getActionName());
            ((TextView) view.findViewById(R.id.id_detail)).setText(bean.getActionType());
            view.findViewById(R.id.id_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by position. The rows below shift up and are renumbered on the
                    // refresh.
                    mActionList.remove(position);
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }
}
