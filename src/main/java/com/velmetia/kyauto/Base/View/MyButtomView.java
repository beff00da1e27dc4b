/*
 * The bar at the bottom (or top) of the app's sheets and selection mode: a cancel text on the
 * left, a title in the middle and a sure text on the right; the children are built in code.
 * Taps on cancel and sure go to the onItemClickListener. In a layout it reads, by attribute name
 * in any namespace: title (or text) for the title, positiveButtonText for the sure text and
 * negativeButtonText for the cancel text, e.g. android:title="修改名称". Its static attr* helpers
 * (also used by MyNameDetailView and TextConfigNumberPicker) read attributes that way, so layouts
 * give them with framework attributes and need no declare-styleable.
 */
package com.velmetia.kyauto.Base.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyButtomView extends LinearLayout {
    private TextView mTvCancel;
    private TextView mTvTitle;
    private TextView mTvSure;
    private onItemClickListener mOnItemClickListener;

    public MyButtomView(Context context) {
        this(context, null);
    }

    public MyButtomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        mTvCancel = newText(context, "取消", Color.GRAY, pad);
        mTvTitle = newText(context, "", Color.BLACK, pad);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvSure = newText(context, "确定", 0xFF3F7BF6, pad);
        addView(mTvCancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mTvSure, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        String title = attrText(context, attrs, "title");
        setTitle(title != null ? title : attrText(context, attrs, "text"));
        String sure = attrText(context, attrs, "positiveButtonText");
        if (sure != null) {
            mTvSure.setText(sure);
        }
        String cancel = attrText(context, attrs, "negativeButtonText");
        if (cancel != null) {
            mTvCancel.setText(cancel);
        }
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCancelClick(v);
                }
            }
        });
        mTvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSureClick(v);
                }
            }
        });
    }

    private TextView newText(Context context, String text, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static int attrIndex(AttributeSet attrs, String name) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (name.equals(attrs.getAttributeName(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The attribute's text (a string reference resolved), or null when it is absent. */
    static String attrText(Context context, AttributeSet attrs, String name) {
        int i = attrIndex(attrs, name);
        if (i < 0) {
            return null;
        }
        int res = attrs.getAttributeResourceValue(i, 0);
        return res != 0 ? context.getString(res) : attrs.getAttributeValue(i);
    }

    /** The attribute's resource id (e.g. a drawable), or 0. */
    static int attrResource(AttributeSet attrs, String name) {
        int i = attrIndex(attrs, name);
        return i < 0 ? 0 : attrs.getAttributeResourceValue(i, 0);
    }

    static int attrInt(AttributeSet attrs, String name, int def) {
        int i = attrIndex(attrs, name);
        return i < 0 ? def : attrs.getAttributeIntValue(i, def);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title == null ? "" : title);
    }

    public void setTvSure(String text) {
        mTvSure.setText(text);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onCancelClick(View view);

        void onSureClick(View view);
    }
}
