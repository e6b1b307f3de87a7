/*
 * Pairs an empty view with a presenter whose single check decides when the design screen is done.
 */
package com.welbevik.india.ui.productdesign;

import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

/**
 * Contract between the design your item screen and its presenter.
 */
public interface ProductDesignContract {

    /**
     * Adds nothing to BaseView; the presenter calls nothing on this screen.
     */
    interface ProductDesignView extends BaseView {
    }

    interface ProductDesignPresenter extends BaseContract<ProductDesignView> {
        /**
         * True for the store's cart page, where the designer ends once the design is in the cart.
         */
        boolean isDesignAddedToCart(String url);
    }
}
