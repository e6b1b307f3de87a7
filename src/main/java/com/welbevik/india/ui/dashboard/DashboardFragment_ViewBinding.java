/*
 * Copies the dashboard fragment's views out of its inflated layout into fields on that fragment,
 * and clears those fields again on unbind. The constructor looks up every view by resource id and
 * assigns it at once. unbind() then nulls the same fields, so the fragment does not keep
 * references to views from a layout it no longer shows. Each instance serves exactly one
 * bind/unbind cycle.
 */
package com.welbevik.india.ui.dashboard;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SlidingDrawer;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbevik.india.R;
import com.welbevik.india.autoscrollviewpager.AutoScrollViewPager;
import com.welbevik.india.customviews.TitleImageView;
import com.welbevik.india.customviews.ViewMoreButton;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; unbind() sets it to null so that a second
   * unbind can be detected.
   */
  private DashboardFragment target;

  /**
   * source is the root of the inflated layout; every id below must exist under it, or construction
   * stops part-way with the earlier fields already assigned.
   */
  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is missing or
    // the view is not of the given class; the quoted field name only appears in that error
    // message.
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.frg_dashboard_loading_progress_bar, "field 'loadingProgress'", ProgressBar.class);
    target.rootScroll = Utils.findRequiredViewAsType(source, R.id.frg_dashboard_root_layout, "field 'rootScroll'", ScrollView.class);
    target.mAutoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.frg_dashboard_view_pager, "field 'mAutoScrollViewPager'", AutoScrollViewPager.class);
    target.mIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.frg_dashboard_view_pager_indicator, "field 'mIndicatorLayout'", LinearLayout.class);
    // The four category rows and nine category blocks are bound one by one, so adding a row or
    // block to the layout needs both a field and a line here and in unbind().
    target.ftCategoryRow1 = Utils.findRequiredViewAsType(source, R.id.ft_category_row_1, "field 'ftCategoryRow1'", LinearLayout.class);
    target.ftCategoryRow2 = Utils.findRequiredViewAsType(source, R.id.ft_category_row_2, "field 'ftCategoryRow2'", LinearLayout.class);
    target.ftCategoryRow3 = Utils.findRequiredViewAsType(source, R.id.ft_category_row_3, "field 'ftCategoryRow3'", LinearLayout.class);
    target.ftCategoryRow4 = Utils.findRequiredViewAsType(source, R.id.ft_category_row_4, "field 'ftCategoryRow4'", LinearLayout.class);
    // The three product lists are bound as plain RecyclerViews; their adapters and layout managers
    // are not set here.
    target.rvBestSeller = Utils.findRequiredViewAsType(source, R.id.rvBestSellerList, "field 'rvBestSeller'", RecyclerView.class);
    target.rvNewArrival = Utils.findRequiredViewAsType(source, R.id.rvNewArrivalList, "field 'rvNewArrival'", RecyclerView.class);
    target.rvRecentView = Utils.findRequiredViewAsType(source, R.id.rvRecentViewList, "field 'rvRecentView'", RecyclerView.class);
    // The four "view more" buttons for best sellers, new arrivals, recently viewed items and
    // categories.
    target.btnMoreBestSeller = Utils.findRequiredViewAsType(source, R.id.frg_dashboard_btn_view_more_best_seller, "field 'btnMoreBestSeller'", ViewMoreButton.class);
    target.btnMoreNewArrival = Utils.findRequiredViewAsType(source, R.id.frg_dashboard_btn_view_more_new_arrival, "field 'btnMoreNewArrival'", ViewMoreButton.class);
    target.btnRecentViewed = Utils.findRequiredViewAsType(source, R.id.frg_dashboard_btn_view_more_recent, "field 'btnRecentViewed'", ViewMoreButton.class);
    target.btnCategoriesViewed = Utils.findRequiredViewAsType(source, R.id.frg_dashboard_btn_view_more_categories, "field 'btnCategoriesViewed'", ViewMoreButton.class);
    // findRequiredView checks only that the id exists and applies no type check, so these three
    // fields receive the view exactly as found.
    target.mSlidingDrawerLayout = Utils.findRequiredView(source, R.id.frg_dashboard_sliding_drawer, "field 'mSlidingDrawerLayout'");
    target.ftCategoryLayout = Utils.findRequiredView(source, R.id.frg_dashboard_ft_category_layout, "field 'ftCategoryLayout'");
    target.viewPagerLayout = Utils.findRequiredView(source, R.id.frg_dashboard_view_pager_layout, "field 'viewPagerLayout'");
    // The drawer and its handle are bound separately from the surrounding layout view bound just
    // above.
    target.mSlidingDrawer = Utils.findRequiredViewAsType(source, R.id.sliding_drawer, "field 'mSlidingDrawer'", SlidingDrawer.class);
    target.handler = Utils.findRequiredViewAsType(source, R.id.offer_handler, "field 'handler'", LinearLayout.class);
    target.ftBlock1 = Utils.findRequiredViewAsType(source, R.id.ft_category_block_1, "field 'ftBlock1'", TitleImageView.class);
    target.ftBlock2 = Utils.findRequiredViewAsType(source, R.id.ft_category_block_2, "field 'ftBlock2'", TitleImageView.class);
    target.ftBlock3 = Utils.findRequiredViewAsType(source, R.id.ft_category_block_3, "field 'ftBlock3'", TitleImageView.class);
    target.ftBlock4 = Utils.findRequiredViewAsType(source, R.id.ft_category_block_4, "field 'ftBlock4'", TitleImageView.class);
    target.ftBlock5 = Utils.findRequiredViewAsType(source, R.id.ft_category_block_5, "field 'ftBlock5'", TitleImageView.class);
    target.ftBlock6 = Utils.findRequiredViewAsType(source, R.id.ft_category_block_6, "field 'ftBlock6'", TitleImageView.class);
    target.ftBlock7 = Utils.findRequiredViewAsType(source, R.id.ft_category_block_7, "field 'ftBlock7'", TitleImageView.class);
    target.ftBlock8 = Utils.findRequiredViewAsType(source, R.id.ft_category_block_8, "field 'ftBlock8'", TitleImageView.class);
    target.ftBlock9 = Utils.findRequiredViewAsType(source, R.id.ft_category_block_9, "field 'ftBlock9'", TitleImageView.class);
    // The last lookup; once it returns, every field listed in unbind() has been assigned.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the member, so the fields can still be nulled
    // afterwards.
    DashboardFragment target = this.target;
    // A second call, or a call after a failed clear, throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields assigned in the constructor, in the same order.
    target.loadingProgress = null;
    target.rootScroll = null;
    target.mAutoScrollViewPager = null;
    target.mIndicatorLayout = null;
    target.ftCategoryRow1 = null;
    target.ftCategoryRow2 = null;
    target.ftCategoryRow3 = null;
    target.ftCategoryRow4 = null;
    target.rvBestSeller = null;
    target.rvNewArrival = null;
    target.rvRecentView = null;
    target.btnMoreBestSeller = null;
    target.btnMoreNewArrival = null;
    target.btnRecentViewed = null;
    target.btnCategoriesViewed = null;
    target.mSlidingDrawerLayout = null;
    target.ftCategoryLayout = null;
    target.viewPagerLayout = null;
    target.mSlidingDrawer = null;
    target.handler = null;
    target.ftBlock1 = null;
    target.ftBlock2 = null;
    target.ftBlock3 = null;
    target.ftBlock4 = null;
    target.ftBlock5 = null;
    target.ftBlock6 = null;
    target.ftBlock7 = null;
    target.ftBlock8 = null;
    target.ftBlock9 = null;
    target.content = null;
  }
}
