/*
 * Fetches the return history over Volley and hands the outcome to the attached view. getReturnList
 * is the only entry point; both callbacks first stop the view's spinner, then either deliver the
 * parsed list or show a message.
 */
package com.welbevik.india.ui.returnlist;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.welbevik.india.pojo.ModelReturnHistory;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;

public class ReturnListPresenter extends BasePresenter<ReturnListContract.ReturnListView>
        implements ReturnListContract.ReturnListPresenter {

    @Override
    public void getReturnList() {
        new VolleyRestCall(getContext()).getReturnList(new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // The view may have detached during the request; in that case both callbacks
                // return early and do nothing.
                if (getView() == null)
                    return;
                getView().stopRefresh();
                // The parser's result is told apart by instanceof: an ArrayList becomes the
                // displayed list, false shows the extension-disabled notice, true does nothing,
                // and null shows the generic error with no VolleyError. The casts assume
                // getContext() is an Activity.
                Object object = new VolleyResponseParser(getContext()).parseReturnListResponse(result);
                if (object instanceof ArrayList) {
                    ArrayList<ModelReturnHistory> returnHistories = (ArrayList<ModelReturnHistory>) object;
                    getView().setUpReturnList(returnHistories);
                } else if (object instanceof Boolean) {
                    if (!(boolean) object)
                        Functions.showExtensionDisabled((Activity) getContext());
                } else if (object == null) {
                    VolleyErrorHelper.getMessage(((Activity) getContext()), null);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null)
                    return;
                getView().stopRefresh();
                VolleyErrorHelper.getMessage(((Activity) getContext()), error);
            }
        });
    }
}
