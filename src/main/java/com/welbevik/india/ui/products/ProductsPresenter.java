/*
 * Runs the product listing screen. It loads sort options into the static ProductsFragment.alSortBy
 * list, and the saved sort index is read against that list whenever products are requested. It
 * also toggles wishlist entries in place on the caller's product list, adds items to the cart and
 * starts paged loads while scrolling. Each request goes through VolleyRestCall with an anonymous
 * VolleyCallback. Each callback first checks that a view is still attached. VolleyResponseParser
 * hands back a model, a Boolean or null, and each is handled on its own branch.
 * getShortingAttributes must finish before a product request, or no sort name or direction is
 * sent.
 */
package com.welbevik.india.ui.products;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelCart;
import com.welbevik.india.pojo.ModelProductList;
import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.pojo.ModelSortBy;
import com.welbevik.india.pojo.ModelWishList;
import com.welbevik.india.pojo.ModelWishListItem;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;

class ProductsPresenter extends BasePresenter<ProductsContract.ProductsView> implements ProductsContract.ProductsPresenter {

    ProductsPresenter() {
    }

    /**
     * This method is used to call api to get shorting attributes
     */
    @Override
    public void getShortingAttributes() {
        // The only result is the shared ProductsFragment.alSortBy list. onFailure does nothing, so
        // on a network error that list keeps whatever it held before.
        new VolleyRestCall(getContext()).getShoringAttributes(new VolleyCallback() {
            @Override
            public void onSuccess(String string) {
                // The response can arrive after the screen has detached from this presenter, so a
                // null view ends the callback before any parsing or UI work.
                if (getView() == null) {
                    return;
                }
                // A null or Boolean result is only logged and leaves ProductsFragment.alSortBy as
                // it was. Any other result replaces the list.
                Object object = new VolleyResponseParser(getContext()).parseSortByResponse(string);
                if (object == null) {
                    getView().showLog("Sort By response is null.");
                    return;
                } else if (object instanceof Boolean) {
                    getView().showLog("Sort By response is " + object);
                    return;
                } else {
                    // The list is replaced before the type check, so a result that is not an
                    // ArrayList leaves it empty. A later product request then finds no entry for
                    // the saved index and sends empty sort values.
                    ProductsFragment.alSortBy = new ArrayList<>();
                    if (object instanceof ArrayList) {
                        ArrayList<Object> alObject = (ArrayList<Object>) object;
                        if (!alObject.isEmpty()) {
                            // A "Default" entry with an empty direction always sits at index 0, so
                            // saved index 0 means unsorted and the server's options start at index
                            // 1. For example, a response of [Price, Name] becomes [Default, Price,
                            // Name], and a saved index of 2 selects Name. The entry is added only
                            // when the response list is not empty.
                            ModelSortBy modelSortBy = new ModelSortBy();
                            modelSortBy.setName(getContext().getString(R.string.default_label));
                            modelSortBy.setDirection("");
                            ProductsFragment.alSortBy.add(0, modelSortBy);
                            for (int i = 0; i < alObject.size(); i++) {
                                // Elements that are not ModelSortBy are skipped, so they shift no
                                // positions after the default entry.
                                if (alObject.get(i) instanceof ModelSortBy) {
                                    modelSortBy = (ModelSortBy) alObject.get(i);
                                    ProductsFragment.alSortBy.add(modelSortBy);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error) {

            }
        });
    }

    /**
     * This method is used to call api for getting product list
     *
     * @param pageSize   : Its Maximum record to be fetched in one request
     * @param brandCode  : Its brand label to get products based on brand code
     * @param categoryId : Its category id to get products based on category.
     */
    @Override
    public void getProductList(int pageSize, String brandCode, String categoryId, String directory, String collectionType) {
        String sortBy = "";
        String sortDir = "";
        // This loop is an index lookup on the shared list. An index that is negative or past the
        // end matches nothing, so sortBy and sortDir stay empty and the view is not told of any
        // sort parameters.
        int sortByCurrentPosition = getPreference().getSortBySelection();
        if (ProductsFragment.alSortBy != null) {
            for (int i = 0; i < ProductsFragment.alSortBy.size(); i++) {
                if (sortByCurrentPosition == i) {
                    sortBy = ProductsFragment.alSortBy.get(i).getName();
                    sortDir = ProductsFragment.alSortBy.get(i).getDirection();
                    getView().setSortByAndDirectionParam(sortBy, sortDir);
                    break;
                }
            }
        }
        // The callback's two UI calls, hideLoadingDialog and stopRefresh, run on both success and
        // failure, so the loader and the pull-to-refresh state are released whatever the outcome.
        new VolleyRestCall(getContext()).getProductList(categoryId, pageSize, brandCode, sortBy, sortDir, directory, collectionType, new VolleyCallback() {
            @Override
            public void onSuccess(String string) {
                if (getView() == null) {
                    return;
                }
                // These are called before parsing, so the UI is unblocked even when the body turns
                // out to be a Boolean or unparseable.
                getView().hideLoadingDialog();
                getView().stopRefresh();
                Object object = new VolleyResponseParser(getContext()).parseProductList(string);
                if (object instanceof ModelProductList) {
                    ModelProductList modelProductList = (ModelProductList) object;
                    getView().setupProductList(modelProductList);
                } else if (object instanceof Boolean) {
                    // A Boolean result carries an enabled flag. Only false is acted on, by showing
                    // the disabled-extension notice. True falls through with no UI change.
                    boolean isEnabled = (boolean) object;
                    if (!isEnabled)
                        Functions.showExtensionDisabled((Activity) getContext());
                } else if (object == null) {
                    // A null parse result is passed to the error helper with a null VolleyError,
                    // the same route the other callbacks in this class use for unreadable
                    // responses.
                    VolleyErrorHelper.getMessage((Activity) getContext(), null);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                getView().stopRefresh();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * This method is used to call api for getting more products to show in product list
     *
     * @param pageSize   : Its Maximum record to be fetched in one request
     * @param searchKey  : To get product list based on search keyword.
     * @param categoryId : Its category id to get products based on category.
     */
    @Override
    public void getViewMoreProductList(int pageSize, String searchKey, String categoryId) {
        // This method checks the view before doing anything, because setSortByAndDirectionParam
        // below calls it directly.
        if (getView() == null) {
            return;
        }
        String sortBy = "";
        String sortDir = "";
        int sortByCurrentPosition = getPreference().getSortBySelection();
        if (ProductsFragment.alSortBy != null) {
            for (int i = 0; i < ProductsFragment.alSortBy.size(); i++) {
                if (sortByCurrentPosition == i) {
                    sortBy = ProductsFragment.alSortBy.get(i).getName();
                    sortDir = ProductsFragment.alSortBy.get(i).getDirection();
                    getView().setSortByAndDirectionParam(sortBy, sortDir);
                    break;
                }
            }
        }
        // The view still receives the resolved sort parameters, but this request passes only the
        // category id, page size and search key.
        new VolleyRestCall(getContext()).getViewMoreProducts(categoryId, pageSize, searchKey, new VolleyCallback() {
            @Override
            public void onSuccess(String string) {
                if (getView() == null) {
                    return;
                }
                // On success only the loading dialog is hidden. Unlike getProductList, this path
                // does not call stopRefresh, and onFailure only reports the error.
                getView().hideLoadingDialog();
                Object object = new VolleyResponseParser(getContext()).parseProductList(string);
                if (object instanceof ModelProductList) {
                    ModelProductList modelProductList = (ModelProductList) object;
                    getView().setupProductList(modelProductList);
                } else if (object instanceof Boolean) {
                    boolean isEnabled = (boolean) object;
                    if (!isEnabled)
                        Functions.showExtensionDisabled((Activity) getContext());
                } else if (object == null) {
                    VolleyErrorHelper.getMessage((Activity) getContext(), null);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * This method is used to call api for updating wish list
     *
     * @param productId   : Its product id to get products based on category.
     * @param actionType  : Its used to add or remove wish list
     * @param wishListId  : Its used to already wish listed(case for remove)
     * @param showLoader  : To show loader while api call in between.
     * @param alFeatureds : ArrayList of all featured products
     */
    @Override
    public void updateWishList(final String productId, final String actionType, String wishListId,
                               boolean showLoader, final ArrayList<ModelProducts> alFeatureds) {
        if (getView() == null) {
            return;
        }
        // The loader is optional so the caller can toggle the heart icon silently. Both callbacks
        // hide the dialog, so calling hideLoadingDialog when none was shown must be harmless.
        if (showLoader) {
            getView().showProgressDialog(getContext().getString(R.string.loading), false);
        }
        new VolleyRestCall(getContext()).updateWishList(productId, actionType, wishListId, new VolleyCallback() {
            @Override
            public void onSuccess(String string) {
                if (getView() == null) {
                    return;
                }
                // The refresh flag is raised on any successful HTTP response, before the body is
                // parsed, so other wishlist screens reload even if this update reports a failure
                // status.
                Constants.refreshWishlist = true;
                Object object = new VolleyResponseParser(getContext()).parseWishlistResponse(string);
                if (object instanceof ModelWishList) {
                    ModelWishList modelWishList = (ModelWishList) object;
                    if (modelWishList.isStatus()) {
                        // Any actionType other than "0" is treated as a removal. The first product
                        // with a matching id is cleared and unmarked, and every other product is
                        // left untouched.
                        if (!actionType.equals("0")) {
                            for (ModelProducts modelFeatured : alFeatureds) {
                                if (modelFeatured.getId().equals(productId)) {
                                    modelFeatured.setWishListItemId("");
                                    modelFeatured.setWishListed(false);
                                    modelFeatured.setProcessing(false);
                                    break;
                                }
                            }
                        } else {
                            // For "0", the server's full wishlist is matched against the local
                            // list. Each matched product is marked wishlisted and stores its
                            // wishlist item id, which is what a later removal sends as wishListId.
                            // For example, an item {productId "12", itemId "7"} sets product "12"
                            // to wishlisted with item id "7".
                            ArrayList<ModelWishListItem> alWishListItems = modelWishList.getWishListItems();
                            for (ModelWishListItem modelWishListItem : alWishListItems) {
                                for (ModelProducts modelFeatured : alFeatureds) {
                                    if (modelWishListItem.getProductId().equals(modelFeatured.getId())) {
                                        modelFeatured.setProcessing(false);
                                        modelFeatured.setWishListed(true);
                                        modelFeatured.setWishListItemId(modelWishListItem.getWishListItemId());
                                        break;
                                    }
                                }
                            }
                        }
                        // The adapter is refreshed only when the parsed status is true. A false
                        // status leaves the products' processing flags as they were.
                        getView().notifyAdapter();
                    }
                } else if (object instanceof Boolean) {
                    boolean isEnabled = (boolean) object;
                    if (!isEnabled)
                        Functions.showExtensionDisabled((Activity) getContext());
                } else if (object == null) {
                    VolleyErrorHelper.getMessage((Activity) getContext(), null);
                }
                // The loader is hidden once the response has been handled. onFailure hides it as
                // well.
                getView().hideLoadingDialog();
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * This method is used to call api for adding product to shopping cart
     *
     * @param productId      : Its product id to get products based on category.
     * @param selectedOption : Its used to restore already selected custom options
     * @param customOption   : Its used to restore already selected custom options
     */
    @Override
    public void addToShoppingCart(String productId, final String selectedOption, String customOption) {
        if (getView() == null) {
            return;
        }
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        // The product type is fixed to "simple" and the fourth string argument to "1". The three
        // null arguments are passed through unchanged to VolleyRestCall.
        new VolleyRestCall(getContext()).addToShoppingCart(productId, "simple", null, null, null,
                "1", selectedOption, customOption, new VolleyCallback() {
                    @Override
                    public void onSuccess(String string) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        Object object = new VolleyResponseParser(getContext()).parseShoppingCart(string);
                        if (object instanceof ModelCart) {
                            ModelCart modelCart = (ModelCart) object;
                            // The cart count is saved from every parsed cart response, including
                            // ones whose success flag is false. Only a successful response also
                            // updates the count shown on the view.
                            getPreference().setCartCount("" + modelCart.getCartCount());
                            if (modelCart.isSuccess()) {
                                Utils.showToast(getContext(), modelCart.getMessage());
                                getPreference().setCartCount("" + modelCart.getCartCount());
                                getView().setCartCount("" + modelCart.getCartCount());
                            }
                            getView().showToast(modelCart.getMessage());
                        } else if (object instanceof Boolean) {
                            boolean isEnabled = (boolean) object;
                            if (!isEnabled)
                                Functions.showExtensionDisabled((Activity) getContext());
                        } else if (object == null) {
                            VolleyErrorHelper.getMessage((Activity) getContext(), null);
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        VolleyErrorHelper.getMessage((Activity) getContext(), error);
                    }
                });
    }

    /**
     * This method is used to call api while recyclerview scroll
     */
    @Override
    public boolean onScroll(ArrayList<ModelProducts> alProduct, String search, String pickUpCity, String brandCode, String collectionType, boolean isViewAll) {
        // An empty list means nothing has loaded yet, so no page request is made and false tells
        // the caller that scrolling started nothing.
        if (alProduct.isEmpty()) {
            return false;
        }
        // A null element is appended as the loading row, and the view is told about the new last
        // position. For example, with 20 products the null lands at index 20, and
        // notifyItemInserted(20) is called.
        alProduct.add(null);
        getView().notifyItemInserted(alProduct.size() - 1);
        // The page size is fixed at 20 for both branches. isViewAll chooses the view-more
        // endpoint, which uses the search key, or the regular product list call with the brand and
        // collection arguments.
        if (isViewAll) {
            getViewMoreProductList(20, search, pickUpCity);
        } else {
            getProductList(20, search, pickUpCity, brandCode, collectionType);
        }
        // Returning true tells the caller a placeholder was added and a request is in flight.
        return true;
    }
}
