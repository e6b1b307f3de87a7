/*
 * Sends a password-reset request for an email and reports the result through dialogs. It shows a
 * progress dialog, calls the forgot-password endpoint and parses the reply. A true status shows a
 * dialog that finishes the activity, a false status shows an alert with the server's message, and
 * any other parsed result goes to a shared failure handler. Each step returns early once the view
 * has detached, and the context is cast to Activity, so it must be one.
 */
package com.welbevik.india.ui.forgotpassword;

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

public class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordContarct.ForgotPasswordView> implements ForgotPasswordContarct.ForgotPasswordPresenter {
    @Override
    public void requestForPasswordReset(String emailId) {
        // Without a view there is nothing to show progress on, so no request is sent.
        if (getView() == null) {
            return;
        }
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        new VolleyRestCall(getContext()).forgotPassword(emailId, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                Object result = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                // Only a ModelStatus counts as a server answer; any other parsed object is passed
                // whole to Utils.handleFailureResponse.
                if (result instanceof ModelStatus) {
                    ModelStatus status = (ModelStatus) result;
                    if (status.isStatus()) {
                        // The progress dialog is hidden whether the status is true or false.
                        getView().hideLoadingDialog();
                        DialogUtils.showDialogToFinishActivity((Activity) getContext(), status.getMessage());
                    } else {
                        getView().hideLoadingDialog();
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert), status.getMessage(), "error");
                    }
                } else {
                    Utils.handleFailureResponse((Activity) getContext(), result);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                // The progress dialog is hidden on network failure as well.
                getView().hideLoadingDialog();
                // The VolleyError is given to VolleyErrorHelper together with the activity for its
                // message handling.
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

}
