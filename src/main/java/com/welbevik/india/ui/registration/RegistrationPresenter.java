/*
 * Sends the sign up to the store through VolleyRestCall behind a progress dialog, then parses the
 * reply as a login. A reply with status true is saved in the preferences as a logged-in session
 * before the view is told. With status false the server's message is shown, and an unreadable
 * reply or a network error goes to the shared failure handlers. Every callback first checks that a
 * view is still attached, since the reply can arrive after the screen is gone.
 */
package com.welbevik.india.ui.registration;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelLogin;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

public class RegistrationPresenter extends BasePresenter<RegistrationContract.RegistrationView>
        implements RegistrationContract.RegistrationPresenter {

    @Override
    public void performRegistration(String firstName, String lastName, final String email, final String password,
                                    boolean isSubscribed) {
        if (getView() == null) {
            return;
        }
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        new VolleyRestCall(getContext()).performRegistration(firstName, lastName, email, password, isSubscribed, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                // parseLoginResponse gives a ModelLogin for a readable reply; any other object it
                // returns is passed unchanged to Utils.handleFailureResponse.
                Object result = new VolleyResponseParser(getContext()).parseLoginResponse(response);
                if (result instanceof ModelLogin) {
                    ModelLogin login = (ModelLogin) result;
                    if (login.isStatus()) {
                        // The same session the login screen keeps for a customer who logs in.
                        getPreference().setLoggedIn(true);
                        getPreference().setSkipped(true);
                        // An empty cart count is stored as "0", so the stored count is never an
                        // empty string.
                        getPreference().setCartCount(login.getCartCount().isEmpty() ? "0" : login.getCartCount());
                        getPreference().setCustomerId(login.getCustomerId());
                        getPreference().setSessionId(login.getSessionId());
                        getPreference().setSubscribed(login.isSubscribed());
                        getPreference().setUserProfileInfo(login.getFirstName(), login.getLastName(), "");
                        getPreference().setWelcomeText(login.getWelcomeText());
                        // Email and password come from what the customer typed, not from the
                        // reply, which is why both parameters are final for use in the callback.
                        getPreference().setEmailId(email);
                        getPreference().setPassword(password);
                        // The view is told only after every preference is written, so whatever it
                        // opens next sees the new session.
                        getView().onRegistered();
                    } else {
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert),
                                login.getMessage(), "error");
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
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }
}
