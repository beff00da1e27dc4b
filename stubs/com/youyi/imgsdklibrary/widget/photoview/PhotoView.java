/*
 * A small working replacement for the image library's zoomable image view, written for this app's
 * calls: an ImageView that two fingers zoom between its own size and four times it.
 */
package com.youyi.imgsdklibrary.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private final ScaleGestureDetector mDetector;
    private float mScale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mScale = Math.max(1f, Math.min(mScale * detector.getScaleFactor(), 4f));
                setScaleX(mScale);
                setScaleY(mScale);
                return true;
            }
        });
    }

    /**
     * The fingers are measured in the parent's coordinates, which the zoom itself does not change.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEvent parentEvent = MotionEvent.obtain(event);
        parentEvent.transform(getMatrix());
        mDetector.onTouchEvent(parentEvent);
        parentEvent.recycle();
        return true;
    }
}
