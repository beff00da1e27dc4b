/*
 * The action picker. choseAction lists the shown GroupEnum groups that have actions, then the
 * ActionEnum constants of the picked group; an action with details first asks for them through
 * choseActionType, then the listener gets the new ActionBean (type, name, enabled, detail JSON).
 * The action list stays open for more picks until hide() or its close button; its back button
 * returns to the groups. choseActionType asks for one action's details: an installed app for
 * the APP group, a saved automation for AUTO_NAME, else a text (number, address, URI, value),
 * and hands the DetailBean to its listener on confirm only. Dialogs are built in code; with a
 * context that is no Activity they open as overlay windows.
 */
package com.velmetia.kyauto.Auto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velmetia.kyauto.Auto.Bean.DetailBean;
import com.velmetia.kyauto.Auto.Enum.ActionEnum;
import com.velmetia.kyauto.Auto.Enum.GroupEnum;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.AppBean;
import com.velmetia.kyauto.Bean.SQL.ActionBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.ImgUtil;
import com.velmetia.kyauto.Util.LoopUtils;
import com.velmetia.kyauto.inteface.OnActionBeanListener;
import com.velmetia.kyauto.inteface.OnDetailBeanListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a user's picks in code-built dialogs into an ActionBean or a DetailBean and hands it back
 * through callbacks. choseAction fills a group list, and a group click opens choseGroupAction. An
 * action that needs details goes through choseDetail, which branches to choseApp, choseAuto or a
 * text field, and the result flows back outward through the nested listeners. The one shared
 * instance tracks one group or action list in mDialog, and each list step calls hide() before
 * showing its own, so opening a new step closes the last. The app and automation lists are held in
 * local holders instead, so they open above the action list without replacing it.
 */
public class KyActionDialog {
    /**
     * One shared instance, so every caller sees the same mDialog and hide() can close a list that
     * another call opened.
     */
    private static final KyActionDialog sInstance = new KyActionDialog();
    /**
     * The group or action list now open; the app, automation and text dialogs are never stored
     * here.
     */
    private Dialog mDialog;

    public static KyActionDialog getInstance() {
        return sInstance;
    }

    /**
     * @param from where the picker was opened (1: floating button or editor); the list is the same
     */
    public void choseAction(final Context context, final int from, final OnActionBeanListener listener) {
        // groups is filled in the same order as rows, so a clicked row position maps straight back
        // to its GroupEnum.
        final List<GroupEnum> groups = new ArrayList<>();
        List<Row> rows = new ArrayList<>();
        for (GroupEnum group : GroupEnum.values()) {
            // A group is listed only when it is shown and actionsOf finds at least one action for
            // it, so a group whose only action is LOGIC_BRANK is skipped.
            if (group.isShow() && !actionsOf(group).isEmpty()) {
                groups.add(group);
                rows.add(new Row(group.getGroupImg(), group.getGroupName()));
            }
        }
        // Closes any earlier list before the field is overwritten, so a stale list is never left
        // open without a reference.
        hide();
        // With a null onButton, the close button only dismisses the list.
        mDialog = showList(context, "选择动作", rows, "关闭", new OnRowClickListener() {
            @Override
            public void click(int position) {
                choseGroupAction(context, groups.get(position), from, listener);
            }
        }, null);
    }

    /**
     * Opens the detail dialogs with the context from MyApp rather than a caller's, and passes
     * detailBean on so its current values prefill the input.
     */
    public void choseActionType(ActionEnum actionEnum, DetailBean detailBean, int from, OnDetailBeanListener listener) {
        choseDetail(MyApp.getContext(), actionEnum, detailBean, listener);
    }

    public void hide() {
        // The field is cleared after dismissing, so a second hide() does nothing.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    private void choseGroupAction(final Context context, GroupEnum group, final int from, final OnActionBeanListener listener) {
        // actions and rows share one order, so the clicked position indexes both.
        final List<ActionEnum> actions = actionsOf(group);
        List<Row> rows = new ArrayList<>();
        for (ActionEnum actionEnum : actions) {
            rows.add(new Row(actionEnum.getActionImg(), actionEnum.getActionName()));
        }
        // The action list replaces the group list, which is dismissed here.
        hide();
        // The back button closes this list and rebuilds the group list through choseAction with
        // the same from and listener.
        mDialog = showList(context, group.getGroupName(), rows, "返回", new OnRowClickListener() {
            @Override
            public void click(int position) {
                final ActionEnum actionEnum = actions.get(position);
                // An action without details reaches the listener at once with no detail JSON, and
                // the list stays open for further picks.
                if (!actionEnum.isHasDetail()) {
                    listener.result(newActionBean(actionEnum, null));
                    return;
                }
                // Passing null makes choseDetail start from a new DetailBean; the outer listener
                // is reached only when the detail step reports, which happens on a confirm or a
                // pick.
                choseDetail(context, actionEnum, null, new OnDetailBeanListener() {
                    @Override
                    public void result(boolean isOk, DetailBean detailBean) {
                        listener.result(newActionBean(actionEnum, detailBean));
                    }
                });
            }
        }, new Runnable() {
            @Override
            public void run() {
                choseAction(context, from, listener);
            }
        });
    }

