/*
 * Declares the two sides of the product detail screen: a view that toggles a progress bar and a
 * no-product message, shows a cart count and renders one product, and a presenter that fetches,
 * converts and records products.
 */
package com.welbevik.india.ui.productdetail;

import com.welbevik.india.database.SQLController;
import com.welbevik.india.pojo.ModelItem;
import com.welbevik.india.pojo.ModelProductDetails;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.ArrayList;

public interface ProductDetailContract {

    interface ProductDetailView extends BaseView {
        void setCartCount(String cartCount);

        void showProgressBar();

        void hideProgressBar();

        void showNoProductFound();

        void hideNoProductFound();

        void setupProductDetail(ModelProductDetails product);
    }

    interface ProductDetailPresenter extends BaseContract<ProductDetailView> {
        ArrayList<ModelProductDetails> prepareDetailArrayList(ArrayList<ModelItem> modelItems);

        void getProductDetail(String productId, String type);

        void updateCartCount(String cartCount);

        /**
         * Implementations use category_id as an index into the given list, not as a category key.
         */
        void saveDataIntoRecentViewTable(int category_id, ArrayList<ModelProductDetails> modelProductDetails, SQLController sqlController);
    }
}
