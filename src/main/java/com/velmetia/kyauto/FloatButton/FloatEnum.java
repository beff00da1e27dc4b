/*
 * Defines every floating overlay the app can put on screen as an enum constant. Each constant
 * bundles a start position, centre, size, float type, content view, show duration and click and
 * move listeners. Callers use the static show, showCenter, updateView, hide and destroy helpers,
 * which all use the constant's name as the YYFloatViewSDK tag. The first show of a tag builds the
 * overlay from the constant's stored fields, and later calls act on the overlay already registered
 * under that tag. The constants' views and starting values are built once, when the enum is
 * initialised, and the setters change that shared per-constant state for any later create.
 */
package com.velmetia.kyauto.FloatButton;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.example.yyfloatviewlibrary.YYFloatView;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.velmetia.kyauto.Auto.AutoUtils;
import com.velmetia.kyauto.Auto.KyActionDialog;
import com.velmetia.kyauto.Base.MyApp;
import com.velmetia.kyauto.Bean.SQL.ActionBean;
import com.velmetia.kyauto.R;
import com.velmetia.kyauto.Util.DataUtil;
import com.velmetia.kyauto.Util.DpUtil;
import com.velmetia.kyauto.Util.LayoutDialogUtil;
import com.velmetia.kyauto.inteface.OnActionBeanListener;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.PathView;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public enum FloatEnum {

    /**
     * 菜单按钮
     */
    menu(DataUtil.getMenuLayoutX(MyApp.getContext()), DataUtil.getMenuLayoutY(MyApp.getContext()), 0, 0, getSizePx(), getSizePx(),
            getMode(), getMenuView(), -1, new YYFloatView.OnViewClickListener() {
        @Override
        public void onClick(String tag, View view) {
            // Tapping the menu button opens the floating menu through LayoutDialogUtil.
            LayoutDialogUtil.getInstance().showFloatMenu();
        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int startX, int startY) {
            // Every reported move is written to settings, so the next time the menu is built it
            // starts at the last dragged spot; the in-memory start fields are not changed here.
            DataUtil.setMenuLayoutX(MyApp.getContext(), startX);
            DataUtil.setMenuLayoutY(MyApp.getContext(), startY);
        }
    }),

    /**
     * 录制
     */
    recordView(50, MyApp.mHeight / 2, 0, 0, 0, 0, YYFloatView.FloatType.Move, getRecordView(), -1, new YYFloatView.OnViewClickListener() {
        // Both listeners are empty, so taps on the record overlay do nothing in this enum and its
        // drag position is not saved.
        @Override
        public void onClick(String tag, View view) {
        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int startX, int startY) {
        }
    }),

    /**
     * 选择动作
     */
    actionView(getFloatStartX("actionView"), getFloatStartY("actionView"), 0, 0,
            dp2px(100), dp2px(100), YYFloatView.FloatType.Move, getImaView(R.drawable.location), -1, new YYFloatView.OnViewClickListener() {
        @Override
        public void onClick(String tag, View view) {
            // actionView starts at the position saved under mark "actionView", or at the screen
            // centre until one is saved; a tap opens the action picker.
            choseAction();
        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int startX, int startY) {
        }
    }),

    /**
     * 加点-点击
     */
    pointPlusView(0, 0, 0, 0, -1, -1, YYFloatView.FloatType.Stop, getPointPlus(), -1, new YYFloatView.OnViewClickListener() {
        // The Stop-type editing overlays (pointPlusView, pointListView, pathPlus, threadDialog,
        // swipPlus) pass -1 for width and height and no-op listeners, so this enum adds no
        // behaviour to taps or drags on their inflated layouts.
        @Override
        public void onClick(String tag, View view) {
        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int startX, int startY) {
        }
    }),

    /**
     * 加点-列表页
     */
    pointListView(0, 0, 0, 0, -1, -1, YYFloatView.FloatType.Stop, getPointList(), -1, new YYFloatView.OnViewClickListener() {
        @Override
        public void onClick(String tag, View view) {
        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int startX, int startY) {
        }
    }),

    /**
     * 加path
     */
    pathPlus(0, 0, 0, 0, -1, -1, YYFloatView.FloatType.Stop, getPathPlus(), -1, new YYFloatView.OnViewClickListener() {
        @Override
        public void onClick(String tag, View view) {
        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int startX, int startY) {
        }
    }),

    /**
     * 确认弹出框
     */
    threadDialog(0, 0, 0, 0, -1, -1, YYFloatView.FloatType.Stop, getThreadDialog(), -1, new YYFloatView.OnViewClickListener() {
        @Override
        public void onClick(String tag, View view) {
        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int startX, int startY) {
        }
    }),

    /**
     * 滑动
     */
    swipPlus(0, 0, 0, 0, -1, -1, YYFloatView.FloatType.Stop, getSwipPlus(), -1, new YYFloatView.OnViewClickListener() {
        @Override
        public void onClick(String tag, View view) {
        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int startX, int startY) {

        }
    }),

    /**
     * 暂停按钮
     */
    pause(DataUtil.getPauseLayoutX(MyApp.getContext()), DataUtil.getPauseLayoutY(MyApp.getContext()), 0, 0, 0, 0, YYFloatView.FloatType.Move, getPauseView(), -1, new YYFloatView.OnViewClickListener() {
        @Override
        public void onClick(String tag, View view) {

        }
    }, new YYFloatView.OnMoveListener() {
        @Override
        public void onMove(int startX, int startY) {
            // The pause button's position is persisted on every move, in the same way as the menu
            // button.
            DataUtil.setPauseLayoutX(MyApp.getContext(), startX);
            DataUtil.setPauseLayoutY(MyApp.getContext(), startY);
        }
    }),

    /**
     * 模拟点-圆圈
     */
    circleView(0, 0, 0, 0, dp2px(100), dp2px(100), YYFloatView.FloatType.NoTouch, getImaView(R.drawable.wave), 50, null, null),

    /**
     * 模拟操作线
     */
    pathView(0, 0, 0, 0, 0, 0, YYFloatView.FloatType.NoTouch, new PathView(MyApp.getContext()), 3000, null, null),

    /**
     * 矩形区域
     */
    rectView(0, 0, 0, 0, 0, 0, YYFloatView.FloatType.NoTouch, new View(MyApp.getContext()), 50, null, null);

    /**
     * These are per-constant overlay settings; because each enum constant is a single shared
     * instance, a setter call changes what every later create() for that constant uses.
     */
    private int mStartX = 0;
    private int mStartY = 0;
    private int mCenterX = 0;
    private int mCenterY = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    private YYFloatView.FloatType mFloatType = YYFloatView.FloatType.NoTouch;
    private View mView;
    /**
     * The interactive constants pass -1 here, and only the NoTouch constants (circleView,
     * pathView, rectView) pass a positive duration.
     */
    private int mShowDuration = -1;
    private YYFloatView.OnViewClickListener mOnViewClickListener;
    private YYFloatView.OnMoveListener mOnMoveListener;

    /**
     * Maps the stored mode setting to a float type: 0 gives Move, 1 gives Slid, and 2 or any other
     * stored value falls back to Stop.
     */
    private static YYFloatView.FloatType getMode() {
        int mode = DataUtil.getFloatButtonMode(MyApp.getContext());
        switch (mode) {
            case 0:
                return YYFloatView.FloatType.Move;
            case 1:
                return YYFloatView.FloatType.Slid;
            case 2:
            default:
                return YYFloatView.FloatType.Stop;
        }
    }

    /**
     * Opens the action picker with the app context and waits for its result through the listener;
     * the picked bean is broadcast on EventBus for subscribers elsewhere.
     */
    public static void choseAction() {
        KyActionDialog.getInstance().choseAction(MyApp.getContext(), 1, new OnActionBeanListener() {
            @Override
            public void result(ActionBean bean) {
                // A null bean is not posted, but the jump-or-toast step below still runs, because
                // it depends only on the auto-back-edit setting.
                if (bean != null) {
                    //发送动作
                    EventBus.getDefault().post(bean);
                }
                //跳转
                if (DataUtil.getAutoBackEdit(MyApp.getContext())) {
                    // When auto-back-edit is on, the add-action screen opens and the picker is
                    // hidden; otherwise the picker stays open and only a success toast is shown.
                    AutoUtils.gotAddActionActivity(MyApp.getContext(), null, null);
                    KyActionDialog.getInstance().hide();
                } else {
                    ToastUtil.success("添加成功！");
                }

            }
        });
    }


    /**
     * Converts the saved button size from dp to pixels; the menu uses this value for both width
     * and height, so it is square.
     */
    private static int getSizePx() {
        return DpUtil.dip2px(MyApp.getContext(), DataUtil.getFloatButtonSize(MyApp.getContext()));
    }

    /**
     * Builds a plain ImageView that shows the given drawable, used as the content of actionView
     * and circleView.
     */
    private static View getImaView(int id) {
        ImageView view = new ImageView(MyApp.getContext());
        view.setImageResource(id);
        return view;
    }

    private static View getPauseView() {
        return View.inflate(MyApp.getContext(), R.layout.layout_float_pause, null);
    }

    /**
     * Inflates the menu button layout and applies the saved alpha, which is stored as a
     * percentage, to the id_menu image.
     */
    private static View getMenuView() {
        View view = View.inflate(MyApp.getContext(), R.layout.layout_float_menu, null);
        try {
            ImageView id_menu = view.findViewById(R.id.id_menu);
            float alpha = DataUtil.getFloatButtonAlpha(MyApp.getContext());
            float value = alpha / 100.0f;
            DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
            // The alpha is rounded to one decimal place before use: a stored 37 gives 0.37, which
            // is formatted as "0.4" and applied as 0.4.
            value = Float.parseFloat(df.format(value));
            id_menu.setAlpha(value);
        } catch (Exception e) {
            // Any exception here leaves the returned view with the alpha from its layout, so
            // inflation still succeeds.
            e.printStackTrace();
        }
        return view;
    }

    private static View getSpeakView() {
        return View.inflate(MyApp.getContext(), R.layout.floatview_voice, null);
    }

    private static View getRecordView() {
        return View.inflate(MyApp.getContext(), R.layout.layout_float_record, null);
    }

    private static View getPointPlus() {
        return View.inflate(MyApp.getContext(), R.layout.skv_point, null);
    }

    private static View getPathPlus() {
        return View.inflate(MyApp.getContext(), R.layout.skv_path, null);
    }

    private static View getSwipPlus() {
        return View.inflate(MyApp.getContext(), R.layout.skv_swipe, null);
    }

    private static View getPointList() {
        return View.inflate(MyApp.getContext(), R.layout.skv_pointlist, null);
    }

    private static View getThreadDialog() {
        return View.inflate(MyApp.getContext(), R.layout.skv_xy_sure, null);
    }

    /**
     * Stores the values from each constant declaration. The arguments, including the inflated
     * views and the values read from settings, are evaluated once when the enum class is
     * initialised, so MyApp's context and screen size must already be set by then.
     */
    FloatEnum(int StartX, int StartY, int CenterX, int CenterY, int width, int height, YYFloatView.FloatType floatType, View view, int showDuration, YYFloatView.OnViewClickListener onViewClickListener, YYFloatView.OnMoveListener onMoveListener) {
        this.mStartX = StartX;
        this.mStartY = StartY;
        this.mCenterX = CenterX;
        this.mCenterY = CenterY;
        this.mWidth = width;
        this.mHeight = height;
        this.mFloatType = floatType;
        this.mView = view;
        this.mShowDuration = showDuration;
        this.mOnViewClickListener = onViewClickListener;
        this.mOnMoveListener = onMoveListener;
    }

    public int getStartX() {
        return mStartX;
    }

    public void setStartX(int mStartX) {
        this.mStartX = mStartX;
    }

    public int getStartY() {
        return mStartY;
    }

    public void setStartY(int mStartY) {
        this.mStartY = mStartY;
    }

    public int getCenterX() {
        return mCenterX;
    }

    public void setCenterX(int mCenterX) {
        this.mCenterX = mCenterX;
    }

    public int getCenterY() {
        return mCenterY;
    }

    public void setCenterY(int mCenterY) {
        this.mCenterY = mCenterY;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public YYFloatView.FloatType getFloatType() {
        return mFloatType;
    }

    public void setFloatType(YYFloatView.FloatType mFloatType) {
        this.mFloatType = mFloatType;
    }

    public View getView() {
        return mView;
    }

    public void setView(View mView) {
        this.mView = mView;
    }

    public int getShowDuration() {
        return mShowDuration;
    }

    public void setShowDuration(int mShowDuration) {
        this.mShowDuration = mShowDuration;
    }

    public YYFloatView.OnViewClickListener getOnViewClickListener() {
        return mOnViewClickListener;
    }

    public void setOnViewClickListener(YYFloatView.OnViewClickListener mOnViewClickListener) {
        this.mOnViewClickListener = mOnViewClickListener;
    }

    public YYFloatView.OnMoveListener getOnMoveListener() {
        return mOnMoveListener;
    }

    public void setOnMoveListener(YYFloatView.OnMoveListener mOnMoveListener) {
        this.mOnMoveListener = mOnMoveListener;
    }

    /**
     * Builds the overlay in YYFloatViewSDK with the constant's name as its tag, passing every
     * stored field. The callers below invoke it only when no view is registered under that tag.
     */
    private static void create(FloatEnum fe) {
        Log.d("FloatEnum", "creategetFloatType():" + fe.getFloatType());
        // Only the menu re-reads its float type, position, size and alpha from settings on each
        // create, so a mode change takes effect the next time the menu is built and keeps the
        // stored spot, size and alpha; other constants keep the type from their declaration or
        // setter.
        if (fe.equals(FloatEnum.menu)) {
            fe.setFloatType(getMode());
            fe.setStartX(DataUtil.getMenuLayoutX(MyApp.getContext()));
            fe.setStartY(DataUtil.getMenuLayoutY(MyApp.getContext()));
            fe.setWidth(getSizePx());
            fe.setHeight(getSizePx());
            fe.setView(getMenuView());
        }
        YYFloatViewSDK.getInstance().getBulider(MyApp.getContext())
                .setTag(fe.toString())
                .setStartX(fe.getStartX())
                .setStartY(fe.getStartY())
                .setCenterX(fe.getCenterX()).setCenterY(fe.getCenterY())
                .setWidth(fe.getWidth())
                .setHeight(fe.getHeight())
                .setFloatType(fe.getFloatType())
                .setView(fe.getView())
                .setShowDuration(fe.getShowDuration())
                .setOnMoveListener(fe.getOnMoveListener())
                .setOnViewClickListener(fe.getOnViewClickListener())
                .build();
    }

    /**
     * Removes the overlay registered under this tag; any exception from the SDK is printed and
     * swallowed, so the caller never receives it.
     */
    public static void destroy(FloatEnum fe) {
        try {
            YYFloatViewSDK.getInstance().destroy(fe.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The overlay is created on first use; otherwise the one already registered under this tag is
     * shown.
     */
    public static void show(FloatEnum fe) {
        if (YYFloatViewSDK.getInstance().getView(fe.toString()) == null) {
            create(fe);
        } else {
            YYFloatViewSDK.getInstance().show(fe.toString());
        }

    }

    /**
     * 以中心居中创建悬浮框
     *
     * @param fe
     * @param CenterX
     * @param CenterY
     */
    public static void showCenter(FloatEnum fe, int CenterX, int CenterY) {
        // The given centre is stored on the constant only when the overlay is created here; for an
        // existing overlay it goes straight to the SDK, and the constant's stored centre stays
        // unchanged.
        if (YYFloatViewSDK.getInstance().getView(fe.toString()) == null) {
            fe.setCenterX(CenterX);
            fe.setCenterY(CenterY);
            create(fe);
        } else {
            YYFloatViewSDK.getInstance().showCenter(fe.toString(), CenterX, CenterY);
        }

    }

    /**
     * As with showCenter, the new view is stored on the constant only on the create path; an
     * existing overlay has its view swapped through the SDK instead.
     */
    public static void updateView(FloatEnum fe, View view) {
        if (YYFloatViewSDK.getInstance().getView(fe.toString()) == null) {
            fe.setView(view);
            create(fe);
        } else {
            YYFloatViewSDK.getInstance().updateView(fe.toString(), view);
        }

    }

    /**
     * Hides the overlay by tag without destroying it, so a later show() finds the view and does
     * not recreate it.
     */
    public static void hide(FloatEnum fe) {
        YYFloatViewSDK.getInstance().hide(fe.toString());
    }

    public static void setFloatStartX(String mark, int x) {
        // The key is "setFloatStartX" + mark in the DataUtil_1 preferences; for example, mark
        // actionView gives setFloatStartXactionView. commit writes synchronously before returning.
        MyApp.getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setFloatStartX" + mark, x).commit();
    }

    /**
     * Returns the saved X for this mark, or half of MyApp.mWidth when none is saved, which places
     * an unsaved overlay at the horizontal centre.
     */
    public static int getFloatStartX(String mark) {
        return MyApp.getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getInt("setFloatStartX" + mark, MyApp.mWidth / 2);

    }

    public static void setFloatStartY(String mark, int y) {
        MyApp.getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setFloatStartY" + mark, y).commit();
    }

    /**
     * Returns the saved Y for this mark, or half of MyApp.mHeight when none is saved, mirroring
     * getFloatStartX.
     */
    public static int getFloatStartY(String mark) {
        return MyApp.getContext().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getInt("setFloatStartY" + mark, MyApp.mHeight / 2);
    }

    public static int dp2px(float dpValue) {
        return DpUtil.dip2px(MyApp.getContext(), dpValue);
    }
}
