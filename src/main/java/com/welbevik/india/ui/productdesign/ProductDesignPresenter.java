/*
 * Matches any non-null URL containing checkout/cart anywhere, query string included; null never
 * matches.
 */
package com.welbevik.india.ui.productdesign;

import com.welbevik.india.ui.base.BasePresenter;

public class ProductDesignPresenter extends BasePresenter<ProductDesignContract.ProductDesignView>
        implements ProductDesignContract.ProductDesignPresenter {

    @Override
    public boolean isDesignAddedToCart(String url) {
        return url != null && url.contains("checkout/cart");
    }
}
