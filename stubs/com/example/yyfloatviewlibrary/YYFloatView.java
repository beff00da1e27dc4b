/*
 * Small working replacement for the outside float-view library, written for this app's calls
 * (FloatEnum, MenuFloatFloatSetting): one view shown as an overlay window through WindowManager
 * (TYPE_APPLICATION_OVERLAY). FloatType Move drags freely, Slid drags and then snaps to the
 * nearer side edge, Stop stays in place, NoTouch lets touches pass through. A tap calls the click
 * listener, the end of a drag calls the move listener with the window's top-left corner. Width or
 * height 0 means wrap content, -1 match parent. A positive show duration hides the view again
 * after that many milliseconds. Window changes always run on the main thread.
 */
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

public class YYFloatView {

    public enum FloatType {
        Move, Slid, Stop, NoTouch
    }

    public interface OnViewClickListener {
        void onClick(String tag, View view);
    }

    public interface OnMoveListener {
        void onMove(int startX, int startY);
    }

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final int mScreenWidth;
    private final int mTouchSlop;
    private final String mTag;
    private final FloatType mFloatType;
    private final int mShowDuration;
    private final OnViewClickListener mOnViewClickListener;
    private final OnMoveListener mOnMoveListener;
    private View mView;
    private boolean mShown;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private YYFloatView(Builder b) {
        mWindowManager = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = b.context.getResources().getDisplayMetrics().widthPixels;
        mTouchSlop = ViewConfiguration.get(b.context).getScaledTouchSlop();
        mTag = b.tag;
        mFloatType = b.floatType;
        mShowDuration = b.showDuration;
        mOnViewClickListener = b.onViewClickListener;
        mOnMoveListener = b.onMoveListener;
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.gravity = Gravity.TOP | Gravity.LEFT;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        if (mFloatType == FloatType.NoTouch) {
            mParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        mParams.width = sizeParam(b.width);
        mParams.height = sizeParam(b.height);
        setView(b.view);
        if (b.centerX != 0 || b.centerY != 0) {
            placeCenter(b.centerX, b.centerY);
        } else {
            mParams.x = b.startX;
            mParams.y = b.startY;
        }
    }

    public String getTag() {
        return mTag;
    }

    public View getView() {
        return mView;
    }

    public void show() {
        onMain(new Runnable() {
            @Override
            public void run() {
                if (mShown) {
                    mWindowManager.updateViewLayout(mView, mParams);
                } else {
                    mWindowManager.addView(mView, mParams);
                    mShown = true;
                }
                sHandler.removeCallbacks(mHideRunnable);
                if (mShowDuration > 0) {
                    sHandler.postDelayed(mHideRunnable, mShowDuration);
                }
            }
        });
    }

    public void hide() {
        onMain(new Runnable() {
            @Override
            public void run() {
                sHandler.removeCallbacks(mHideRunnable);
                if (mShown) {
                    mWindowManager.removeView(mView);
                    mShown = false;
                }
            }
        });
    }

    public void showCenter(final int centerX, final int centerY) {
        onMain(new Runnable() {
            @Override
            public void run() {
                placeCenter(centerX, centerY);
                show();
            }
        });
    }

    public void updateView(final View view) {
        onMain(new Runnable() {
            @Override
            public void run() {
                hide();
                setView(view);
                show();
            }
        });
    }

    public void updateSize(final int width, final int height) {
        onMain(new Runnable() {
            @Override
            public void run() {
                mParams.width = sizeParam(width);
                mParams.height = sizeParam(height);
                show();
            }
        });
    }

    public void updateAlpha(final float alpha) {
        onMain(new Runnable() {
            @Override
            public void run() {
                // On the view, where FloatEnum sets the stored alpha when it builds the menu, so the
                // two don't multiply.
                mView.setAlpha(alpha);
                show();
            }
        });
    }

    private static int sizeParam(int size) {
        return size == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : size;
    }

    private void placeCenter(int centerX, int centerY) {
        mView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = mParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ? mView.getMeasuredWidth() : mParams.width;
        int h = mParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ? mView.getMeasuredHeight() : mParams.height;
        mParams.x = mParams.width == ViewGroup.LayoutParams.MATCH_PARENT ? 0 : centerX - w / 2;
        mParams.y = mParams.height == ViewGroup.LayoutParams.MATCH_PARENT ? 0 : centerY - h / 2;
    }

    private void setView(View view) {
        mView = view;
        if (mFloatType == FloatType.Move || mFloatType == FloatType.Slid) {
            view.setOnTouchListener(new DragListener());
        } else if (mFloatType == FloatType.Stop && mOnViewClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnViewClickListener.onClick(mTag, v);
                }
            });
        }
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sHandler.post(r);
        }
    }

    /**
     * Moves the window with the finger; a touch that never passes the touch slop is a tap.
     */
    private class DragListener implements View.OnTouchListener {
        private float mDownRawX, mDownRawY;
        private int mDownX, mDownY;
        private boolean mDragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownRawX = event.getRawX();
                    mDownRawY = event.getRawY();
                    mDownX = mParams.x;
                    mDownY = mParams.y;
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - mDownRawX;
                    float dy = event.getRawY() - mDownRawY;
                    if (mDragging || Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                        mDragging = true;
                        mParams.x = mDownX + (int) dx;
                        mParams.y = mDownY + (int) dy;
                        mWindowManager.updateViewLayout(mView, mParams);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mDragging) {
                        if (mFloatType == FloatType.Slid) {
                            mParams.x = mParams.x + mView.getWidth() / 2 < mScreenWidth / 2 ? 0 : mScreenWidth - mView.getWidth();
                            mWindowManager.updateViewLayout(mView, mParams);
                        }
                        if (mOnMoveListener != null) {
                            mOnMoveListener.onMove(mParams.x, mParams.y);
                        }
                    } else if (mOnViewClickListener != null) {
                        mOnViewClickListener.onClick(mTag, mView);
                    }
                    break;
            }
            return true;
        }
    }

    public static class Builder {
        private final Context context;
        private String tag;
        private int startX, startY, centerX, centerY, width, height;
        private FloatType floatType = FloatType.Move;
        private View view;
        private int showDuration = -1;
        private OnViewClickListener onViewClickListener;
        private OnMoveListener onMoveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setStartX(int startX) {
            this.startX = startX;
            return this;
        }

        public Builder setStartY(int startY) {
            this.startY = startY;
            return this;
        }

        public Builder setCenterX(int centerX) {
            this.centerX = centerX;
            return this;
        }

        public Builder setCenterY(int centerY) {
            this.centerY = centerY;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFloatType(FloatType floatType) {
            this.floatType = floatType;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setShowDuration(int showDuration) {
            this.showDuration = showDuration;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener onViewClickListener) {
            this.onViewClickListener = onViewClickListener;
            return this;
        }

        public Builder setOnMoveListener(OnMoveListener onMoveListener) {
            this.onMoveListener = onMoveListener;
            return this;
        }

        /**
         * Registers the float under its tag in YYFloatViewSDK (replacing an older one with that tag)
         * and shows it.
         */
        public YYFloatView build() {
            YYFloatView floatView = new YYFloatView(this);
            YYFloatViewSDK.getInstance().add(floatView);
            floatView.show();
            return floatView;
        }
    }
}
