/*
 * Declares the wish-list screen's view and presenter contracts: the presenter fetches, clears and
 * removes wish-list items and adds them to the cart, while the view receives the item list, row
 * updates, refresh stops, adapter notifications and hide-list calls.
 */
package com.welbevik.india.ui.wishlist;

import com.welbevik.india.pojo.ModelItemList;
import com.welbevik.india.pojo.ModelWishListItem;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.ArrayList;

public interface WishListContract {

    interface WishListView extends BaseView {
        void updateWishListItem(int position);

        void setUpWishListItems(ArrayList<ModelWishListItem> list);

        void startProductDetail(int position);

        void hideListView();

        void stopRefresh();

        void notifyAdapter();
    }

    interface WishListPresenter extends BaseContract<WishListView> {
        void clearWishlist();

        void getWishList();

        /**
         * WishListAdapter passes the row's layout position, null for itemId and the entry's
         * wish-list item id.
         */
        void removeWishListItem(int position, String itemId, String wishListItemId);

        void addToCart(final int position, String productId, String itemId, String warrantyYears, String warId);

        ModelItemList getPassableArrayList(ArrayList<ModelWishListItem> wishListItems);

    }

}
