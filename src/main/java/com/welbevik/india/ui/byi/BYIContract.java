/*
 * Contract for the product list screen: the presenter fetches and parses products, and the view
 * receives the list or toggles its no-data state.
 */
package com.welbevik.india.ui.byi;

import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.ArrayList;

public interface BYIContract {

    interface ByiView extends BaseView {

        void setProducts(ArrayList<ModelProducts> arrayList);

        void showNoDataFound();

        void hideNoDataFound();

    }

    interface ByiPresenter extends BaseContract<ByiView> {

        void getByiProductList();

        void parserProducts(String response);

    }
}
