/*
 * Runs the login screen's work against the backend and the social sign-in libraries, and reports
 * results through LoginView. Email login and social login both post through VolleyRestCall and
 * parse the reply with VolleyResponseParser. A ModelLogin result sends the view to
 * leaveLoginScreen, and any other result becomes an error message. The Google and Facebook paths
 * first fetch the user's email and names, then join performSocialLogin. After login, getAllAddress
 * stores the first saved address via getBillingDetails, and registerDevice either registers the
 * device or fetches the push token it needs.
 */
package com.welbevik.india.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.android.volley.VolleyError;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelAddress;
import com.welbevik.india.pojo.ModelLogin;
import com.welbevik.india.pojo.ModelMyAddress;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionUtils;

/**
 * Network callbacks check getView() for null before touching the view, because the screen may be
 * detached when the reply arrives.
 */
class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {
    @Override
    public String getBillingDetails(int position, ModelMyAddress modelMyAddress) {
        // Stays empty unless the whole object below is built, so any failure inside the try makes
        // the method return "".
        String strBillingDetails = "";
        ArrayList<ModelAddress> addressArrayList = modelMyAddress.getAddressList();
        try {
            JSONObject inputBillingDetails = new JSONObject();
            // The street is sent as a one-element JSON array rather than a plain string.
            JSONArray priorInfo = new JSONArray();
            // An out-of-range position throws here, inside the try, so for example position 3 with
            // only two addresses yields "".
            priorInfo.put(addressArrayList.get(position).getStreet());
            inputBillingDetails.put("firstname", addressArrayList.get(position).getFirstName());
            inputBillingDetails.put("lastname", addressArrayList.get(position).getLastName());
            inputBillingDetails.put("street", priorInfo);
            inputBillingDetails.put("city", addressArrayList.get(position).getCity());
            inputBillingDetails.put("email", modelMyAddress.getEmail());
            inputBillingDetails.put("region_id", addressArrayList.get(position).getRegionId());
            inputBillingDetails.put("country_id", addressArrayList.get(position).getCountryId());
            inputBillingDetails.put("region", addressArrayList.get(position).getRegion());
            inputBillingDetails.put("telephone", addressArrayList.get(position).getTelephone());
            inputBillingDetails.put("postcode", addressArrayList.get(position).getPostalCode());
            inputBillingDetails.put("country", addressArrayList.get(position).getCountry());
            inputBillingDetails.put("address_id", addressArrayList.get(position).getAddressId());
            // Customer id comes from stored preferences, not from the address list, so it must
            // already be saved by the time this runs.
            inputBillingDetails.put("customer_id", getPreference().getCustomerId());
            getView().showLog("BillingDetails Response " + inputBillingDetails.toString());
            strBillingDetails = inputBillingDetails.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strBillingDetails;
    }

    @Override
    public void signOutFromGoogle() {
        // Acts only on the activity's shared static client, and does nothing when it is not
        // connected.
        if (LoginActivity.mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(LoginActivity.mGoogleApiClient);
            // Disconnecting and reconnecting after sign-out leaves the client connected again, so
            // the next Google sign-in can use it straight away.
            LoginActivity.mGoogleApiClient.disconnect();
            LoginActivity.mGoogleApiClient.connect();
        }
    }

    @Override
    public boolean hasAccountPermission() {
        return PermissionUtils.isGranted(getContext(), PermissionEnum.GET_ACCOUNTS);
    }

    @Override
    public void getAllAddress() {
        new VolleyRestCall(getContext()).getAddressList(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                // Unlike most callbacks here, the success path hides the loading dialog only after
                // this null check.
                if (getView() == null) {
                    return;
                }

                getView().hideLoadingDialog();
                VolleyResponseParser responseParser = new VolleyResponseParser(getContext());
                Object objResponse = responseParser.parseAddressListResponse(response);
                // If the reply does not parse to ModelMyAddress, nothing further happens: the
                // dialog is hidden but the view is never switched.
                if (objResponse instanceof ModelMyAddress) {
                    ModelMyAddress modelMyAddress = (ModelMyAddress) objResponse;
                    // The list is copied before the empty check, so a user with no saved addresses
                    // skips storing them but still moves on.
                    ArrayList<ModelAddress> addressList = new ArrayList<>(modelMyAddress.getAddressList());
                    if (!addressList.isEmpty()) {
                        // The first address (index 0) is stored as both the billing and the
                        // shipping address.
                        getPreference().setBillingAddress(getBillingDetails(0, modelMyAddress));
                        getPreference().setShippingAddress(getBillingDetails(0, modelMyAddress));
                    }

                    getView().switchToTargetActivity();
                }
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                if (getView() == null) {
                    return;
                }

                // A failed address fetch still moves the user on, so login never stalls on this
                // call.
                getView().switchToTargetActivity();
            }
        });
    }

    @Override
    public void registerDevice() {
        // Registration needs three conditions: the device is not yet registered, and both the
        // unique id and the push token are non-empty strings.
        if (!getPreference().isDeviceRegistered() && !getPreference().getDeviceUniqueId().isEmpty()
                && !getPreference().getDeviceToken().isEmpty()) {

            new VolleyRestCall(getContext()).registerDevice(new VolleyCallback() {

                @Override
                public void onSuccess(String response) {
                    VolleyResponseParser parser = new VolleyResponseParser(getContext());
                    Object objStatus = parser.parseSuccessStatusResponse(response);
                    if (objStatus instanceof ModelStatus) {
                        ModelStatus status = (ModelStatus) objStatus;
                        // The registered flag follows the server's status. A false status or an
                        // ignored network failure leaves it unset, so a later call tries again.
                        getPreference().setDeviceRegistered(status.isStatus());
                    }
                }

                @Override
                public void onFailure(VolleyError volleyError) {

                }
            });

        } else {
            // Runs whenever registration is skipped, including when the device is already
            // registered. It only stores the fresh token, so registration happens on a later call
            // once the id is also present.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {
                            String newToken = instanceIdResult.getToken();
                            getPreference().setDeviceToken(newToken);
                            Log.e("newToken", newToken);
                        }
                    });
        }
    }


    @Override
    public void performSocialLogin(final String email, String firstName, String lastName, final String profileImageUrl) {
        new VolleyRestCall(getContext()).performSocialLogin(email, firstName, lastName, new VolleyCallback() {

            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }

                getView().hideLoadingDialog();
                VolleyResponseParser responseParser = new VolleyResponseParser(getContext());
                Object objResponse = responseParser.parseLoginResponse(response);
                if (objResponse instanceof ModelLogin) {
                    // The profile image from the social provider is saved only when login
                    // succeeds.
                    getPreference().setProfileImage(profileImageUrl);
                    getView().leaveLoginScreen((ModelLogin) objResponse, email, true);
                } else if (objResponse instanceof Boolean) {
                    getView().logoutFacebook();

                    boolean status = (boolean) objResponse;
                    if (!status)
                        Functions.showExtensionDisabled((Activity) getContext());

                } else if (objResponse == null) {
                    getView().logoutFacebook();

                    final Activity activity = (Activity) getContext();
                    VolleyErrorHelper.getMessage(activity, null);
                }
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                if (getView() == null) {
                    return;
                }

                getView().hideLoadingDialog();
                // The mask is hidden here because the social paths hide it only just before
                // calling this method; this restores the screen after a network error.
                getView().hideMaskLayout();
                VolleyErrorHelper.getMessage((Activity) getContext(), volleyError);
            }
        });
    }

    @Override
    public void performLogin(final String emailId, final String password) {
        new VolleyRestCall(getContext()).performLogin(emailId, password, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }

                getView().hideLoadingDialog();
                VolleyResponseParser responseParser = new VolleyResponseParser(getContext());
                Object objResponse = responseParser.parseLoginResponse(response);
                if (objResponse instanceof ModelLogin) {
                    getView().leaveLoginScreen((ModelLogin) objResponse, emailId, false);
                } else {
                    Activity activity = (Activity) getContext();
                    Utils.handleFailureResponse(activity, objResponse);
                }
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                if (getView() == null) {
                    return;
                }

                // On a network failure the error message is shown, but the loading dialog is not
                // hidden in this path.
                final Activity activity = (Activity) getContext();
                VolleyErrorHelper.getMessage(activity, volleyError);
            }
        });
    }

    @Override
    public void requestForGoogleUserInfo(GoogleSignInResult data) {
        if (data.isSuccess()) {
            final GoogleSignInAccount acct = data.getSignInAccount();
            if (acct != null) {
                // Looks up the signed-in account's profile through the shared Google client and
                // takes the first person returned.
                Plus.PeopleApi.load(LoginActivity.mGoogleApiClient, acct.getId()).setResultCallback(new ResultCallback<People.LoadPeopleResult>() {
                    @Override
                    public void onResult(People.LoadPeopleResult peopleData) {
                        Person currentPerson = peopleData.getPersonBuffer().get(0);
                        String firstName = currentPerson.getName().getGivenName();
                        String lastName = currentPerson.getName().getFamilyName();
                        currentPerson.getDisplayName();
                        // Without the GET_ACCOUNTS permission the email cannot be read, so the
                        // callback returns early and nothing further happens.
                        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {

                            return;
                        }
                        String email = Plus.AccountApi.getAccountName(LoginActivity.mGoogleApiClient);
                        String profileImageUrl = currentPerson.getImage().getUrl();

                        // All three of email, first name and last name must be non-empty to
                        // continue. Otherwise the callback ends with the mask still showing and no
                        // message.
                        if ((!email.isEmpty() && !firstName.isEmpty()) && !lastName.isEmpty()) {
                            getView().hideMaskLayout();
                            // The progress dialog shown here is hidden later by
                            // performSocialLogin's callbacks.
                            DialogUtils.showProgressDialog((Activity) getContext(), getContext().getString(R.string.authenticating));
                            performSocialLogin(email, firstName, lastName, profileImageUrl);
                        }
                    }
                });
            } else {
                // A successful result with no account, and an unsuccessful result, both hide the
                // mask and only write a log line.
                getView().hideMaskLayout();
                Utils.showLog("Google login failed!");
            }
        } else {
            getView().hideMaskLayout();
            Utils.showLog("Google login failed!");
        }
    }

    @Override
    public void requestLoginData(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A null object means the request returned no user data, and the callback
                        // then does nothing.
                        if (object != null) {
                            try {
                                // A missing id throws here, and the catch below only prints the
                                // trace, so the view gets no callback in that case.
                                String userId = object.getString("id");
                                // Any field the user did not share falls back to the "N/A"
                                // placeholder.
                                String email = object.has("email") ? object.optString("email") : "N/A";
                                String firstName = object.has("first_name") ? object.getString("first_name") : "N/A";
                                String lastName = object.has("last_name") ? object.getString("last_name") : "N/A";
                                String username = object.has("name") ? object.getString("name") : "N/A";
                                String birthday = object.has("birthday") ? object.getString("birthday") : "N/A";
                                // The picture address is built from the user id and is passed on
                                // as the profile image for social login.
                                String profileImageUrl = "https://graph.facebook.com/" + userId + "/picture?type=normal";

                                Utils.showLog("User ID : " + userId);
                                Utils.showLog("User Email : " + email);
                                Utils.showLog("User First Name : " + firstName);
                                Utils.showLog("User Last Name : " + lastName);
                                Utils.showLog("User Name : " + username);
                                Utils.showLog("User Birthday : " + birthday);
                                Utils.showLog("User Image : " + profileImageUrl);

                                if (!Utils.isNullOrEmpty(email) && !firstName.isEmpty() && !lastName.isEmpty()) {
                                    getView().hideMaskLayout();
                                    DialogUtils.showProgressDialog((Activity) getContext(), getContext().getString(R.string.authenticating));
                                    performSocialLogin(email, firstName, lastName, profileImageUrl);
                                } else {
                                    // When the details are incomplete, the app signs out of
                                    // Facebook and hands the names it has to the view.
                                    getView().logoutFacebook();
                                    getView().onSocialLoginFailed(firstName, lastName);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

        Bundle parameters = new Bundle();
        // Lists the profile fields the request asks for; only some of them are read above.
        parameters.putString("fields", "id, first_name, last_name, email, gender, birthday, location");
        request.setParameters(parameters);
        // Runs asynchronously, so this method returns before the callback above runs.
        request.executeAsync();
    }
}
