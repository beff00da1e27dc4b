/*
 * Builds and shows this app's dialogs: bottom sheets, centered and overlay dialogs, a short-lived
 * top toast, and pickers for VibraryBean, AutoBean, RemoteDevBean and GroupBean records. A few
 * static factories (createDailog, createBottomDailog, createSysDailog and their variants) inflate
 * a layout into a Dialog, set up the window and show it at once. Every public helper builds on one
 * of them, then wires view listeners that close the dialog and report back through the small
 * callback interfaces declared at the end. Static and instance fields keep at most one dialog per
 * slot, and an older dialog is dismissed before its slot is reused. The inner adapters reach back
 * into these fields to dismiss or highlight, and the helpers read and write through the *SqlUtil
 * singletons or post EventBus events to run an AutoBean.
 */
package com.velmetia.kyauto.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmetia.kyauto.Activity.KYMainActivity;
import com.velmetia.kyauto.Activity.KyPayMoneyActivity;
import com.velmetia.kyauto.Adapter.ChoseAutoAdapter;
import com.velmetia.kyauto.Adapter.ChoseRemoteDevAdapter;
import com.velmetia.kyauto.Adapter.VibraryChoseAdapter;
import com.velmetia.kyauto.Auto.ActionData;
import com.velmetia.kyauto.Auto.AutoFloatEditActivity;
import com.velmetia.kyauto.Auto.AutoSetVibraryActivity;
import com.velmetia.kyauto.Auto.AutoSortDesignListActivity;
import com.velmetia.kyauto.Auto.AutoUtils;
import com.velmetia.kyauto.Auto.Bean.DetailBean;
import com.velmetia.kyauto.Auto.Enum.ActionEnum;
import com.velmetia.kyauto.Auto.Enum.ActionEnumPaser;
import com.velmetia.kyauto.Auto.Enum.BindEnum;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Base.View.MyButtomView;
import com.velmetia.kyauto.Base.View.TextConfigNumberPicker;
import com.velmetia.kyauto.Bean.DelayEndTime;
import com.velmetia.kyauto.Bean.DoAutoBean;
import com.velmetia.kyauto.Bean.SQL.ActionBean;
import com.velmetia.kyauto.Bean.SQL.AutoBean;
import com.velmetia.kyauto.Bean.SQL.AutoBeanSqlUtil;
import com.velmetia.kyauto.Bean.SQL.GroupBean;
import com.velmetia.kyauto.Bean.SQL.GroupBeanSqlUtil;
import com.velmetia.kyauto.Bean.SQL.RemoteDevBean;
import com.velmetia.kyauto.Bean.SQL.RemoteDevBeanSqlUtil;
import com.velmetia.kyauto.Bean.SQL.VibraryBean;
import com.velmetia.kyauto.Bean.SQL.VibraryBeanSqlUtil;
import com.velmetia.kyauto.FloatButton.FloatEnum;
import com.velmetia.kyauto.FloatButton.FloatMenuActionUtil;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.inteface.OnBasicListener;
import com.limot.mylibrary.ArrayGson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.youyi.imgsdklibrary.widget.photoview.PhotoView;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * One eagerly created instance serves every caller, so the instance fields below are shared
 * process-wide. A second call to any helper that uses the same field replaces and dismisses the
 * dialog the first call left there.
 */
public class LayoutDialogUtil {
    private static final LayoutDialogUtil ourInstance = new LayoutDialogUtil();
    /**
     * Single slot written by showSureDialog and showAutoList, and dismissed by the sure dialog's
     * buttons and by DialogAutoAdapter rows. Listeners read the field when clicked, not when
     * created. Showing one of these while the other is up therefore dismisses the older dialog,
     * and every button afterwards acts on the newer one.
     */
    private static Dialog dialog;
    /**
     * Holds the current topToast dialog. It is set to null both when it is replaced and when its
     * delayed dismissal runs, so a non-null value means a toast may still be on screen.
     */
    private static Dialog toastDialog;
    /**
     * The floating menu overlay from showFloatMenu. MyAdapter cells and the close, home and
     * setting buttons all dismiss whatever this field holds at click time.
     */
    private static Dialog dialogMenu;
    /**
     * Shared by buttomMenuDialog, buttomImgDialog and buttomMenuListDialog, so only one of these
     * sheets exists at a time. MenuAdapter and MenuListAdapter dismiss it on item click, which
     * ties those adapters to the most recently opened sheet.
     */
    private Dialog mDialogButtom;
    /**
     * Used only by buttomHelp and kept apart from mDialogButtom, so a help sheet and a menu sheet
     * can be open together without either closing the other.
     */
    private Dialog mDialogHelp;
    /**
     * Current search text of the automation list. The search TextWatcher and
     * DialogAutoAdapter.setData write it, and DialogAutoAdapter.getView reads it to decide whether
     * to highlight part of each name.
     */
    private String mSearchName;
    /**
     * Scratch Intent reused by every activity launch in this class. Each click builds a new one
     * before starting it, so nothing depends on the previous value.
     */
    private Intent mIntent;
    /**
     * The adapter currently attached to the automation grid. The layout toggle swaps in a new
     * instance, and the search listener goes through this field rather than a captured local so
     * that filtering always reaches the adapter on screen.
     */
    private DialogAutoAdapter mDialogAutoAdapter;

    public static LayoutDialogUtil getInstance() {
        return ourInstance;
    }

    private LayoutDialogUtil() {
    }

