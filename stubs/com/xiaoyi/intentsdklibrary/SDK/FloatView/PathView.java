/*
 * A small working replacement for the intent library's gesture-line view, written for this app's
 * calls: FloatEnum.pathView only creates it as the content of a see-through overlay. Nothing in
 * the app hands it a line, so it draws nothing of its own.
 */
package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PathView extends View {

    public PathView(Context context) {
        super(context);
    }

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
