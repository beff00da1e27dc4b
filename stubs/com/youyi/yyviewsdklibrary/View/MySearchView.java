/*
 * A small working replacement for the yyviewsdk UI library's search box, written for this app's
 * calls: a search icon and a one-line input (hint from android:hint, "搜索" when absent). Every
 * text change is reported through change; the keyboard's search key and a tap on the icon report
 * the current text through onclick.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.content.res.AppCompatResources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MySearchView extends LinearLayout {

    private final EditText mEdit;
    private OnTextChangeListener mListener;

    public MySearchView(Context context) {
        this(context, null);
    }

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(AppCompatResources.getDrawable(context, android.support.v7.appcompat.R.drawable.abc_ic_search_api_material));
        icon.setOnClickListener(v -> mListener.onclick(getText()));
        addView(icon);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        mEdit = new EditText(context);
        mEdit.setHint(a.hasValue(0) ? a.getText(0) : "搜索");
        a.recycle();
        mEdit.setSingleLine();
        mEdit.setBackground(null);
        mEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEdit.setOnEditorActionListener((v, actionId, event) -> {
            mListener.onclick(getText());
            return true;
        });
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    mListener.change(s.toString());
                }
            }
        });
        addView(mEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mListener = listener;
    }

    private String getText() {
        return mEdit.getText().toString();
    }

    public interface OnTextChangeListener {
        void change(String text);

        void onclick(String text);
    }
}
