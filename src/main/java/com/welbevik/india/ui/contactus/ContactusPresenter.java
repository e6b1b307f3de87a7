/*
 * Sends the contact form through a REST call and reports the outcome. A progress dialog covers the
 * request, the reply is parsed into a status, and the view shows a success dialog, an error alert
 * or a general failure message. Callbacks return quietly if the view has gone.
 */
package com.welbevik.india.ui.contactus;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

public class ContactusPresenter extends BasePresenter<ContactusContract.ContactusView>
        implements ContactusContract.ContactusPresenter {

    @Override
    public void contactUs(String fullName, String email, String telephone, String comment) {
        if (getView() == null) {
            return;
        }
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        new VolleyRestCall(getContext()).contactUs(fullName, email, telephone, comment, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                // The dialog closes before the result is inspected, so every outcome below runs
                // with it already gone.
                getView().hideLoadingDialog();
                Object result = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                // There are three outcomes: a ModelStatus with a true status shows its message as
                // a success; one with a false status shows the message in an error alert; any
                // other parse result goes to Utils.handleFailureResponse.
                if (result instanceof ModelStatus && ((ModelStatus) result).isStatus()) {
                    getView().showSuccessDialog(((ModelStatus) result).getMessage());
                } else if (result instanceof ModelStatus) {
                    DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert),
                            ((ModelStatus) result).getMessage(), "error");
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
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }
}
