/*
 * Drives the product detail screen: getProductDetail shows the progress bar, fetches the product
 * over Volley, parses the reply and either renders it or shows the no-product message, with each
 * callback first checking that a view is still attached. The other methods make no network call:
 * they convert items to detail records, sync the shown cart count with the stored preference, and
 * save a viewed product into the recent-view table.
 */
package com.welbevik.india.ui.productdetail;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.welbevik.india.database.SQLController;
import com.welbevik.india.pojo.ModelItem;
import com.welbevik.india.pojo.ModelProductDetails;
import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;

public class ProductDetailPresenter extends BasePresenter<ProductDetailContract.ProductDetailView> implements ProductDetailContract.ProductDetailPresenter {

    @Override
    public ArrayList<ModelProductDetails> prepareDetailArrayList(ArrayList<ModelItem> modelItemArrayList) {
        ArrayList<ModelProductDetails> modelProductDetailsArrayList = new ArrayList<>();
        // An empty input gives an empty list; only id, name, price, image and type are copied, so
        // other product fields stay as the new object has them.
        for (ModelItem modelItem : modelItemArrayList) {
            ModelProductDetails modelProductDetails = new ModelProductDetails();
            // Fields are written into the product object the new detail record already holds, then
            // stored back with setProduct.
            ModelProducts modelProducts = modelProductDetails.getProduct();
            modelProducts.setId(modelItem.getProductId());
            modelProducts.setName(modelItem.getProductName());
            modelProducts.setPrice(modelItem.getPrice());
            modelProducts.setImage(modelItem.getImage());
            modelProducts.setType(modelItem.getType());
            modelProductDetails.setProduct(modelProducts);
            modelProductDetailsArrayList.add(modelProductDetails);
        }
        return modelProductDetailsArrayList;
    }

    @Override
    public void getProductDetail(String productId, final String type) {
        // With no attached view no request is sent at all.
        if (getView() == null)
            return;
        getView().showProgressBar();
        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());
        volleyRestCall.getProductDetail(productId, type, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // The view can detach while the request is in flight, so nothing is touched then.
                if (getView() != null) {
                    VolleyResponseParser volleyResponseParser = new VolleyResponseParser(getContext());
                    Object resultObject = volleyResponseParser.parseProductDetails(result);
                    // Any other parse result shows neither the product nor the no-product message;
                    // only the progress bar is hidden.
                    if (resultObject instanceof ModelProductDetails) {
                        ModelProductDetails modelProductDetails = (ModelProductDetails) resultObject;
                        ModelProducts modelProduct = modelProductDetails.getProduct();
                        // An empty id marks a reply that carried no product.
                        if ((modelProduct.getId()).equals("")) {
                            getView().showNoProductFound();
                        } else {
                            getView().hideNoProductFound();
                            getView().setupProductDetail(modelProductDetails);
                        }
                    }
                    getView().hideProgressBar();
                }
            }

            @Override
            public void onFailure(VolleyError result) {
                if (getView() == null)
                    return;
                getView().showNoProductFound();
                getView().hideProgressBar();
                // The context is cast to Activity, so this callback needs an Activity context.
                VolleyErrorHelper.getMessage((Activity) getContext(), result);

            }
        });
    }

    @Override
    public void updateCartCount(String totalCartItem) {
        String cartCount = getPreference().getCartCount();
        // The argument is only compared; the stored preference is what gets shown. Example: stored
        // "[]" and argument "3" pushes "0" to the view, while equal values push nothing.
        if (!cartCount.equals(totalCartItem)) {
            if (cartCount.equals("[]") || cartCount.isEmpty() || cartCount.equals("null")) {
                cartCount = "0";
            }
            getView().setCartCount(cartCount);
        }
    }

    @Override
    public void saveDataIntoRecentViewTable(int category_id, ArrayList<ModelProductDetails> modelProductDetailsArrayList, SQLController sqlController) {
        // The flag is set before the checks below, so it is set even when nothing is inserted.
        Constants.isProductViewed = true;
        // category_id is a list index; a value outside the list throws IndexOutOfBoundsException.
        ModelProducts modelProducts = modelProductDetailsArrayList.get(category_id).getProduct();
        // Bundles and products with an empty id are not stored.
        if (!modelProducts.getType().equals("bundle") && !modelProducts.getId().isEmpty()) {
            sqlController.insert(modelProducts.getId(), modelProducts.getName(), modelProducts.getImage(),
                    modelProducts.getPrice(), modelProducts.getInStock(), modelProducts.toString());
        }
    }
}
