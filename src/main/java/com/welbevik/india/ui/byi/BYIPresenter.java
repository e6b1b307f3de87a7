/*
 * Fetches the product list over Volley and drives the view: a progress dialog while waiting, then
 * products, an empty state, an extension-disabled notice or an error message, depending on what
 * the parser returns. Each step checks getView() again because the view can detach before the
 * response arrives. parserProducts works on a raw JSON body that holds a productCollection array,
 * without sending a request.
 */
package com.welbevik.india.ui.byi;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelProductList;
import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BYIPresenter extends BasePresenter<BYIContract.ByiView> implements BYIContract.ByiPresenter {
    @Override
    public void getByiProductList() {

        // With no view attached there is nowhere to show progress or results, so the request is
        // not sent.
        if (getView() == null){
            return;
        }
        getView().showProgressDialog(getContext().getString(R.string.loading),false);
        VolleyRestCall restCall = new VolleyRestCall(getContext());
        restCall.getByiProducts(new VolleyCallback() {

            @Override
            public void onSuccess(String result) {

                // The view may have detached while the request was in flight.
                if (getView() == null){
                    return;
                }
                getView().hideLoadingDialog();

                VolleyResponseParser parser = new VolleyResponseParser(getContext());
                // The type of the parsed result picks the branch: a ModelProductList, a Boolean,
                // or null.
                Object object = parser.parseProductList(result);

                if (object instanceof ModelProductList) {
                    // The no-data view is hidden first and shown again just below if the list
                    // turns out to be empty.
                    getView().hideNoDataFound();
                    ModelProductList modelProductList = ((ModelProductList) object);
                    ArrayList<ModelProducts> products = modelProductList.getProductList();
                    if (products.isEmpty()) {
                        getView().showNoDataFound();
                    } else {
                        getView().setProducts(products);
                    }

                } else if (object instanceof Boolean) {

                    Boolean isExtensionEnable = ((Boolean) object);
                    // Only false shows the notice; true leaves the screen as it is, with the
                    // progress dialog already closed.
                    if (!isExtensionEnable) {
                        Functions.showExtensionDisabled((Activity) getContext());
                    }

                } else if (object == null){
                    // A null parse result goes through the error helper with no VolleyError.
                    VolleyErrorHelper.getMessage((Activity) getContext(), null);
                }


            }

            @Override
            public void onFailure(VolleyError error) {

                if (getView() == null){
                    return;
                }
                // The failure path also calls hideLoadingDialog, like onSuccess.
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);

            }
        });
    }

    @Override
    public void parserProducts(String response) {

        try {

            JSONObject jsonObject = new JSONObject(response);

            // A null key and an array whose string form is exactly "[]" both count as empty; for
            // example, {"productCollection":[]} goes to the else branch.
            if (!jsonObject.isNull("productCollection") && !jsonObject.getString("productCollection").equals("[]")) {

                getView().hideNoDataFound();
                JSONArray jsonArray = jsonObject.getJSONArray("productCollection");
                VolleyResponseParser parser = new VolleyResponseParser(getContext());
                ArrayList<ModelProducts> productsArrayList = parser.parserDashboardProducts(jsonArray);
                getView().setProducts(productsArrayList);

            } else {

                // The key is read as spelled, "mesage"; if it is present its text is shown as a
                // toast before the empty state.
                if (!jsonObject.isNull("mesage"))
                    getView().showToast(jsonObject.getString("mesage"));

                getView().showNoDataFound();
            }


        } catch (JSONException e) {
            // Malformed JSON is logged and otherwise ignored, so the view keeps whatever state it
            // already had.
            e.printStackTrace();
        }
    }
}
