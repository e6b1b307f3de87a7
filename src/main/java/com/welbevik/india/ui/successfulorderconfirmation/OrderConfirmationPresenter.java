/*
 * Asks the store through VolleyRestCall, behind a loading dialog, whether an order is confirmed,
 * and hands a parsed ModelStatus to the view; anything else the parser returns, or a network
 * error, goes to the shared failure handlers.
 */
package com.welbevik.india.ui.successfulorderconfirmation;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

public class OrderConfirmationPresenter extends BasePresenter<OrderConfirmationContract.OrderConfirmationView>
        implements OrderConfirmationContract.OrderConfirmationPresenter {

    @Override
    public void confirmOrder(String incrementId, String entityId) {
        getView().showProgressDialog(getContext().getString(R.string.loading), false);
        new VolleyRestCall(getContext()).getOrderConfirmation(incrementId, entityId, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                // The reply can arrive after the activity is gone, so nothing is touched unless a
                // view is still attached.
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                // The parser gives a ModelStatus for a readable reply; any other object it returns
                // is passed unchanged to Utils.handleFailureResponse.
                Object result = new VolleyResponseParser(getContext()).parseOrderConfirmationSuccessResponse(response);
                if (result instanceof ModelStatus) {
                    getView().setOrderConfirmed((ModelStatus) result);
                } else {
                    Utils.handleFailureResponse((Activity) getContext(), result);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                // getContext is cast to Activity here, so this presenter must be attached to an
                // activity rather than to some other context.
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }
}
