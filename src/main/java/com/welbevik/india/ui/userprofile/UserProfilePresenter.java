/*
 * Handles the network actions of the user profile screen: saving edited profile details, logging
 * out after an email change, and changing the password. updateProfileCall and changePassword show
 * a progress dialog on the attached view, send a request through VolleyRestCall and handle the
 * reply in a callback that first returns early if the view has gone. Replies are parsed into
 * ModelStatus; on a true status the presenter writes to the shared preferences and updates the
 * view, otherwise it hides the dialog and may show an error dialog. An update whose email differs
 * from the stored one chains into logoutUser, which inherits the update's open progress dialog.
 */
package com.welbevik.india.ui.userprofile;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.listeners.OnDialogClickListener;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

public class UserProfilePresenter extends BasePresenter<UserProfileContract.UserProfileView> implements
        UserProfileContract.UserProfilePresenter {
    @Override
    public void updateProfileCall(final String userId, final String firstName, final String lastName, final String email, final String profileImage, final boolean subscribed) {
        // With no view there is no dialog to show or hide, so no request is sent at all.
        if(getView() == null){
            return;
        }
        // The progress dialog is closed when the status is false or when the request fails, and
        // an error dialog is shown.
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());

        // profileImage is not sent in the request; it is only written to preferences after the
        // server reports a true status.
        volleyRestCall.updateProfileCall(userId, firstName, lastName, email, subscribed, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                // The view may have gone while the request was in flight; the reply is then
                // dropped without touching preferences.
                if(getView() == null){ return;}
                Object dataObject = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                if(dataObject instanceof ModelStatus){
                    ModelStatus result = (ModelStatus) dataObject;

                    // On a true status the locally stored profile is updated, the screen leaves
                    // edit mode and its details are set up again.
                    if(result.isStatus()){
                        getPreference().setProfileImage(profileImage);
                        getPreference().setUserProfileInfo(firstName, lastName, "");
                        getView().changeInEditMode(false);
                        getPreference().setSubscribed(subscribed);
                        // For first name A and last name B the stored text is "Welcome, A B!".
                        String welcomeText = "Welcome, " + firstName + " " + lastName + "!";
                        getPreference().setWelcomeText(welcomeText);
                        getView().setupDetails();

                        //Refresh user details on Home Activity
                        if(getContext() instanceof HomeActivity){
                            ((HomeActivity)getContext()).getPresenter().setUpDetail();
                        }

                        if(!(result.getMessage().isEmpty())){
                            getView().showToast(result.getMessage());
                        }

                        if(!email.equals(getPreference().getEmailId())){
                            logoutUser(email);
                        }else{
                            getView().hideLoadingDialog();
                        }

                    }else{
                        getView().hideLoadingDialog();
                        String tryAgainMsg = getContext().getString(R.string.try_again_alert_msg);
                        // An empty server message falls back to the generic try-again text, so the
                        // dialog does not show an empty message.
                        String msg = !result.getMessage().isEmpty() ? result.getMessage() : tryAgainMsg;
                        // The cast requires the presenter's context to be an Activity; any other
                        // context throws ClassCastException here.
                        DialogUtils.showErrorDialog((Activity) getContext(), getContext().getString(R.string.alert), msg);
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if(getView() == null){
                    return;}
                getView().hideLoadingDialog();
                DialogUtils.showErrorDialog((Activity) getContext(), getContext().getString(R.string.alert), getContext().getString(R.string.try_again_alert_msg));
            }
        });
    }

    /**
     * On success the new email is saved before logout() runs, and then the user is sent to login.
     * A request failure closes the loading dialog started by the update and shows an error dialog.
     */
    @Override
    public void logoutUser(final String email) {
        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());
        // The email argument is captured by the callback and only used once the server reports a
        // true status.
        volleyRestCall.performLogout(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if(getView() == null){
                    return;
                }

                Object obj = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);

                if(obj instanceof ModelStatus){
                    ModelStatus result = (ModelStatus) obj;
                    if(result.isStatus()){
                        getPreference().setChengedEmailId(email);
                        getPreference().logout();
                        // Only the positive button opens the login screen; the negative handler is
                        // empty.
                        DialogUtils.showSingleCallBackAlertDialog((Activity) getContext(),
                                getContext().getString(R.string.caution_dialog_title),
                                getContext().getString(R.string.email_change_logout_dialog_msg),
                                "warning", new OnDialogClickListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        getView().startLoginActivity();
                                    }

                                    @Override
                                    public void onNegativeClick() {

                                    }
                                });
                    }else{
                        // A false logout status only closes the update's loading dialog, without
                        // any message.
                        getView().hideLoadingDialog();
                    }
                }else if(obj instanceof Boolean){
                    // When the parser yields a Boolean, false shows the extension-disabled notice
                    // and true does nothing.
                    boolean flag = (Boolean) obj;
                    if(!flag){
                        Functions.showExtensionDisabled((Activity) getContext());
                    }
                }else if(obj == null) {
                    // A null parse result is reported through the error helper with no
                    // VolleyError.
                    VolleyErrorHelper.getMessage((Activity) getContext(), null);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if(getView() == null){
                    return;
                }
                getView().hideLoadingDialog();
                DialogUtils.showErrorDialog((Activity) getContext(), getContext().getString(R.string.alert), getContext().getString(R.string.try_again_alert_msg));
            }
        });
    }

    @Override
    public void changePassword(String oldPassword, String newPassword, String confirmPassword) {
        if(getView() == null){
            return;
        }
        // The progress dialog is closed on success, on request failure and when the status is
        // false, before the error dialog is shown.
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        // The three password values are passed through as given; this method does not compare the
        // new and confirm values.
        new VolleyRestCall(getContext()).changePassword(oldPassword, newPassword, confirmPassword, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if(getView() == null){
                    return;
                }
                Object object = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);

                if(object instanceof ModelStatus){
                    ModelStatus result = (ModelStatus) object;
                    // A successful change clears the stored login state and opens the login screen
                    // straight away, with no confirmation dialog.
                    if(result.isStatus()){
                        getView().hideLoadingDialog();
                        getView().showToast(result.getMessage());
                        getPreference().logout();
                        //Start Login Activity
                        getView().startLoginActivity();
                    }else{
                        getView().hideLoadingDialog();
                        // Unlike the profile update, the server message is shown as is, with no
                        // fallback when it is empty.
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert), result.getMessage(), "error");
                    }
                }else if(object instanceof Boolean){
                    boolean flag = (Boolean) object;
                    if(!flag){
                        Functions.showExtensionDisabled((Activity) getContext());
                    }
                }else if(object == null) {
                    VolleyErrorHelper.getMessage((Activity) getContext(), null);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if(getView() == null){
                    return;
                }
                // A failed request only closes the dialog, without an error dialog.
                getView().hideLoadingDialog();
            }
        });
    }
}
