/*
 * A ViewPager whose swiping can be switched off: while setLocked(true) is in force, both touch
 * handlers return false, so gestures reach the child view, such as a zoomed image, instead of
 * turning the page.
 */
package com.welbevik.india.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * View pager that stops paging while it is locked, so a zoomed image can be panned.
 */
public class ImageViewPager extends ViewPager {

    private boolean isLocked;

    public ImageViewPager(Context context) {
        super(context);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Unlocked, the normal ViewPager decision applies; locked, it never intercepts.
        return !isLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !isLocked && super.onTouchEvent(ev);
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }
}
