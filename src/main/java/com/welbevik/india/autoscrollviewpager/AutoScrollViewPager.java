/*
 * A ViewPager that, once startAutoScroll is called, moves ahead one page every interval and wraps
 * from the last page back to the first. A single Runnable posted to a main-looper Handler does the
 * work and posts itself again after each run, so the loop keeps going until the view is detached
 * and the pending run is removed.
 */
package com.welbevik.india.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * View pager that moves to its next page every interval once started, and back to the first page
 * after the last.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Bound to the main looper, so scrollTask and its setCurrentItem call run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Example: 4 pages, on page 3 gives (3 + 1) % 4 = 0, the first page; with no
                // adapter or one page nothing moves but the task still reschedules.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect at the next reschedule; a run already posted keeps its old delay.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Removing first leaves at most one pending run, so repeated calls do not speed up paging.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the self-posting loop; startAutoScroll must be called again to resume.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
