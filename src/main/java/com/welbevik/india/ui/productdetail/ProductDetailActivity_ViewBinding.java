/*
 * Connects ProductDetailActivity's annotated fields to views found by id under a root view. It
 * also forwards clicks on the home, search, cart and back buttons, and page selections on the
 * pager, to the matching activity methods. The constructor fills every field, and the views that
 * receive listeners are also kept here so unbind can detach those listeners later. unbind clears
 * the fields and the listeners and may run only once.
 */
package com.welbevik.india.ui.productdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    private ProductDetailActivity target;

    /**
     * Each of these holds a view that received a listener, kept so unbind can remove it.
     */
    private View view7f08002f;
    private View view7f080030;
    private View view7f080031;
    private View view7f080076;
    private ViewPager.OnPageChangeListener view7f080076OnPageChangeListener;
    private View view7f08002d;

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
        // With no root given, lookups search the whole window through its decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // missing or the view has another type; the description string is used only in that
        // message.
        target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.action_bar_tv_items_in_shopping_cart, "field 'tvCartCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.action_bar_btn_home_button, "field 'btnHome' and method 'setBtnHome'");
        target.btnHome = Utils.castView(view, R.id.action_bar_btn_home_button, "field 'btnHome'", ImageView.class);
        view7f08002f = view;
        // The debouncing listener suppresses rapid repeat clicks, guarding against a quick double
        // tap running setBtnHome twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.action_bar_btn_open_search_dialog, "field 'btnSearch' and method 'openSearchDialog'");
        target.btnSearch = Utils.castView(view, R.id.action_bar_btn_open_search_dialog, "field 'btnSearch'", ImageView.class);
        view7f080030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openSearchDialog();
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.detail_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.action_bar_btn_shopping_cart, "field 'btnShoppingCart' and method 'setBtnShoppingCart'");
        target.btnShoppingCart = Utils.castView(view, R.id.action_bar_btn_shopping_cart, "field 'btnShoppingCart'", FrameLayout.class);
        view7f080031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnShoppingCart();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_product_detail_view_pager, "field 'mViewPager' and method 'onPageSelected'");
        target.mViewPager = Utils.castView(view, R.id.activity_product_detail_view_pager, "field 'mViewPager'", ViewPager.class);
        view7f080076 = view;
        // Only page selection is forwarded to the activity; scroll callbacks do nothing.
        view7f080076OnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int p0, float p1, int p2) {

            }

            @Override
            public void onPageSelected(int p0) {
                target.onPageSelected(p0);
            }

            @Override
            public void onPageScrollStateChanged(int p0) {

            }
        };
        ((ViewPager) view).addOnPageChangeListener(view7f080076OnPageChangeListener);
        target.containerCheckout = Utils.findRequiredViewAsType(source, R.id.product_detail_checkout_layout, "field 'containerCheckout'", LinearLayout.class);
        target.btnAddToCart = Utils.findRequiredViewAsType(source, R.id.activity_product_detail_btn_add_to_cart, "field 'btnAddToCart'", LinearLayout.class);
        target.btnBuyNow = Utils.findRequiredViewAsType(source, R.id.activity_product_detail_btn_buy_now, "field 'btnBuyNow'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.detail_toolbar, "field 'toolbar'", LinearLayout.class);
        target.cartIv = Utils.findRequiredViewAsType(source, R.id.activity_home_shopping_cart_iv, "field 'cartIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.action_bar_btn_back, "field 'btnBack' and method 'goBack'");
        target.btnBack = Utils.castView(view, R.id.action_bar_btn_back, "field 'btnBack'", ImageView.class);
        view7f08002d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        target.buyNowIv = Utils.findRequiredViewAsType(source, R.id.activity_detail_iv_buy_now, "field 'buyNowIv'", ImageView.class);
        target.noProductLayout = Utils.findRequiredViewAsType(source, R.id.detail_page_no_product_found_layout, "field 'noProductLayout'", RelativeLayout.class);
        target.productAvailTv = Utils.findRequiredViewAsType(source, R.id.activity_product_detail_tv_product_availability, "field 'productAvailTv'", TextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
        target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.action_bar_tv_activity_name, "field 'tvActivityName'", TextView.class);
        target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tvBuyNow, "field 'tvBuyNow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so this binding no longer references the activity.
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.tvCartCount = null;
        target.btnHome = null;
        target.btnSearch = null;
        target.mProgressBar = null;
        target.btnShoppingCart = null;
        target.mViewPager = null;
        target.containerCheckout = null;
        target.btnAddToCart = null;
        target.btnBuyNow = null;
        target.toolbar = null;
        target.cartIv = null;
        target.btnBack = null;
        target.buyNowIv = null;
        target.noProductLayout = null;
        target.productAvailTv = null;
        target.rootLayout = null;
        target.tvActivityName = null;
        target.tvBuyNow = null;

        // The listeners capture target, so each is detached from its stored view before the
        // reference is dropped; the pager's is removed by the same instance added in the
        // constructor.
        view7f08002f.setOnClickListener(null);
        view7f08002f = null;
        view7f080030.setOnClickListener(null);
        view7f080030 = null;
        view7f080031.setOnClickListener(null);
        view7f080031 = null;
        ((ViewPager) view7f080076).removeOnPageChangeListener(view7f080076OnPageChangeListener);
        view7f080076OnPageChangeListener = null;
        view7f080076 = null;
        view7f08002d.setOnClickListener(null);
        view7f08002d = null;
    }
}
