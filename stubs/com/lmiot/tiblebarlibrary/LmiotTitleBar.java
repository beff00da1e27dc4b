/*
 * A small working replacement for the lmiot title bar library, written for this app's calls: a
 * row of a back button, the title and a menu button (an icon, a text, or both), each reporting its
 * click to the onItemClickListener. The layout XML sets it up with framework attributes:
 * android:title (title, or setTitle), android:navigationIcon (back button; a back arrow when absent),
 * android:icon (menu icon), android:text (menu text) and android:textColor (texts and icons;
 * white when absent). Buttons left without icon or text stay hidden; the title always takes
 * the space between them.
 */
package com.lmiot.tiblebarlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LmiotTitleBar extends LinearLayout {

    // Sorted by attribute id, as obtainStyledAttributes requires.
    private static final int[] ATTRS = {android.R.attr.icon, android.R.attr.textColor,
            android.R.attr.text, android.R.attr.title, android.R.attr.navigationIcon};

    private final TextView mTitle;
    private final TextView mTvMenu;
    private onItemClickListener mListener;

    public LmiotTitleBar(Context context) {
        this(context, null);
    }

    public LmiotTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        int color = a.getColor(1, Color.WHITE);
        Drawable back = a.hasValue(4) ? a.getDrawable(4)
                : AppCompatResources.getDrawable(context, android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        addIcon(back, color).setOnClickListener(v -> mListener.onBackClick(v));

        mTitle = addText(a.getText(3), color, 18);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setVisibility(VISIBLE);
        mTitle.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTitle.setOnClickListener(v -> mListener.onTitleClick(v));

        addIcon(a.getDrawable(0), color).setOnClickListener(v -> mListener.onMenuClick(v));
        mTvMenu = addText(a.getText(2), color, 15);
        mTvMenu.setOnClickListener(v -> mListener.onMenuClick(v));
        a.recycle();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Shows or hides the text menu button.
     */
    public void showTvMenu(boolean show) {
        mTvMenu.setVisibility(show ? VISIBLE : GONE);
    }

    private ImageView addIcon(Drawable drawable, int color) {
        ImageView view = new ImageView(getContext());
        view.setImageDrawable(drawable);
        view.setColorFilter(color);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setVisibility(drawable == null ? GONE : VISIBLE);
        addView(view, new LayoutParams(dp(48), LayoutParams.MATCH_PARENT));
        return view;
    }

    private TextView addText(CharSequence text, int color, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sp);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }
}
