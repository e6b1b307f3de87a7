/*
 * Connects ProductsFragment's annotated fields and click handlers to the views of an inflated
 * layout, and undoes this in unbind. The constructor looks up each required view under source by
 * id and casts it to the field's type, and it gives the three header buttons debouncing click
 * listeners that call the fragment's methods. Those three button views are also kept here, so
 * unbind can remove their listeners after it nulls the fragment's fields. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.welbevik.india.ui.products;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;
import com.welbevik.india.customviews.NoDataFoundView;

public class ProductsFragment_ViewBinding implements Unbinder {
    private ProductsFragment target;

    /**
     * These are kept so unbind can still reach the buttons after the fragment's fields are nulled.
     */
    private View viewHeaderToggle;
    private View viewSorting;
    private View viewFilter;

    /**
     * A missing id makes the lookup throw, with the description string in its message, so a layout
     * without any of these views fails here instead of later on a null field.
     */
    public ProductsFragment_ViewBinding(final ProductsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id_2.product_header_view_toggle, "field 'btnToggleView' and method 'clickOnHeaderToggle'");
        target.btnToggleView = Utils.castView(view, R.id_2.product_header_view_toggle, "field 'btnToggleView'", ImageView.class);
        viewHeaderToggle = view;
        // The debouncing listener drops further clicks until it posts its re-enable, so a double
        // tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnHeaderToggle();
            }
        });
        view = Utils.findRequiredView(source, R.id_2.product_header_btn_sorting, "field 'btnSorting' and method 'showShortingFragment'");
        target.btnSorting = Utils.castView(view, R.id_2.product_header_btn_sorting, "field 'btnSorting'", ImageView.class);
        viewSorting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showShortingFragment();
            }
        });
        view = Utils.findRequiredView(source, R.id_2.product_header_btn_filter, "field 'btnFilter' and method 'clickOnFilter'");
        target.btnFilter = Utils.castView(view, R.id_2.product_header_btn_filter, "field 'btnFilter'", ImageView.class);
        viewFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOnFilter();
            }
        });
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id_2.product_header_tv_category_name, "field 'tvCategory'", TextView.class);
        target.tvProductCount = Utils.findRequiredViewAsType(source, R.id_2.product_header_tv_product_count, "field 'tvProductCount'", TextView.class);
        target.tvFilterCount = Utils.findRequiredViewAsType(source, R.id_2.product_list_filter_count, "field 'tvFilterCount'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id_2.frg_product_list_pull_to_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id_2.frg_product_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.header = Utils.findRequiredView(source, R.id_2.frg_product_list_header, "field 'header'");
        target.mNoDataFoundView = Utils.findRequiredViewAsType(source, R.id_2.frg_product_list_no_data_found, "field 'mNoDataFoundView'", NoDataFoundView.class);
        target.productListFilter = Utils.findRequiredViewAsType(source, R.id_2.product_list_filter, "field 'productListFilter'", FrameLayout.class);
    }

    /**
     * target is nulled first, so this guard makes any second call throw.
     */
    @Override
    public void unbind() {
        ProductsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnToggleView = null;
        target.btnSorting = null;
        target.btnFilter = null;
        target.tvCategory = null;
        target.tvProductCount = null;
        target.tvFilterCount = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.header = null;
        target.mNoDataFoundView = null;
        target.productListFilter = null;

        // The listeners are cleared on the kept views, because the fragment's button fields are
        // already null by this point.
        viewHeaderToggle.setOnClickListener(null);
        viewHeaderToggle = null;
        viewSorting.setOnClickListener(null);
        viewSorting = null;
        viewFilter.setOnClickListener(null);
        viewFilter = null;
    }
}
