/*
 * One row of a settings list: an optional icon, a name, a grey detail text on the right and an
 * optional switch; the children are built in code. A tap on the row calls onItemClick, a tap on
 * the switch calls onChecked with its new state. In a layout it reads, by attribute name in any
 * namespace (see MyButtomView): text (the name), summary (the detail), src (the icon) and
 * checked (shows the switch in that state), e.g. android:text="权限设置".
 */
package com.velmetia.kyauto.Base.View;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyNameDetailView extends LinearLayout {
    private ImageView mImg;
    private TextView mName;
    private TextView mDetail;
    private SwitchCompat mSwitch;
    private onItemClickListener mOnItemClickListener;

    public MyNameDetailView(Context context) {
        this(context, null);
    }

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mImg = new ImageView(context);
        mImg.setVisibility(GONE);
        LayoutParams imgParams = new LayoutParams(pad * 2, pad * 2);
        imgParams.rightMargin = pad;
        addView(mImg, imgParams);
        mName = new TextView(context);
        mName.setTextColor(Color.BLACK);
        mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDetail = new TextView(context);
        mDetail.setTextColor(Color.GRAY);
        mDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(mDetail, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mSwitch = new SwitchCompat(context);
        mSwitch.setVisibility(GONE);
        addView(mSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setName(MyButtomView.attrText(context, attrs, "text"));
        setDetail(MyButtomView.attrText(context, attrs, "summary"));
        int img = MyButtomView.attrResource(attrs, "src");
        if (img != 0) {
            setImg(img);
        }
        String checked = MyButtomView.attrText(context, attrs, "checked");
        if (checked != null) {
            setChecked(Boolean.parseBoolean(checked));
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v);
                }
            }
        });
        mSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onChecked(mSwitch.isChecked());
                }
            }
        });
    }

    public void setName(String name) {
        mName.setText(name == null ? "" : name);
    }

    public void setDetail(String detail) {
        mDetail.setText(detail == null ? "" : detail);
    }

    public void setImg(int resID) {
        mImg.setImageResource(resID);
        mImg.setVisibility(VISIBLE);
    }

    /** Shows the switch in the given state; onChecked is not called for this. */
    public void setChecked(boolean checked) {
        mSwitch.setVisibility(VISIBLE);
        mSwitch.setChecked(checked);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean isOk);
    }
}
