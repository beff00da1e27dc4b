/*
 * A small working replacement for the yyviewsdk UI library's title bar, written for this app's
 * calls. It is the same bar as LmiotTitleBar (back button, title, menu button, set up by the same
 * framework attributes in the layout XML), under this library's name.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;

public class TitleBarView extends LmiotTitleBar {

    public TitleBarView(Context context) {
        super(context);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface onItemClickListener extends LmiotTitleBar.onItemClickListener {
    }
}
