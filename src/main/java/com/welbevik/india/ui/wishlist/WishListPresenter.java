/*
 * Runs the wish-list network actions for the screen and reports the results to its view. Each
 * action starts a VolleyRestCall, and most callbacks first return if the view has gone. A reply is
 * then parsed with VolleyResponseParser: a result of the expected model type drives view updates,
 * any other object goes to Utils.handleFailureResponse, and network errors go to
 * VolleyErrorHelper. After a successful add, addToCart chains into removeWishListItem, passing the
 * server message so the removal leaves the dialog and the toast to the caller.
 * getPassableArrayList converts wish-list entries into the item list that the product detail
 * screen receives.
 */
package com.welbevik.india.ui.wishlist;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelItem;
import com.welbevik.india.pojo.ModelItemList;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.pojo.ModelWishList;
import com.welbevik.india.pojo.ModelWishListItem;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;

/**
 * Implement the logic of WishList Screen
 */

public class WishListPresenter extends BasePresenter<WishListContract.WishListView> implements WishListContract.WishListPresenter {

    /**
     * Api to get items to WishList Screen
     */
    @Override
    public void getWishList() {
        // stopRefresh runs on both success and failure while the view is attached, so the swipe
        // spinner goes off after any reply. An empty list is sent to hideListView rather than to
        // setUpWishListItems.
        new VolleyRestCall(getContext()).getWishList(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if(getView()==null){
                    return;
                }
                Object object = new VolleyResponseParser(getContext()).parseWishlistResponse(response);
                getView().stopRefresh();
                if (object instanceof ModelWishList) {
                    ArrayList<ModelWishListItem> wishlistItems = ((ModelWishList) object).getWishListItems();
                    if (!wishlistItems.isEmpty()) {
                        getView().setUpWishListItems(wishlistItems);
                    } else {
                        getView().hideListView();
                    }
                } else {
                    Utils.handleFailureResponse((Activity) getContext(), object);
                }

            }

            @Override
            public void onFailure(VolleyError error) {
                if(getView()==null){
                    return;
                }
                getView().stopRefresh();
                VolleyErrorHelper.getMessage((Activity) getContext(), null);
            }
        });
    }

    /**
     * Removes All items from the user's wishList
     */
    @Override
    public void clearWishlist() {
        new VolleyRestCall(getContext()).clearWishList(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if(getView()==null){
                    return;
                }
                // Closes the processing dialog opened by the fragment's confirm button before the
                // body is examined, so any parsed reply closes it, whether or not the clear
                // succeeded.
                getView().hideLoadingDialog();
                Object object = new VolleyResponseParser(getContext()).parseWishlistResponse(response);
                if (object instanceof ModelWishList) {
                    ModelWishList wishList = (ModelWishList) object;
                    // Only a true status switches to the empty layout and sets the static
                    // isWishListed flag; the server message is shown as a toast either way.
                    if (wishList.isStatus()) {
                        getView().hideListView();
                        Constants.isWishListed = true;
                    }
                    getView().showToast(wishList.getMessage());
                } else {

                    Utils.handleFailureResponse((Activity) getContext(), object);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if(getView()==null){
                    return;
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * gets an passable arrayList for opening detailed product screen
     *
     * @param wishListItems arrayList of type wishlistItem
     * @return passable arrayList
     */
    @Override
    public ModelItemList getPassableArrayList(ArrayList<ModelWishListItem> wishListItems) {
        // Copies the id, name, price and image of each entry in input order, so list positions
        // match the fragment's rows. An empty input yields a wrapper holding an empty list.
        ModelItemList modelList = new ModelItemList();
        ArrayList<ModelItem> list = new ArrayList<>();
        for (ModelWishListItem wishListItem : wishListItems) {
            ModelItem item = new ModelItem();
            item.setProductId(wishListItem.getProductId());
            item.setProductName(wishListItem.getProductDetail().getName());
            item.setPrice(wishListItem.getProductDetail().getPrice());
            item.setImage(wishListItem.getProductDetail().getImage());
            list.add(item);
        }
        modelList.setListItems(list);
        return modelList;
    }


    /**
     * Moves Wishlist item to Cart
     *
     * @param position          position of the item to be removed
     * @param productId         id of product
     * @param wishListItemId wishlist id of the product to be removed
     * @param options
     * @param customOptions
     */
    @Override
    public void addToCart(int position, String productId, String wishListItemId, String options, String customOptions) {
        if(getView()==null){
            return;
        }
        // This dialog covers the whole add-then-remove sequence. It is closed in the success
        // branch below rather than by removeWishListItem, because a non-null msg is passed there.
        getView().showProgressDialog(getContext().getString(R.string.processing),false);
        new VolleyRestCall(getContext()).addToShoppingCart(productId, "simple", null, null, null, "1", options, customOptions,new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if(getView()==null){
                    return;
                }
                Object object = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                if (object instanceof ModelStatus) {
                    ModelStatus status = (ModelStatus) object;
                    if (status.isStatus()) {
                        // Stores the server's cart count, then shows it in HomeActivity's badge;
                        // the context must be a HomeActivity for this cast.
                        getPreference().setCartCount(status.getCartCount());
                        ((HomeActivity) getContext()).tvCartCount.setText(getPreference().getCartCount());
                        // The removal runs as its own request: the caller's position and wishlist
                        // id select the row, and passing a message marks the call as chained.
                        removeWishListItem(position,status.getMessage(),wishListItemId);
						getView().notifyAdapter();
                        getView().hideLoadingDialog();
						getView().showToast(status.getMessage());
                    } else {
                        DialogUtils.showSimpleDialog((Activity) getContext(),getContext().getString(R.string.alert), status.getMessage(), "error");
                    }
                } else {
                    Utils.handleFailureResponse((Activity) getContext(), object);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if(getView()==null){
                    return;
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * Remove Wishlist Item
     *
     * @param position          position of the item to be removed
     * @param msg
     * @param wishListItemId wishlist id of the product to be removed
     */
    @Override
    public void removeWishListItem(int position,String msg,String wishListItemId) {
        // A null msg means a direct removal, which shows and later closes its own dialog and shows
        // the server message as a toast. A non-null msg comes from addToCart, which owns the
        // dialog and supplies the text.
        if(msg==null){
            getView().showProgressDialog(getContext().getString(R.string.processing),false);
        }
        new VolleyRestCall(getContext()).updateWishList(null, "1",  wishListItemId,new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if(getView()==null){
                    return;
                }
                if(msg==null){
                    getView().hideLoadingDialog();
                }
                Object object = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                if (object instanceof ModelStatus) {
                    ModelStatus status = (ModelStatus) object;
                    if (status.isStatus()) {
                        // The local row is dropped only after the server confirms, through
                        // updateWishListItem, which also updates the title count and the empty
                        // state.
                        getView().updateWishListItem(position);
                        if(msg==null){
                            getView().showToast(status.getMessage());
                        }else{
                            getView().showToast(msg);
                        }
                    } else {
                        DialogUtils.showSimpleDialog((Activity) getContext(),getContext().getString(R.string.alert), status.getMessage(), "error");
                    }
                } else {
                    Utils.handleFailureResponse((Activity) getContext(), object);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // The dialog is closed here only for a direct removal; for a chained call it was
                // opened by addToCart.
                if(msg==null && getView()!=null){
                    getView().hideLoadingDialog();
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }
}