    /**
     * Shows a one-line text editor in a bottom sheet. createBottomDailog has already shown the
     * sheet, so the views are configured while it is visible. When context is the MyApp object the
     * sheet becomes an overlay window, so it can appear without an activity. editMethod receives
     * the text only when it is non-empty, and a null editMethod simply gets nothing.
     */
    public void edit(final Context context, int inputType, String title, String hint, String oldText, final EditMethod editMethod) {
        try {
            final Dialog dialog = createBottomDailog(context, R.layout.dialog_ky_edit, context instanceof MyApp);
            final EditText editText = (EditText) dialog.findViewById(R.id.editText);
            MyButtomView resutView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
            editText.setInputType(inputType);
            // String concatenation turns a null title or hint into the text "null" instead of
            // leaving the view empty.
            resutView.setTitle(title + "");
            editText.setHint("" + hint);
            // Prefill only when there is old text, and move the cursor to its end so typing
            // appends. For "hello" the selection index is 5, the text length.
            if (!TextUtils.isEmpty(oldText)) {
                editText.setText(oldText);
                editText.setSelection(oldText.length());
            }
            // Focus goes to the field right away, so the ALWAYS_VISIBLE soft-input mode set by
            // createBottomDailog brings the keyboard up on this field.
            editText.setFocusable(true);
            editText.requestFocus();
            resutView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                @Override
                public void onCancelClick(View v) {
                    dialog.dismiss();
                }

                @Override
                public void onSureClick(View v) {
                    // The sheet closes before the text is checked. An empty submission therefore
                    // ends the edit with only a warning, and the callback never runs, so callers
                    // cannot count on receiving a value.
                    dialog.dismiss();
                    String text = editText.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtil.warning(context.getString(R.string.nepty));
                    } else {
                        if (editMethod != null) {
                            editMethod.edit(text);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-field version of edit with its own hints, prefills and input types for each field. The
     * second field is named for a password but takes whatever inputTypeTwo says. Both values are
     * delivered together, and only when both are non-empty.
     */
    public void editTwo(final Context context, String title, String hintOne, String hintTwo,
                        String editOne, String editTwo, int inputTypeOne, int inputTypeTwo, final EditUserNameMethod editUserNameMethod) {
        try {
            final Dialog dialog = createBottomDailog(context, R.layout.dialog_edit_username_layout, context instanceof MyApp);
            final EditText editUserName = (EditText) dialog.findViewById(R.id.editText_name);
            final EditText editPassword = (EditText) dialog.findViewById(R.id.editText_password);
            MyButtomView resutView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
            resutView.setTitle(title);
            editUserName.setHint(hintOne);
            editPassword.setHint(hintTwo);
            editUserName.setInputType(inputTypeOne);
            editPassword.setInputType(inputTypeTwo);
            if (!TextUtils.isEmpty(editOne)) {
                editUserName.setText(editOne);
                editUserName.setSelection(editOne.length());
            }
            if (!TextUtils.isEmpty(editTwo)) {
                editPassword.setText(editTwo);
                editPassword.setSelection(editTwo.length());
            }
            // Opening the keyboard is posted to the field's queue so it runs after the shown
            // dialog has attached the view. A request made earlier can be ignored because the view
            // has no window yet.
            editUserName.post(new Runnable() {
                @Override
                public void run() {
                    KeyBordUtils.openKeybord(context, editUserName);
                }
            });
            // Closes the keyboard on every kind of dismissal, including back presses and outside
            // taps, so it does not stay over the screen underneath.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    KeyBordUtils.closeKeybord(editUserName);
                }
            });
            resutView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                @Override
                public void onCancelClick(View v) {
                    dialog.dismiss();
                }

                @Override
                public void onSureClick(View v) {
                    dialog.dismiss();
                    String name = editUserName.getText().toString();
                    String pass = editPassword.getText().toString();
                    // Both fields are required. If either is empty, the sheet is already closed, a
                    // warning shows and neither value is passed on.
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pass)) {
                        ToastUtil.warning(context.getString(R.string.nepty));
                    } else {
                        if (editUserNameMethod != null) {
                            editUserNameMethod.edit(name, pass);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows MenuBean items in a grid inside a bottom sheet. The cancel text only dismisses and
     * sends nothing, so the listener hears only about real picks. buttomMenuListDialog, by
     * contrast, reports -1 on cancel.
     */
    public void buttomMenuDialog(Context context, List<MenuBean> menuBeanList, OnMenuClickListener onMenuClickListener, boolean isDetailRed) {
        // Only a dialog that is still showing needs dismissing; the field is overwritten on the
        // next line in either case.
        if (mDialogButtom != null && mDialogButtom.isShowing()) {
            mDialogButtom.dismiss();
        }
        // The overlay window type is chosen when the context is the MyApp object, which lets the
        // sheet appear without a foreground activity.
        mDialogButtom = createBottomDailog(context, R.layout.dialog_chose_method, context instanceof MyApp);

        GridView gv_menu = (GridView) mDialogButtom.findViewById(R.id.id_gridview);
        TextView textView = (TextView) mDialogButtom.findViewById(R.id.id_cancel);

        // MenuAdapter both dismisses mDialogButtom and calls the listener with the cell's
        // position, so no item listener is set on the GridView itself.
        gv_menu.setAdapter(new MenuAdapter(context, menuBeanList, onMenuClickListener, isDetailRed));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogButtom.dismiss();
            }
        });
    }

    /**
     * Previews the image at path in a bottom sheet. A GIF is loaded by Glide into a plain
     * ImageView; anything else goes into a zoomable PhotoView by URI. cancelable sets whether back
     * presses and outside taps may close the sheet. The sure button shares the file through
     * MyApp.shareImg and reports true, and the cancel button reports false. A back or outside
     * dismissal reports nothing.
     */
    public void buttomImgDialog(Context context, boolean isGif, boolean cancelable, String path, OnImgMenuListener onImgMenuListener) {
        if (mDialogButtom != null && mDialogButtom.isShowing()) {
            mDialogButtom.dismiss();
            mDialogButtom = null;
        }
        if (isGif) {
            mDialogButtom = createBottomDailog(context, R.layout.dialog_show_gif, context instanceof MyApp);
            mDialogButtom.setCancelable(cancelable);
            ImageView imageView = (ImageView) mDialogButtom.findViewById(R.id.id_img);
            Glide.with(context).load(path).into(imageView);
        } else {
            mDialogButtom = createBottomDailog(context, R.layout.dialog_show_img, context instanceof MyApp);
            mDialogButtom.setCancelable(cancelable);
            PhotoView imageView = (PhotoView) mDialogButtom.findViewById(R.id.id_photo_view);
            // Below API 24 the plain file URI is shown. From API 24 (N) on, a FileProvider content
            // URI with authority packageName + ".fileprovider" is used instead. That authority has
            // to match a provider in the manifest whose paths cover the file; otherwise
            // getUriForFile throws IllegalArgumentException, and this method does not catch it.
            Uri showUri = Uri.fromFile(new File(path));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                showUri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(path));
            }
            imageView.setImageURI(showUri);
        }
        TextView mmcancle = (TextView) mDialogButtom.findViewById(R.id.tv_cancel);
        TextView mmsure = (TextView) mDialogButtom.findViewById(R.id.tv_sure);

        mmcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogButtom.dismiss();
                if (onImgMenuListener != null) {
                    onImgMenuListener.result(false);
                }
            }
        });
        mmsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogButtom.dismiss();
                // The file is shared before the listener hears true. The path is the same one used
                // for the preview.
                MyApp.getInstance().shareImg(MyApp.getContext(), path);
                if (onImgMenuListener != null) {
                    onImgMenuListener.result(true);
                }
            }
        });
    }

    /**
     * List version of buttomMenuDialog. hasCancle sets whether back presses and outside taps can
     * close the sheet. With false, the only exits are an item, which MenuListAdapter reports by
     * position, or the cancel text, which reports -1 so callers can tell it from item 0.
     */
    public void buttomMenuListDialog(Context context, boolean hasCancle, List<MenuBean> menuBeanList, OnMenuClickListener onMenuClickListener, boolean isDetailRed) {
        if (mDialogButtom != null && mDialogButtom.isShowing()) {
            mDialogButtom.dismiss();
        }
        mDialogButtom = createBottomDailog(context, R.layout.dialog_chose_list, context instanceof MyApp);
        mDialogButtom.setCancelable(hasCancle);
        ListView lv_menu = (ListView) mDialogButtom.findViewById(R.id.id_listview);
        TextView textView = (TextView) mDialogButtom.findViewById(R.id.id_cancel);

        lv_menu.setAdapter(new MenuListAdapter(context, menuBeanList, onMenuClickListener, isDetailRed));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogButtom.dismiss();
                if (onMenuClickListener != null) {
                    onMenuClickListener.click(-1);
                }
            }
        });
    }

    /**
     * 自定义帮助上下弹窗
     */
    public void buttomHelp(Context context, String title, String detail, boolean isSys) {
        //先关闭旧的弹窗再创建
        if (mDialogHelp != null && mDialogHelp.isShowing()) {
            mDialogHelp.dismiss();
        }
        // isSys is passed on to createBottomDailog. True raises the help sheet
        // as an overlay window and checks the overlay permission. The dialog's cancelable state
        // stays at the Dialog default.
        mDialogHelp = createBottomDailog(context, R.layout.dialog_show_help, isSys);
        TextView name = (TextView) mDialogHelp.findViewById(R.id.tv_title);
        TextView content = (TextView) mDialogHelp.findViewById(R.id.id_text_detail);
        TextView textView = (TextView) mDialogHelp.findViewById(R.id.tv_cancel);
        name.setText(title);
        content.setText(detail);
        // The cancel text reads mDialogHelp when clicked, so it closes the newest help sheet if
        // another buttomHelp call has replaced this one.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogHelp.dismiss();
            }
        });
    }




    /**
     * 一般情况下的dialog
     */
    public static Dialog createDailog(Context context, @LayoutRes int layoutID) {
        // Builds a centered, wrap-content dialog with R.drawable.dialog_bg as the window
        // background and shows it before returning. Callers look up views on a dialog that is
        // already visible.
        Dialog dialog = new Dialog(context);
        try {
            // The no-title feature has to be requested before setContentView; Android throws if a
            // window feature is requested after content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutID);
            final Window window = dialog.getWindow();
            // UNCHANGED keeps whatever keyboard state was on screen when the dialog opens, instead
            // of forcing it open or closed.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            window.setBackgroundDrawableResource(R.drawable.dialog_bg);
            // 设置window属性
            final WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);   //系统dialog位置
            // Both dimensions wrap the layout, so the dialog is as large as its content and is
            // centered by the gravity set above.
            params.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            // getAttributes returned the window's parameters; setAttributes applies the changed
            // width and height to the window.
            window.setAttributes(params);
            // Showing happens inside the factory, so every caller receives a visible dialog and
            // configures its views afterwards.
            dialog.show();
        } catch (Exception e) {
            // A failure anywhere above is printed, and the partly configured Dialog is still
            // returned. The result is never null, so callers go on to call findViewById on it.
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Builds the same centered wrap-content dialog as createDailog, but as an overlay window so it
     * can be shown from a Service or the application context. When YYPerUtils.hasOp() is false, a
     * warning toast appears and YYPerUtils.openOp() is called, yet construction continues. If the
     * overlay permission is still missing, Android refuses the window and show() throws. The catch
     * prints this and returns a dialog that was never displayed.
     */
    public static Dialog createSysDailog(Context context, @LayoutRes int layoutID) {
        Dialog dialog = new Dialog(context);
        if (!YYPerUtils.hasOp()) {
            ToastUtil.warning("请先打开悬浮权限！");
            YYPerUtils.openOp();
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutID);
            final Window window = dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            window.setBackgroundDrawableResource(R.drawable.dialog_bg);
            // 设置window属性
            final WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);   //系统dialog位置
            // API 26 and later accept only TYPE_APPLICATION_OVERLAY for app overlay windows;
            // earlier versions use TYPE_SYSTEM_ALERT. The type has to be set before show(),
            // because it cannot change once the window is added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            params.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Does the same as createSysDailog with one difference: the window background is
     * R.drawable.whitebg_5dp_line instead of dialog_bg.
     */
    public static Dialog createSysDailogNew(Context context, @LayoutRes int layoutID) {
        Dialog dialog = new Dialog(context);
        if (!YYPerUtils.hasOp()) {
            ToastUtil.warning("请先打开悬浮权限！");
            YYPerUtils.openOp();
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutID);
            final Window window = dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            window.setBackgroundDrawableResource(R.drawable.whitebg_5dp_line);
            // 设置window属性
            final WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);   //系统dialog位置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            params.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 上下弹出的dialog
     */
    public static Dialog createBottomDailog(Context context, @LayoutRes int layoutID, boolean isSys) {
        // Builds the bottom sheet that most helpers here use: ActionSheetDialogStyle theme, bottom
        // gravity, full width and content height. isSys turns on the permission check and the
        // overlay window type. Callers pass context instanceof MyApp, so sheets opened without an
        // activity still appear. Like the other factories, it shows the dialog before returning
        // and returns the Dialog even when setup throws.
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        if (isSys && !YYPerUtils.hasOp()) {
            ToastUtil.warning("请先打开悬浮权限！");
            YYPerUtils.openOp();
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutID);
            Window mWindow = dialog.getWindow();
            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            // 设置window属性
            WindowManager.LayoutParams params = mWindow.getAttributes();
            mWindow.setGravity(Gravity.BOTTOM);   //系统dialog位置
            if (isSys) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    mWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            // MATCH_PARENT width stretches the sheet from edge to edge. The height still wraps, so
            // the sheet rises only as tall as its layout.
            params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;   //宽度全屏
            params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(params);

            dialog.show();//显示对话框
            // After show, FLAG_ALT_FOCUSABLE_IM is cleared so text fields in the sheet can work
            // with the soft keyboard. The mode then becomes SOFT_INPUT_STATE_ALWAYS_VISIBLE,
            // replacing the UNCHANGED mode set earlier, so the keyboard is requested whenever the
            // window takes focus. This happens for every sheet, whether or not its layout has text
            // fields.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Full-screen version of createBottomDailog. It takes the same steps but with MATCH_PARENT
     * height, so the layout fills the screen and its own views decide where the content sits.
     */
    public static Dialog createBottomDailogMatchParent(Context context, @LayoutRes int layoutID, boolean isSys) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        if (isSys && !YYPerUtils.hasOp()) {
            ToastUtil.warning("请先打开悬浮权限！");
            YYPerUtils.openOp();
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutID);
            Window mWindow = dialog.getWindow();
            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            // 设置window属性
            WindowManager.LayoutParams params = mWindow.getAttributes();
            mWindow.setGravity(Gravity.BOTTOM);   //系统dialog位置
            if (isSys) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    mWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;   //宽度全屏
            params.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            mWindow.setAttributes(params);

            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 吐司的dialog
     */
    public static Dialog tipDailog(Context context, @LayoutRes int layoutID, boolean isSys) {
        // Bottom, full-width dialog with the ActionSheetDialogToast theme for toast-like messages.
        // Unlike createBottomDailog, it leaves the soft-input mode at UNCHANGED and does not clear
        // FLAG_ALT_FOCUSABLE_IM, so showing a tip does not request the keyboard.
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogToast);
        if (isSys && !YYPerUtils.hasOp()) {
            ToastUtil.warning("请先打开悬浮权限！");
            YYPerUtils.openOp();
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutID);
            Window mWindow = dialog.getWindow();
            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            // 设置window属性
            WindowManager.LayoutParams params = mWindow.getAttributes();
            mWindow.setGravity(Gravity.BOTTOM);   //系统dialog位置
            if (isSys) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    mWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;   //宽度全屏
            params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(params);

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Static two-button confirm sheet kept in the shared dialog slot; any older dialog in that
     * slot, including the automation list, is dismissed first. The title, detail and both button
     * captions come from the arguments. isRed paints the detail text red, and isCenter sets the
     * detail's gravity to center. Each button vibrates, closes the sheet and calls the listener:
     * false for cancel, true for sure.
     */
    public static void showSureDialog(final Context context, boolean hasCancle, String title, String detail,
                                      boolean isRed, boolean isCenter, String textCancel, String textSure, OnResultClickListener onResultClickListener) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Both branches amount to passing context instanceof MyApp as isSys, as the other
            // helpers do.
            if (context instanceof MyApp) {
                dialog = createBottomDailog(context, R.layout.dialog_xy_sure, true);
            } else {
                dialog = createBottomDailog(context, R.layout.dialog_xy_sure, false);
            }
            // With hasCancle false, back presses and outside taps are ignored. The sheet then ends
            // only through a button, or through a later call that replaces the shared slot, in
            // which case the listener is never called.
            dialog.setCancelable(hasCancle);
            TextView titleView = (TextView) dialog.findViewById(R.id.tv_title);
            TextView detailView = (TextView) dialog.findViewById(R.id.id_content);
            TextView resutViewCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
            TextView resutViewSure = (TextView) dialog.findViewById(R.id.tv_sure);
            titleView.setText(title);
            detailView.setText(detail);
            if (isRed) {
                detailView.setTextColor(Color.RED);
            }
            if (isCenter) {
                detailView.setGravity(Gravity.CENTER);
            }
            resutViewCancel.setText(textCancel);
            resutViewSure.setText(textSure);

            resutViewCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(context);
                    // dialog here is the static field read at click time. It is this same sheet
                    // unless another showSureDialog or showAutoList call has replaced it in the
                    // meantime.
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(false);
                    }
                }
            });
            resutViewSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示付费的dialog
     */
    public static void checkVIP(final Context context, final OnBasicListener onBasicListener) {
        // Static prompt sheet with a single button. Tapping it closes the sheet. If
        // MyApp.checkLogin(context) returns true, nothing else happens; otherwise
        // KyPayMoneyActivity starts and onBasicListener receives true. The listener is called
        // without a null check, so callers must pass one. A back or outside dismissal calls
        // nothing, and a setup failure prints the error and shows the R.string.mb12 warning.
        try {
            final Dialog dVip = createBottomDailog(context, R.layout.dialog_kyask_vip, context instanceof MyApp);
            dVip.setCancelable(true);
            TextView bt_vip = (TextView) dVip.findViewById(R.id.bt_vip);
            bt_vip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dVip.dismiss();
                    if (MyApp.getInstance().checkLogin(context)) return;
                    Intent it = new Intent(MyApp.getContext(), KyPayMoneyActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an
                    // activity; Android throws for a non-activity start without it.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                    onBasicListener.result(true, "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.warning(MyApp.getContext().getString(R.string.mb12));
        }
    }


    /**
     * Shows a short message with an icon and a colored background matching myToastType, closes it
     * after 1000 ms, and replaces any toast still on screen. It needs no Context argument because
     * it always uses the application context.
     */
    public static void topToast(MyToastType myToastType, String detail) {
        try {
            if (toastDialog != null) {
                if (toastDialog.isShowing()) {
                    toastDialog.dismiss();
                }
                toastDialog = null;
            }
            // Always built on the application context with isSys true. The toast is therefore an
            // overlay window that can appear over any app, and it depends on the overlay
            // permission.
            toastDialog = tipDailog(MyApp.getContext(), R.layout.dialog_toast, true);
            // Not cancelable, so back presses and outside taps cannot close it; only a replacement
            // or the timer below does.
            toastDialog.setCancelable(false);
            ImageView toastIcon = (ImageView) toastDialog.findViewById(R.id.id_icon);
            LinearLayout toastLayout = (LinearLayout) toastDialog.findViewById(R.id.id_tip_layout);
            // A null myToastType makes this switch throw NullPointerException. The catch prints it
            // after the toast is already visible and before the timed dismissal is scheduled.
            switch (myToastType) {
                case err:
                    Glide.with(MyApp.getContext()).load(R.drawable.toast_err).into(toastIcon);
                    toastLayout.setBackgroundResource(R.drawable.toastbg_err);
                    break;
                case success:
                    Glide.with(MyApp.getContext()).load(R.drawable.toast_success).into(toastIcon);
                    toastLayout.setBackgroundResource(R.drawable.toastbg_success);
                    break;
                case info:
                    Glide.with(MyApp.getContext()).load(R.drawable.toast_normal).into(toastIcon);
                    // info and warn share the toastbg_warn background and differ only by icon.
                    toastLayout.setBackgroundResource(R.drawable.toastbg_warn);
                    break;
                case warn:
                    Glide.with(MyApp.getContext()).load(R.drawable.toast_warn).into(toastIcon);
                    toastLayout.setBackgroundResource(R.drawable.toastbg_warn);
                    break;
                default:
                    break;
            }
            TextView toastDetail = (TextView) toastDialog.findViewById(R.id.id_text);
            toastDetail.setText(detail);
            // The delayed task closes only its own dialog: once a newer toast has replaced the
            // field, the older task leaves the newer one to its own timer.
            final Dialog shownDialog = toastDialog;
            toastIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (toastDialog == shownDialog) {
                        if (toastDialog.isShowing()) {
                            toastDialog.dismiss();
                        }
                        toastDialog = null;
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sheet for creating a VibraryBean. It has a name field, a value field, four type radio
     * buttons and a true/false pair used only for the boolean type. setCheck wires each type
     * button to reconfigure the value input. Confirming stores the new record through
     * VibraryBeanSqlUtil and reports true, and cancel reports false.
     */
    public void addVibrary(Context context, OnBasicListener onBasicListener) {
        final Dialog dialog = createBottomDailog(context, R.layout.dialog_ky_edit_vibrary, context instanceof MyApp);
        final RadioButton bt_int = dialog.findViewById(R.id.bt_int);
        final RadioButton bt_float = dialog.findViewById(R.id.bt_float);
        final RadioButton bt_string = dialog.findViewById(R.id.bt_string);
        RadioButton bt_boolean = dialog.findViewById(R.id.bt_boolean);
        final EditText edit_text = dialog.findViewById(R.id.edit_text);
        final LinearLayout bt_boolean_value_layout = dialog.findViewById(R.id.bt_boolean_value_layout);
        final RadioButton bt_true = dialog.findViewById(R.id.bt_true);
        RadioButton bt_false = dialog.findViewById(R.id.bt_false);
        final EditText edit_name = dialog.findViewById(R.id.edit_name);


        // Each listener resets the value field to "0" when its button becomes checked, so
        // switching type discards whatever was typed. The boolean button hides the text field and
        // shows the true/false layout instead. Until the user changes the selection, the
        // visibility is whatever the layout declares.
        setCheck(bt_int, edit_text, bt_boolean_value_layout, "0", false, InputType.TYPE_CLASS_NUMBER);
        setCheck(bt_float, edit_text, bt_boolean_value_layout, "0", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setCheck(bt_string, edit_text, bt_boolean_value_layout, "0", false, InputType.TYPE_CLASS_TEXT);
        setCheck(bt_boolean, edit_text, bt_boolean_value_layout, "0", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


        MyButtomView resutView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);

        MyButtomView.onItemClickListener onItemClickListener = new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
                if (onBasicListener != null) {
                    onBasicListener.result(false, "");
                }
            }

            @Override
            public void onSureClick(View v) {
                // The name is checked before dismissing, so an empty name keeps the sheet open
                // with a warning and the user can correct it. edit, by contrast, closes first.
                String name = edit_name.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.warning("名称不能为空！");
                    return;
                }
                // Only the value is trimmed; the name is stored as typed. The value is not checked
                // against the type, so an empty string or text that does not parse as the chosen
                // type is saved unchanged.
                String value = edit_text.getText().toString().trim();
                // Defaults to "int" when no type button is checked. The checks run in order and
                // each overwrites the last, so the last checked button in this sequence wins.
                String vibraryType = "int";
                if (bt_int.isChecked()) {
                    vibraryType = "int";
                }
                if (bt_float.isChecked()) {
                    vibraryType = "float";
                }
                if (bt_string.isChecked()) {
                    vibraryType = "string";
                }
                // For boolean, the text field is ignored and the value comes from the true/false
                // pair. It is "true" only if bt_true is checked, and "false" otherwise, including
                // when neither is checked.
                if (bt_boolean.isChecked()) {
                    value = bt_true.isChecked() ? "true" : "false";
                    vibraryType = "boolean";
                }
                dialog.dismiss();
                // The record gets a fresh TimeUtils.createID() and the current time from
                // TimeUtils.getCurrentTime(); the first argument is null and the last is an empty
                // string. It is stored before the listener hears true, so a listener that reloads
                // from VibraryBeanSqlUtil sees it.
                VibraryBean autoVibraryBean = new VibraryBean(null, TimeUtils.createID(), name, vibraryType, value, TimeUtils.getCurrentTime(), "");
                VibraryBeanSqlUtil.getInstance().add(autoVibraryBean);
                if (onBasicListener != null) {
                    onBasicListener.result(true, "");
                }
            }
        };
        resutView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Wires one type radio button. Only the transition to checked is handled. The false event that
     * the previously selected button fires when it loses its check is ignored, so it cannot undo
     * the settings the new selection just applied.
     */
    private void setCheck(final RadioButton radioButton, final EditText edit_text, final LinearLayout bt_boolean_value_layout, final String value, final boolean isBoolean, final int type) {
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    edit_text.setInputType(type);
                    // A null value leaves the text untouched. Every caller here passes "0", which
                    // also puts the cursor at index 1.
                    if (value != null) {
                        edit_text.setText(value);
                        edit_text.setSelection(value.length());
                    }
                    edit_text.setVisibility(isBoolean ? View.GONE : View.VISIBLE);
                    bt_boolean_value_layout.setVisibility(isBoolean ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Lets the user pick one VibraryBean from vibraryBeanList in a bottom sheet. Cancel reports
     * false with a null bean, and confirm reports true with the stored record for the chosen ID.
     */
    public void choseVibrary(Context context, List<VibraryBean> vibraryBeanList, OnVibraryListener onVibraryListener) {
        final Dialog dialog = createBottomDailog(context, R.layout.dialog_chose_vibrary, context instanceof MyApp);
        final ListView listview = dialog.findViewById(R.id.id_listivew);
        TextView id_add = dialog.findViewById(R.id.id_add);
        // Adding a new entry leaves this flow: the sheet closes, AutoSetVibraryActivity opens and
        // the listener is not called, so a caller waiting for a result hears nothing on this path.
        id_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(MyApp.getContext(), AutoSetVibraryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }
        });

        // The adapter is given the application context rather than the caller's context.
        final VibraryChoseAdapter vibraryChoseAdapter = new VibraryChoseAdapter(MyApp.getContext(), vibraryBeanList);
        listview.setAdapter(vibraryChoseAdapter);

        MyButtomView resutView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);

        MyButtomView.onItemClickListener onItemClickListener = new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
                if (onVibraryListener != null) {
                    onVibraryListener.result(false, null);
                }
            }

            @Override
            public void onSureClick(View v) {
                // The selection is an ID string from the adapter. An empty ID keeps the sheet open
                // with a warning. A chosen ID is looked up again with searchByID, so the listener
                // gets the stored record rather than the list item.
                String vibraryChose = vibraryChoseAdapter.getChoseID();
                if (TextUtils.isEmpty(vibraryChose)) {
                    ToastUtil.warning("您还没选择哦！");
                    return;
                }
                dialog.dismiss();
                VibraryBean autoVibraryBean = VibraryBeanSqlUtil.getInstance().searchByID(vibraryChose);
                if (onVibraryListener != null) {
                    onVibraryListener.result(true, autoVibraryBean);
                }
            }
        };
        resutView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Multi-select sheet of AutoBeans with a caller-supplied title. A null showList shows every
     * stored AutoBean; otherwise the given list is shown as is. notShowID is handed to
     * ChoseAutoAdapter unchanged.
     */
    public void choseAutoList(Context context, String title, List<AutoBean> showList, int notShowID, final onAutoListListener onAutoListListener) {
        final Dialog dialog = createBottomDailog(context, R.layout.dialog_chose_group_dev, context instanceof MyApp);

        ListView listView = dialog.findViewById(R.id.id_listivew);
        List<AutoBean> autoBeanList = AutoBeanSqlUtil.getInstance().searchAll();
        List<AutoBean> list = showList == null ? autoBeanList : showList;
        final ChoseAutoAdapter choseAutoAdapter = new ChoseAutoAdapter(context, list, notShowID);
        listView.setAdapter(choseAutoAdapter);

        MyButtomView resutView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        resutView.setTitle(title);
        resutView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View v) {
                // The selection arrives as a set of AutoBean IDs, and each is looked up again. The
                // result follows the set's iteration order, not the list order, and an empty set
                // yields an empty list. Cancel calls nothing, and onAutoListListener must be
                // non-null because it is called without a check.
                Set<String> set = choseAutoAdapter.getSet();
                List<AutoBean> beanList = new ArrayList<>();
                Iterator<String> iterator = set.iterator();
                while (iterator.hasNext()) {
                    AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(iterator.next());
                    beanList.add(autoBean);
                }
                dialog.dismiss();
                onAutoListListener.result(beanList);
            }
        });
    }

    /**
     * Multi-select sheet of RemoteDevBeans, built like choseAutoList. A null showList means every
     * stored device. The listener is required and is called on every path except a back or outside
     * dismissal.
     */
    public void choseRemoteDevList(Context context, String title, List<RemoteDevBean> showList, int notShowID, final onRemoveDevListListener onRemoveDevListListener) {
        List<RemoteDevBean> remoteDevBeanList = RemoteDevBeanSqlUtil.getInstance().searchAll();
        List<RemoteDevBean> list = showList == null ? remoteDevBeanList : showList;
        // With nothing to offer, no sheet is shown and the listener immediately gets null. Cancel
        // sends an empty list instead, so null means only that there was no device to choose from.
        if (list.size() == 0) {
            onRemoveDevListListener.result(null);
            return;
        }
        final Dialog dialog = createBottomDailog(context, R.layout.dialog_chose_remote_dev, context instanceof MyApp);

        ListView listView = dialog.findViewById(R.id.id_listivew);
        final ChoseRemoteDevAdapter choseRemoteDevAdapter = new ChoseRemoteDevAdapter(context, list, notShowID);
        listView.setAdapter(choseRemoteDevAdapter);

        MyButtomView resutView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        resutView.setTitle(title);
        resutView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
                List<RemoteDevBean> beanList = new ArrayList<>();
                onRemoveDevListListener.result(beanList);
            }

            @Override
            public void onSureClick(View v) {
                // Same ID-set lookup as choseAutoList. Confirming with nothing ticked also sends
                // an empty list, which is indistinguishable from cancel.
                Set<String> set = choseRemoteDevAdapter.getSet();
                List<RemoteDevBean> beanList = new ArrayList<>();
                Iterator<String> iterator = set.iterator();
                while (iterator.hasNext()) {
                    RemoteDevBean remoteDevBean = RemoteDevBeanSqlUtil.getInstance().searchByID(iterator.next());
                    beanList.add(remoteDevBean);
                }
                dialog.dismiss();
                onRemoveDevListListener.result(beanList);
            }
        });
    }

    /**
     * Opens the floating-button menu panel as an overlay. It has a grid of BindEnum slots plus
     * close, home and setting buttons, and the floating menu button is hidden while the panel is
     * open.
     */
    public void showFloatMenu() {
        try {
            if (dialogMenu != null && dialogMenu.isShowing()) {
                dialogMenu.dismiss();
            }
            // Built with the application context as a centered, transparent overlay, so it can
            // appear over any app. The old panel, if still showing, is closed first.
            dialogMenu = createSysDailogCenterHide(MyApp.getContext(), R.layout.dialog_show_menu_list);


            ImageView iv_close = (ImageView) dialogMenu.findViewById(R.id.id_close);
            ImageView iv_home = (ImageView) dialogMenu.findViewById(R.id.id_home);
            ImageView iv_setting = (ImageView) dialogMenu.findViewById(R.id.id_settting);
            GridView gridView = dialogMenu.findViewById(R.id.id_gridview);

            // The floating menu button stays hidden while this panel is open. The dismiss listener
            // shows it again on every way the panel can close, because the close, home, setting
            // and cell clicks all go through dismiss.
            FloatEnum.hide(FloatEnum.menu);
            dialogMenu.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    FloatEnum.show(FloatEnum.menu);
                }
            });
            // One grid cell per BindEnum constant, in declaration order. MyAdapter decides for
            // each cell whether to show a bound action or an add button.
            MyAdapter adapter = new MyAdapter(Arrays.asList(BindEnum.values()));
            gridView.setAdapter(adapter);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogMenu.dismiss();
                }
            });
            iv_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogMenu.dismiss();
                    mIntent = new Intent(MyApp.getContext(), KYMainActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(mIntent);
                }
            });
            iv_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogMenu.dismiss();
                    // Passing null asks showAutoList for every stored automation that
                    // DataUtil.getShowAuto allows.
                    LayoutDialogUtil.getInstance().showAutoList(MyApp.getContext(), null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the automations as a searchable list or grid in an overlay sheet. Tapping one runs it
     * through EventBus, and a long press offers editing or a timed run. The toolbar toggles
     * between one and four columns (stored with DataUtil.setVerView), opens the sort screen or
     * goes home, and the search box filters by name with highlighting.
     */
    public void showAutoList(Context context, List<String> showList) {
        List<AutoBean> autoList = new ArrayList<>();
        // Without explicit IDs, every stored AutoBean is listed, minus those for which
        // DataUtil.getShowAuto returns false for its auto ID.
        if (showList == null) {
            List<AutoBean> autoBeanList = AutoBeanSqlUtil.getInstance().searchAll();
            for (int i = 0; i < autoBeanList.size(); i++) {
                AutoBean autoBean = autoBeanList.get(i);
                if (DataUtil.getShowAuto(MyApp.getContext(), autoBean.getAutoID())) {
                    autoList.add(autoBean);
                }
            }
        } else {
            // Explicit IDs are resolved one by one, in the given order. IDs with no stored
            // AutoBean are skipped, so the grid can be shorter than showList.
            for (int i = 0; i < showList.size(); i++) {
                AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(showList.get(i));
                if (autoBean != null) {
                    autoList.add(autoBean);
                }
            }
        }
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // isSys is always true here, whatever the context, so the list is an overlay window.
            // It replaces anything in the shared dialog slot, including a showSureDialog sheet.
            dialog = createBottomDailog(context, R.layout.dialog_show_auto_list, true);
            final LinearLayout main_layout = (LinearLayout) dialog.findViewById(R.id.id_main_layout);
            final View top = dialog.findViewById(R.id.id_top);
            TextView cancle = (TextView) dialog.findViewById(R.id.id_cancel);
            ImageView iv_list = (ImageView) dialog.findViewById(R.id.id_list);
            ImageView iv_home = (ImageView) dialog.findViewById(R.id.id_home);
            ImageView iv_sort = (ImageView) dialog.findViewById(R.id.id_sort_list);
            final EditText editText = (EditText) dialog.findViewById(R.id.id_search_edit);
            final ImageView editTextClear = (ImageView) dialog.findViewById(R.id.id_search_clear);
            GridView gridView = dialog.findViewById(R.id.id_gridview);

            // The stored view mode picks the initial layout: true gives a one-column list with the
            // list01 icon, false a four-column grid with the friend_group icon. The toggle below
            // writes the opposite value and applies the matching pair.
            if (DataUtil.getVerView(MyApp.getContext())) {
                iv_list.setImageResource(R.drawable.list01);
                gridView.setNumColumns(1);
            } else {
                iv_list.setImageResource(R.drawable.friend_group);
                gridView.setNumColumns(4);
            }


            // The top view is shown only in portrait orientation, as reported by
            // ActionNormalSDK.isScreenPortrait when the dialog opens. Rotating afterwards does not
            // change it.
            if (ActionNormalSDK.getInstance().isScreenPortrait(MyApp.getContext())) {
                top.setVisibility(View.VISIBLE);
            } else {
                top.setVisibility(View.GONE);
            }

            // A tap on the main layout itself, rather than on a child that takes the click, closes
            // the list.
            main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                }
            });

            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                }
            });

            // Opening the sort screen closes the list first; the list is not reopened when that
            // screen finishes.
            iv_sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                    mIntent = new Intent(MyApp.getContext(), AutoSortDesignListActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(mIntent);
                }
            });

            mDialogAutoAdapter = new DialogAutoAdapter(context, autoList);
            gridView.setAdapter(mDialogAutoAdapter);

            // Captured once so the toggle and search listeners always start from the full list as
            // it was when the dialog opened.
            final List<AutoBean> finalList = autoList;
            iv_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DataUtil.getVerView(MyApp.getContext())) {
                        DataUtil.setVerView(MyApp.getContext(), false);
                        gridView.setNumColumns(4);
                        iv_list.setImageResource(R.drawable.friend_group);
                    } else {
                        DataUtil.setVerView(MyApp.getContext(), true);
                        gridView.setNumColumns(1);
                        iv_list.setImageResource(R.drawable.list01);
                    }
                    // A new adapter is built because DialogAutoAdapter picks its row layout from
                    // DataUtil.getVerView inside getView. It receives finalList, the unfiltered
                    // list.
                    mDialogAutoAdapter = new DialogAutoAdapter(context, finalList);
                    gridView.setAdapter(mDialogAutoAdapter);
                }
            });

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Filtering is a case-sensitive substring match on the name. Example: with
                    // names "Open Mail" and "open app", typing "open" keeps only "open app" and
                    // shows that word in red. Empty text shows the full list and hides the clear
                    // button.
                    mSearchName = charSequence.toString();
                    if (TextUtils.isEmpty(mSearchName)) {
                        editTextClear.setVisibility(View.GONE);
                        if (mDialogAutoAdapter != null) {
                            mDialogAutoAdapter.setData(finalList, null);
                        }
                    } else {
                        editTextClear.setVisibility(View.VISIBLE);
                        List<AutoBean> list = new ArrayList<>();
                        // With an empty source list nothing is filtered, and the adapter keeps
                        // what it already shows.
                        if (finalList != null && finalList.size() > 0) {
                            for (AutoBean autoBean : finalList) {
                                if (autoBean.getAutoName().contains(mSearchName)) {
                                    list.add(autoBean);
                                }
                            }
                            if (mDialogAutoAdapter != null) {
                                mDialogAutoAdapter.setData(list, mSearchName);
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            editTextClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the text fires onTextChanged with an empty string, which hides this
                    // button and restores the full list.
                    editText.setText("");
                }
            });
            iv_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                    mIntent = new Intent(MyApp.getContext(), KYMainActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(mIntent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks for a run duration before starting autoBean. It uses a centered overlay with hour,
     * minute and second pickers preset to the current time. Confirming posts the chosen time and
     * then a run request on EventBus; cancel posts nothing.
     */
    private void doAutoByTime(AutoBean autoBean) {


        try {
            final Dialog dialog = createSysDailog(MyApp.getContext(), R.layout.dialog_runtime_layout);
            TextConfigNumberPicker picker_hour = (TextConfigNumberPicker) dialog.findViewById(R.id.id_picker_hour);
            TextConfigNumberPicker picker_min = (TextConfigNumberPicker) dialog.findViewById(R.id.id_picker_min);
            TextConfigNumberPicker picker_second = (TextConfigNumberPicker) dialog.findViewById(R.id.id_picker_second);

            // TimeUtils.getCurrentHour is split on ':' and must yield three parts; fewer throws
            // inside the try and leaves the pickers unset. Example: "09:05:30" presets the pickers
            // to "09", "05" and "30".
            String currentHour = TimeUtils.getCurrentHour();
            String[] split = currentHour.split(":");
            picker_hour.showValue(split[0]);
            picker_min.showValue(split[1]);
            picker_second.showValue(split[2]);


            MyButtomView resutView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
            //监听确定和取消按钮
            resutView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                @Override
                public void onCancelClick(View v) {
                    dialog.dismiss();
                }

                @Override
                public void onSureClick(View v) {
                    // Each picker value must be a digit string; parseInt("09") gives 9. This runs
                    // in the click listener, outside the setup try, so a non-numeric value throws
                    // NumberFormatException from the click.
                    int hour = Integer.parseInt(picker_hour.getNowValue());
                    int min = Integer.parseInt(picker_min.getNowValue());
                    int second = Integer.parseInt(picker_second.getNowValue());
                    dialog.dismiss();
                    // DelayEndTime is posted before DoAutoBean, so subscribers receive the chosen
                    // duration ahead of the run request. DOAUTO_TYPE_START is the same code that
                    // DialogAutoAdapter posts for a plain run.
                    EventBus.getDefault().post(new DelayEndTime(hour, min, second));
                    EventBus.getDefault().post(new DoAutoBean(ActionData.DOAUTO_TYPE_START, autoBean));

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /*适配器*/
    public class MenuAdapter extends BaseAdapter {
        /**
         * Grid adapter for buttomMenuDialog. Each cell shows a MenuBean's name, an optional detail
         * line and an optional image. A tap vibrates, closes mDialogButtom and reports the cell's
         * position.
         */
        Context mContext;
        List<MenuBean> mList;
        OnMenuClickListener mOnMenuClickListener;
        boolean mIsDetailRed;

        public MenuAdapter(Context context, List<MenuBean> list, OnMenuClickListener onMenuClickListener, boolean isDetailRed) {
            mContext = context;
            mList = list;
            mOnMenuClickListener = onMenuClickListener;
            mIsDetailRed = isDetailRed;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A fresh cell is inflated on every call and the recycled view argument is ignored, so
            // each cell gets its own click listener bound to its position.
            View inflate = View.inflate(mContext, R.layout.skv_bottom_menu, null);
            TextView name = (TextView) inflate.findViewById(R.id.id_name);
            TextView detail = (TextView) inflate.findViewById(R.id.id_detail);
            ImageView img = (ImageView) inflate.findViewById(R.id.id_img);
            final MenuBean menuBean = mList.get(i);
            String detailStr = menuBean.getDetail();
            if (TextUtils.isEmpty(detailStr)) {
                detail.setText("");
                // INVISIBLE rather than GONE keeps the detail line's space in the cell layout even
                // when there is no detail text.
                detail.setVisibility(View.INVISIBLE);
            } else {
                detail.setText(detailStr);
                detail.setVisibility(View.VISIBLE);
            }
            name.setText(menuBean.getName() + "");
            int imgRes = menuBean.getImg();
            // Resource ID 0 never names a resource, so it serves as "no image" and the image view
            // is removed from the layout.
            if (imgRes == 0) {
                img.setVisibility(View.GONE);
            } else {
                img.setVisibility(View.VISIBLE);
                try {
                    Glide.with(MyApp.getContext()).load(imgRes).into(img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    // mDialogButtom is the outer field read at click time. It is the sheet holding
                    // this adapter unless another menu or image sheet has replaced it since.
                    mDialogButtom.dismiss();
                    if (mOnMenuClickListener != null) {
                        mOnMenuClickListener.click(i);
                    }
                }
            });
            return inflate;
        }
    }

    /*适配器*/
    public class MenuListAdapter extends BaseAdapter {
        /**
         * Row adapter for buttomMenuListDialog. Each row shows only the MenuBean name, and a null
         * name becomes "null" through the concatenation. A tap vibrates, closes mDialogButtom and
         * reports the row's position; images and details are not drawn.
         */
        Context mContext;
        List<MenuBean> mList;
        OnMenuClickListener mOnMenuClickListener;
        boolean mIsDetailRed;

        public MenuListAdapter(Context context, List<MenuBean> list, OnMenuClickListener onMenuClickListener, boolean isDetailRed) {
            mContext = context;
            mList = list;
            mOnMenuClickListener = onMenuClickListener;
            mIsDetailRed = isDetailRed;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            View inflate = View.inflate(mContext, R.layout.skv_bottom_list, null);
            TextView name = (TextView) inflate.findViewById(R.id.id_name);
            MenuBean menuBean = mList.get(i);
            name.setText(menuBean.getName() + "");
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(MyApp.getContext());
                    mDialogButtom.dismiss();
                    if (mOnMenuClickListener != null) {
                        mOnMenuClickListener.click(i);
                    }
                }
            });
            return inflate;
        }
    }

    /**
     * Adapter for the showAutoList grid. Each cell shows an icon, the name (highlighted when a
     * search is active) and a detail line. A tap runs the automation, and a long press opens a
     * menu to edit it or run it for a set time.
     */
    private class DialogAutoAdapter extends BaseAdapter {
        private Context mContext;
        private List<AutoBean> mList;

        public DialogAutoAdapter(Context context, List<AutoBean> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View inflate;
            // The layout is chosen per row from the stored view mode, which is why showAutoList
            // installs a new adapter after toggling.
            if (DataUtil.getVerView(MyApp.getContext())) {
                inflate = View.inflate(MyApp.getContext(), R.layout.skv_dialog_auto_ver, null);
            } else {
                inflate = View.inflate(MyApp.getContext(), R.layout.skv_dialog_auto, null);
            }
            TextView name = (TextView) inflate.findViewById(R.id.id_name);
            TextView detail = (TextView) inflate.findViewById(R.id.id_detail);
            final AutoBean autoBean = mList.get(i);
            RoundedImageView icon = (RoundedImageView) inflate.findViewById(R.id.auto_icon);
            String autoIcon = autoBean.getAutoIcon();
            // An empty icon string falls back to R.drawable.icon_small. Otherwise
            // ImgUtil.stringToBitMap decodes the stored string into the bitmap that Glide loads.
            if (TextUtils.isEmpty(autoIcon)) {
                Glide.with(mContext).load(R.drawable.icon_small).into(icon);
            } else {
                Glide.with(mContext).load(ImgUtil.stringToBitMap(autoIcon)).into(icon);
            }
            String autoName = autoBean.getAutoName();
            // While a search is active, every occurrence of the term is wrapped in a red font tag
            // and the result is parsed as HTML. Example: name "open app" with search "app" renders
            // "open <font color='#FF0000'>app</font>".
            if (TextUtils.isEmpty(mSearchName)) {
                name.setText(autoName);
            } else {
                String hongse = "<font color='#FF0000'>" + mSearchName + "</font>";
                name.setText(Html.fromHtml(autoName.replace(mSearchName, hongse)));
            }
            // Detail line built from the action list size and repeat count. Three actions repeated
            // twice give "详情：3动作，2次，".
            detail.setText("详情：" + autoBean.getActionList().size() + "动作，" + autoBean.getRepeatNum() + "次，");
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap closes the list through the static dialog field and posts DoAutoBean
                    // with DOAUTO_TYPE_START and this AutoBean on EventBus. Running the automation is left
                    // to whatever subscribes.
                    dialog.dismiss();
                    EventBus.getDefault().post(new DoAutoBean(ActionData.DOAUTO_TYPE_START, autoBean));
                }
            });
            inflate.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long press closes the list and opens a two-item menu sheet. Position 0
                    // opens the action editor for this AutoBean's ID and name; position 1 asks for
                    // a run duration through doAutoByTime.
                    dialog.dismiss();
                    List<MenuBean> menuBeanList = new ArrayList<>();
                    menuBeanList.add(new MenuBean(R.drawable.edit_time, "编辑指令", null));
                    menuBeanList.add(new MenuBean(R.drawable.ac_time, "指定运行时长", null));
                    LayoutDialogUtil.getInstance().buttomMenuDialog(MyApp.getContext(), menuBeanList, new OnMenuClickListener() {
                        @Override
                        public void click(int which) {
                            switch (which) {
                                case 0:
                                    AutoUtils.gotAddActionActivity(mContext, autoBean.getAutoID(), autoBean.getAutoName());
                                    break;
                                case 1:
                                    doAutoByTime(autoBean);
                                    break;

                            }
                        }
                    }, false);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire and start the automation.
                    return true;
                }
            });
            return inflate;
        }

        /**
         * Replaces the rows and the highlight term together and redraws. A null searchName turns
         * highlighting off, which is what the search listener passes when its text is empty.
         */
        public void setData(List<AutoBean> list, String searchName) {
            mList = list;
            mSearchName = searchName;
            notifyDataSetChanged();
        }
    }

    /**
     * Centered overlay dialog with the ActionSheetDialogStyleNo theme and a transparent window
     * background, so only the layout's own drawing is visible. Unlike the other overlay factories,
     * it calls YYPerUtils.openOp() without a warning toast when YYPerUtils.hasOp() is false, and
     * it sets no soft-input mode. Like them, it shows the dialog and returns it even if setup
     * throws.
     */
    public static Dialog createSysDailogCenterHide(Context context, @LayoutRes int layoutID) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyleNo);
        if (!YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutID);
            final Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            // 设置window属性
            final WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);   //系统dialog位置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            params.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /*适配器*/
    private class MyAdapter extends BaseAdapter {
        /**
         * Grid adapter for showFloatMenu with one cell per BindEnum. An empty slot shows an add
         * button that opens AutoFloatEditActivity. A bound slot shows the action's name and an
         * icon chosen by action type, and a tap resolves that action through FloatMenuActionUtil.
         */
        private List<BindEnum> mList;

        public MyAdapter(List<BindEnum> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            View inflate = View.inflate(MyApp.getContext(), R.layout.skv_float_edit, null);
            LinearLayout main_layout = (LinearLayout) inflate.findViewById(R.id.id_main_layout);
            ImageView iv_add = (ImageView) inflate.findViewById(R.id.id_add);
            TextView name = (TextView) inflate.findViewById(R.id.id_name);
            ImageView img_action = (ImageView) inflate.findViewById(R.id.id_img_action);
            RoundedImageView img_icon = (RoundedImageView) inflate.findViewById(R.id.id_img_icon);

            final BindEnum bindEnum = mList.get(i);
            name.setText(bindEnum.getBindName());
            // DataUtil.getDirectData, keyed by the constant's name, holds the bound action as
            // ActionBean JSON. An empty value means nothing is bound, so only the add button
            // shows.
            String data = DataUtil.getDirectData(MyApp.getContext(), bindEnum.toString());
            if (TextUtils.isEmpty(data)) {
                main_layout.setVisibility(View.GONE);
                iv_add.setVisibility(View.VISIBLE);
                iv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMenu.dismiss();
                        mIntent = new Intent(MyApp.getContext(), AutoFloatEditActivity.class);
                        // The constant's name is sent as the "bindEnum" extra so
                        // AutoFloatEditActivity knows which slot to fill. NEW_TASK is needed
                        // because the start goes through the application context.
                        mIntent.putExtra("bindEnum", bindEnum.toString());
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(mIntent);
                    }
                });
            } else {
                main_layout.setVisibility(View.VISIBLE);
                iv_add.setVisibility(View.GONE);
                ActionBean actionBean = new ArrayGson().fromJson(data, ActionBean.class);
                String actionName = actionBean.getActionName();
                // Once an action is bound, its action name replaces the bind name set above.
                name.setText(actionName);

                String actionType = actionBean.getActionType();
                ActionEnum action = ActionEnumPaser.pase(actionType);
                // AUTO_NAME shows the icon of the automation it points to, app actions show the
                // target app's icon, and every other type shows the type's own image from
                // getActionImg.
                switch (action) {
                    case AUTO_NAME:
                        img_action.setVisibility(View.GONE);
                        img_icon.setVisibility(View.VISIBLE);
                        try {
                            String jsonDetail = actionBean.getJsonDetail();
                            DetailBean detailBean = new ArrayGson().fromJson(jsonDetail, DetailBean.class);
                            String autoID = detailBean.getAutoID();
                            AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoID);
                            // Any failure while parsing the detail JSON, looking up the AutoBean
                            // or setting the icon is printed, and the icon view is left as
                            // inflated.
                            ImgUtil.setAutoIcon(img_icon, autoBean.getAutoIcon());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case APP_OPEN:
                    case APP_OPEN_NEW:
                    case APP_CLOSE:
                    case APP_UNINSTALL:
                    case APP_MANAGER:
                        img_action.setVisibility(View.GONE);
                        img_icon.setVisibility(View.VISIBLE);
                        try {
                            String jsonDetail = actionBean.getJsonDetail();
                            DetailBean detailBean = new ArrayGson().fromJson(jsonDetail, DetailBean.class);
                            String packName = detailBean.getPackName();
                            // A null app icon, for example when the package name matches nothing
                            // ApplicationInfoUtil can find, falls back to
                            // R.drawable.ky_ggroup_app.
                            Drawable drawable = ApplicationInfoUtil.findAppIcon(MyApp.getContext(), packName);
                            if (drawable != null) {
                                Glide.with(MyApp.getContext()).load(drawable).into(img_icon);
                            } else {
                                Glide.with(MyApp.getContext()).load(R.drawable.ky_ggroup_app).into(img_icon);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        img_action.setVisibility(View.VISIBLE);
                        img_icon.setVisibility(View.GONE);
                        Glide.with(MyApp.getContext()).load(action.getActionImg()).into(img_action);
                        break;
                }

                main_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMenu.dismiss();
                        // The panel closes before the bound action is resolved for this BindEnum.
                        FloatMenuActionUtil.resloveAction(MyApp.getContext(), bindEnum);
                    }
                });

            }
            return inflate;
        }
    }

    /**
     * Single-select list of GroupBeans for choseGroup. mGroupID holds the current choice: the
     * matching row shows the checked image and every other row the unchecked one. An empty
     * mGroupID checks nothing.
     */
    private class GroupAdapter extends BaseAdapter {
        private Context mContext;
        private List<GroupBean> mList;
        private String mGroupID;

        public String getGroupID() {
            return mGroupID;
        }

        public GroupAdapter(Context context, List<GroupBean> list, String groupID) {
            mContext = context;
            mList = list;
            mGroupID = groupID;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View inflate = View.inflate(mContext, R.layout.skv_chose_group, null);
            TextView name = (TextView) inflate.findViewById(R.id.id_name);
            ImageView checked = (ImageView) inflate.findViewById(R.id.id_checked);
            ImageView unchecked = (ImageView) inflate.findViewById(R.id.id_unchecked);
            final GroupBean groupBean = mList.get(i);
            name.setText(groupBean.getGroupName());
            if (TextUtils.isEmpty(mGroupID)) {
                checked.setVisibility(View.GONE);
                unchecked.setVisibility(View.VISIBLE);
            } else if (mGroupID.equals(groupBean.getGroupID())) {
                checked.setVisibility(View.VISIBLE);
                unchecked.setVisibility(View.GONE);
            } else {
                checked.setVisibility(View.GONE);
                unchecked.setVisibility(View.VISIBLE);
            }
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row makes it the only selected group and redraws every row.
                    // Tapping the selected row again keeps it selected, so once a choice is made
                    // it cannot be cleared.
                    mGroupID = groupBean.getGroupID();
                    notifyDataSetChanged();
                }
            });
            return inflate;
        }
    }

    /**
     * Moves one or more AutoBeans into a group picked from every stored GroupBean. Confirming with
     * a group writes its ID into each bean, saves them and reports true. Cancel reports false.
     */
    public void choseGroup(Context context, final List<AutoBean> autoBeanList, OnBasicListener onBasicListener) {
        final Dialog dialog = createBottomDailog(context, R.layout.dialog_chose_group, context instanceof MyApp);

        final ListView listView = dialog.findViewById(R.id.id_listivew);
        List<GroupBean> groupBeanList = GroupBeanSqlUtil.getInstance().searchAll();
        // autoBeanList must hold at least one bean, since get(0) throws on an empty list. One bean
        // preselects its current group; with more than one, groupID becomes "" and nothing is
        // checked until the user taps a row.
        String groupID = autoBeanList.get(0).getGroupID();
        if (autoBeanList.size() > 1) {
            groupID = "";
        }
        final GroupAdapter groupAdapter = new GroupAdapter(context, groupBeanList, groupID);
        listView.setAdapter(groupAdapter);

        MyButtomView resutView = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);

        MyButtomView.onItemClickListener onItemClickListener = new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View v) {
                dialog.dismiss();
                if (onBasicListener != null) {
                    onBasicListener.result(false, "");
                }
            }

            @Override
            public void onSureClick(View v) {
                String groupChose = groupAdapter.getGroupID();
                // With no group chosen, the sheet just closes and the listener is not called.
                if (TextUtils.isEmpty(groupChose)) {
                } else {
                    // Every bean gets the same group ID and is written back through
                    // AutoBeanSqlUtil.add one at a time, before the listener hears true.
                    for (AutoBean autoBean : autoBeanList) {
                        autoBean.setGroupID(groupChose);
                        AutoBeanSqlUtil.getInstance().add(autoBean);
                    }
                    if (onBasicListener != null) {
                        onBasicListener.result(true, "");
                    }
                }
                dialog.dismiss();
            }
        };
        resutView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Receives the non-empty text from edit.
     */
    public interface EditMethod {
        void edit(String text);
    }

    public interface EditDelayMethod {
        void edit(int time, boolean loop);
    }

    /**
     * Receives both non-empty values from editTwo.
     */
    public interface EditUserNameMethod {
        void edit(String name, String password);
    }

    /**
     * isChoseOk is true after the image share was started, and false when the cancel text was
     * tapped.
     */
    public interface OnImgMenuListener {
        void result(boolean isChoseOk);
    }

    /**
     * which is the zero-based item position. buttomMenuListDialog also sends -1 when its cancel
     * text is tapped.
     */
    public interface OnMenuClickListener {
        void click(int which);
    }

    /**
     * hasData is false with a null bean on cancel. On confirm it is true, with the bean reloaded
     * by its ID.
     */
    public interface OnVibraryListener {
        void result(boolean hasData, VibraryBean vibraryBean);
    }

    /**
     * Gets the stored beans for the ticked IDs, possibly none.
     */
    public interface onAutoListListener {
        void result(List<AutoBean> autoBeanList);
    }

    /**
     * Gets null when there was no device to list, an empty list on cancel or an empty selection,
     * and the stored beans otherwise.
     */
    public interface onRemoveDevListListener {
        void result(List<RemoteDevBean> remoteDevBeanList);
    }

    /**
     * isChose is true for the sure button and false for the cancel button.
     */
    public interface OnResultClickListener {
        void result(boolean isChose);
    }

    /**
     * One menu entry. img is a drawable resource ID, and 0 means no image in MenuAdapter. A null
     * or empty detail hides the detail line, and name is shown as is.
     */
    public static class MenuBean {
        private int img;
        private String name;
        private String detail;

        public MenuBean(int img, String name, String detail) {
            this.img = img;
            this.name = name;
            this.detail = detail;
        }

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    /**
     * Picks the icon and background that topToast uses.
     */
    public enum MyToastType {err, success, info, warn}
}
