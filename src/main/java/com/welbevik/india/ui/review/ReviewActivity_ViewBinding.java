package com.welbevik.india.ui.review;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welbevik.india.R;

/**
 * Wires ReviewActivity's annotated fields to views in its layout and routes toolbar back-button
 * taps to goBack. The single-argument constructor searches the whole window from the decor view,
 * while the two-argument form accepts any root. Every lookup is required, so a missing id or a
 * wrong view type fails at construction rather than later. unbind nulls each field and removes the
 * listener, and throws if called a second time.
 */
public class ReviewActivity_ViewBinding implements Unbinder {
    private ReviewActivity target;

    private View btnBackView;

    @UiThread
    public ReviewActivity_ViewBinding(ReviewActivity target) {
        // Binding against the decor view means setContentView must already have run; otherwise the
        // required lookups find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
        this.target = target;

        View view;
        target.reviewSummaryLayout = Utils.findRequiredViewAsType(source, R.id.review_summary_layout, "field 'reviewSummaryLayout'", CardView.class);
        view = Utils.findRequiredView(source, R.id.action_bar_btn_back, "field 'btnBack' and method 'goBack'");
        target.btnBack = Utils.castView(view, R.id.action_bar_btn_back, "field 'btnBack'", ImageView.class);
        // The raw view is kept separately so unbind can detach the listener after the activity
        // field is nulled.
        btnBackView = view;
        // Debouncing drops a second tap that follows closely, so goBack and its finish call run
        // once per press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.action_bar_tv_activity_name, "field 'tvActivityName'", TextView.class);
        target.avgProductRating = Utils.findRequiredViewAsType(source, R.id.activity_full_screen_product_review_avg_rating, "field 'avgProductRating'", RatingBar.class);
        target.averageTv = Utils.findRequiredViewAsType(source, R.id.review_summary_average_tv, "field 'averageTv'", TextView.class);
        target.totalReviewCountTv = Utils.findRequiredViewAsType(source, R.id.review_summary_total_review_count, "field 'totalReviewCountTv'", TextView.class);
        target.reviewPager = Utils.findRequiredViewAsType(source, R.id.review_viewpager, "field 'reviewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.review_filter_layout, "field 'tabLayout'", TabLayout.class);
        target.collapsingToolBarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolBarLayout, "field 'collapsingToolBarLayout'", CollapsingToolbarLayout.class);
        target.ivReviewStar = Utils.findRequiredViewAsType(source, R.id.review_summery_star_image_view, "field 'ivReviewStar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewActivity target = this.target;
        // A second unbind finds target already null and throws, so the owner must call it exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reviewSummaryLayout = null;
        target.btnBack = null;
        target.tvActivityName = null;
        target.avgProductRating = null;
        target.averageTv = null;
        target.totalReviewCountTv = null;
        target.reviewPager = null;
        target.tabLayout = null;
        target.collapsingToolBarLayout = null;
        target.ivReviewStar = null;

        // Clearing the listener drops its captured reference to the activity, so the view can
        // outlive the binding without holding the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
