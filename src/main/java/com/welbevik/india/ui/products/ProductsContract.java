/*
 * Declares the two sides of the products screen. The view shows the list, cart count and sort
 * settings and accepts adapter notifications. The presenter loads sort attributes and product
 * pages and handles cart, wishlist and scroll paging requests.
 */
package com.welbevik.india.ui.products;

import com.welbevik.india.pojo.ModelProductList;
import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.ArrayList;

public interface ProductsContract {

    interface ProductsView extends BaseView {
        void setCartCount(String count);

        void notifyItemInserted(int position);

        void stopRefresh();

        void notifyAdapter();

        void setupProductList(ModelProductList productList);

        void setSortByAndDirectionParam(String sortBy, String sortDirection);
    }

    interface ProductsPresenter extends BaseContract<ProductsView> {

        void getShortingAttributes();

        void getProductList(int page, String sortBy, String sortDirection, String tag, String title);

        void addToShoppingCart(String productId, final String warrantyPeriodKey, final String warrantyPeriod);

        /**
         * The adapter passes "0" with a null item id for a product not yet wish-listed, and "1"
         * with its wishlist item id otherwise, together with its whole product list.
         */
        void updateWishList(final String productId, String wishStatus, String wishListItemId, final boolean onCrate,
                            final ArrayList<ModelProducts> arrayList);

        void getViewMoreProductList(int page, String sortBy, String sortDirection);

        boolean onScroll(final ArrayList<ModelProducts> arrayList, String mLastViewedFetchedPage,
                         final String sortBy, final String sortDirection, final String tag, final boolean isRecyclerView);
    }

}
