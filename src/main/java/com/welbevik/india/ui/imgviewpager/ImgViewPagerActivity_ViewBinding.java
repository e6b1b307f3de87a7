/*
 * Connects the activity's annotated fields and handlers to views under a root view. It looks up
 * each required view and casts it to the field's type, adds a page-change listener that forwards
 * only page selection to onPageSelected, and sets a debounced click on the back arrow that calls
 * finishActivity. It keeps the views it attached listeners to, so that unbind can remove those
 * listeners and null the fields. unbind works once; a second call throws IllegalStateException.
 */
package com.welbevik.india.ui.imgviewpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class ImgViewPagerActivity_ViewBinding implements Unbinder {
    private ImgViewPagerActivity target;

    private View viewPagerView;
    private ViewPager.OnPageChangeListener viewPagerOnPageChangeListener;
    private View backIvView;

    @UiThread
    public ImgViewPagerActivity_ViewBinding(ImgViewPagerActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImgViewPagerActivity_ViewBinding(final ImgViewPagerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description names the field and
        // method in the error.
        view = Utils.findRequiredView(source, R.id.view_pager, "field 'mViewPager' and method 'onPageSelected'");
        target.mViewPager = Utils.castView(view, R.id.view_pager, "field 'mViewPager'", androidx.viewpager.widget.ViewPager.class);
        viewPagerView = view;
        viewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                target.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        ((androidx.viewpager.widget.ViewPager) view).addOnPageChangeListener(viewPagerOnPageChangeListener);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
        target.pageIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.full_screen_image_indicator_container, "field 'pageIndicatorLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.product_detail_view_pager_go_back, "field 'backIv' and method 'finishActivity'");
        target.backIv = Utils.castView(view, R.id.product_detail_view_pager_go_back, "field 'backIv'", ImageView.class);
        backIvView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgViewPagerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so a repeated unbind fails at the check
        // above.
        this.target = null;

        target.mViewPager = null;
        target.rootLayout = null;
        target.pageIndicatorLayout = null;
        target.backIv = null;

        ((androidx.viewpager.widget.ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerOnPageChangeListener);
        viewPagerOnPageChangeListener = null;
        viewPagerView = null;

        backIvView.setOnClickListener(null);
        backIvView = null;

    }
}
