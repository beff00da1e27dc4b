/*
 * A small working replacement for the swipe-menu RecyclerView library's divider, written for this
 * app's calls: every row gets half the given width on its left and right and half the given height
 * above and below, so neighbours are a full width/height apart, and that margin is painted in the
 * given color. Rows whose view type is in excludeViewType get neither.
 */
package com.yanzhenjie.recyclerview.swipe.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mHalfWidth;
    private final int mHalfHeight;
    private final int[] mExcludeViewType;

    public DefaultItemDecoration(int color, int width, int height, int... excludeViewType) {
        mPaint.setColor(color);
        mHalfWidth = width / 2;
        mHalfHeight = height / 2;
        mExcludeViewType = excludeViewType;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isExcluded(parent, view)) {
            outRect.set(mHalfWidth, mHalfHeight, mHalfWidth, mHalfHeight);
        }
    }

    /**
     * Paints each row's margin under the rows, which then draw over their own area.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isExcluded(parent, child)) {
                c.drawRect(child.getLeft() - mHalfWidth, child.getTop() - mHalfHeight,
                        child.getRight() + mHalfWidth, child.getBottom() + mHalfHeight, mPaint);
            }
        }
    }

    private boolean isExcluded(RecyclerView parent, View view) {
        int viewType = parent.getChildViewHolder(view).getItemViewType();
        for (int type : mExcludeViewType) {
            if (type == viewType) {
                return true;
            }
        }
        return false;
    }
}