    private void choseDetail(Context context, ActionEnum actionEnum, DetailBean old, final OnDetailBeanListener listener) {
        // When an existing DetailBean is given, it is filled in place, so the caller's object
        // carries the new values.
        final DetailBean detailBean = old == null ? new DetailBean() : old;
        // The APP check covers the whole group, AUTO_NAME matches one constant only, and every
        // other action gets a text field.
        if (actionEnum.getGroupType() == GroupEnum.APP) {
            choseApp(context, detailBean, listener);
        } else if (actionEnum == ActionEnum.AUTO_NAME) {
            choseAuto(context, detailBean, listener);
        } else {
            final EditText editText = new EditText(context);
            editText.setHint(actionEnum.getActionRemark());
            editText.setText(detailBean.getText());
            // Only phone dialing and the two numeric settings change the keyboard; other actions
            // keep free text.
            if (actionEnum == ActionEnum.TOOL_CALL) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (actionEnum == ActionEnum.SYSTEM_VOLUME_NUM || actionEnum == ActionEnum.SYSTEM_SCREEN_NUM) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            AlertDialog.Builder builder = builder(context).setTitle(actionEnum.getActionName()).setView(editText)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The text is trimmed, so input of only spaces counts as empty.
                            String text = editText.getText().toString().trim();
                            // On empty input a warning shows and the listener is not called, yet
                            // the positive button still closes the dialog, so the user must open
                            // it again.
                            if (TextUtils.isEmpty(text)) {
                                ToastUtil.warning("内容不能为空！");
                                return;
                            }
                            detailBean.setText(text);
                            listener.result(true, detailBean);
                        }
                    });
            // show() sets the overlay window type when the context is no Activity.
            show(context, builder.create());
        }
    }

    private void choseApp(final Context context, final DetailBean detailBean, final OnDetailBeanListener listener) {
        // The toast shows first because the app list arrives later through a callback.
        ToastUtil.info("正在读取应用列表……");
        LoopUtils.getAllAPP(new LoopUtils.OnAppListListener() {
            @Override
            public void result(final List<AppBean> appBeanList) {
                List<Row> rows = new ArrayList<>();
                for (AppBean appBean : appBeanList) {
                    rows.add(new Row(appBean.getAppIcon(), appBean.getAppName()));
                }
                // The one-slot array lets the row listener, built before showList returns, reach
                // its own dialog; the slot is filled before any row can be clicked.
                final Dialog[] dialog = new Dialog[1];
                dialog[0] = showList(context, "选择应用", rows, "取消", new OnRowClickListener() {
                    @Override
                    public void click(int position) {
                        // The app list closes itself, since showList leaves closing to the row
                        // listener; the action list beneath stays open.
                        dialog[0].dismiss();
                        detailBean.setAppName(appBeanList.get(position).getAppName());
                        detailBean.setPackName(appBeanList.get(position).getPackageName());
                        listener.result(true, detailBean);
                    }
                }, null);
            }
        });
    }

    private void choseAuto(Context context, final DetailBean detailBean, final OnDetailBeanListener listener) {
        // Saved automations are read fresh on each call; with none, a warning shows, no dialog
        // opens and the listener is never called.
        final List<AutoBean> autoBeanList = AutoBeanSqlUtil.getInstance().searchAll();
        if (autoBeanList.isEmpty()) {
            ToastUtil.warning("还没有指令，请先添加！");
            return;
        }
        List<Row> rows = new ArrayList<>();
        for (AutoBean autoBean : autoBeanList) {
            String icon = autoBean.getAutoIcon();
            // An automation without a stored icon gets the bundled drawable, otherwise the stored
            // string is turned into a bitmap; Glide in showList loads either kind from Row.img.
            rows.add(new Row(TextUtils.isEmpty(icon) ? R.drawable.icon_small : ImgUtil.stringToBitMap(icon), autoBean.getAutoName()));
        }
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = showList(context, "选择指令", rows, "取消", new OnRowClickListener() {
            @Override
            public void click(int position) {
                dialog[0].dismiss();
                // The ID identifies the automation, and its name goes into text, which
                // newActionBean later uses as the label.
                detailBean.setAutoID(autoBeanList.get(position).getAutoID());
                detailBean.setText(autoBeanList.get(position).getAutoName());
                listener.result(true, detailBean);
            }
        }, null);
    }

    /**
     * The name carries the picked app or automation, e.g. "打开应用：微信".
     */
    private static ActionBean newActionBean(ActionEnum actionEnum, DetailBean detailBean) {
        ActionBean bean = new ActionBean();
        bean.setActionType(actionEnum.toString());
        bean.setActionName(actionEnum.getActionName());
        // New actions always start enabled.
        bean.setEnable(true);
        if (detailBean != null) {
            // The whole DetailBean is stored as JSON; with Gson's defaults, fields left null are
            // omitted.
            bean.setJsonDetail(new Gson().toJson(detailBean));
            // The label is the app name for the APP group, the automation name for AUTO_NAME, and
            // none for text actions, whose name stays the plain action name.
            String label = actionEnum.getGroupType() == GroupEnum.APP ? detailBean.getAppName()
                    : actionEnum == ActionEnum.AUTO_NAME ? detailBean.getText() : null;
            if (!TextUtils.isEmpty(label)) {
                bean.setActionName(actionEnum.getActionName() + "：" + label);
            }
        }
        return bean;
    }

    private static List<ActionEnum> actionsOf(GroupEnum group) {
        List<ActionEnum> list = new ArrayList<>();
        for (ActionEnum actionEnum : ActionEnum.values()) {
            // LOGIC_BRANK is left out of every group, so it can never be picked here.
            if (actionEnum.getGroupType() == group && actionEnum != ActionEnum.LOGIC_BRANK) {
                list.add(actionEnum);
            }
        }
        return list;
    }

    static AlertDialog.Builder builder(Context context) {
        // Every dialog uses the light device-default alert theme, whatever theme the context has.
        return new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
    }

    /**
     * Shows the dialog; outside an Activity as an overlay window (the floating button's permission).
     */
    static Dialog show(Context context, Dialog dialog) {
        // A context that is no Activity has no window token of its own, so the dialog must use an
        // overlay window type: TYPE_APPLICATION_OVERLAY from Android O on, TYPE_PHONE before it.
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
        dialog.show();
        return dialog;
    }

    /**
     * A list of image-and-name rows with one button; the button runs onButton (may be null) and
     * closes the list, a row click leaves the closing to onRow.
     */
    private static Dialog showList(final Context context, String title, final List<Row> rows, String button,
                                   final OnRowClickListener onRow, final Runnable onButton) {
        ListView listView = new ListView(context);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // 10 dp is the base unit: rows get 10 dp vertical and 20 dp side padding, and the
                // icon is 32 dp square.
                int pad = dp(context, 10);
                // A new row view is built for each call.
                LinearLayout layout = new LinearLayout(context);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                layout.setPadding(pad * 2, pad, pad * 2, pad);
                ImageView imageView = new ImageView(context);
                layout.addView(imageView, new LinearLayout.LayoutParams(dp(context, 32), dp(context, 32)));
                TextView textView = new TextView(context);
                textView.setTextSize(16);
                textView.setPadding(pad * 2, 0, 0, 0);
                textView.setText(rows.get(position).name);
                layout.addView(textView);
                // Glide is tied to the application context, so image loads follow the app's
                // lifecycle rather than the dialog's.
                Glide.with(MyApp.getContext()).load(rows.get(position).img).into(imageView);
                return layout;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closing is left to onRow, which is why the group and action lists stay open
                // after a click.
                onRow.click(position);
            }
        });
        AlertDialog.Builder builder = builder(context).setTitle(title).setView(listView)
                .setNegativeButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button closes the dialog, as AlertDialog does by default;
                        // onButton runs in addition when one is given.
                        if (onButton != null) {
                            onButton.run();
                        }
                    }
                });
        return show(context, builder.create());
    }

    private static int dp(Context context, int dp) {
        // With a display density of 2.0, dp(context, 10) gives 20 px; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private interface OnRowClickListener {
        void click(int position);
    }

    private static class Row {
        /**
         * Typed as Object because Glide is handed a drawable resource ID, a decoded bitmap or
         * whatever AppBean returns as its icon.
         */
        final Object img;
        final String name;

        Row(Object img, String name) {
            this.img = img;
            this.name = name;
        }
    }
}
