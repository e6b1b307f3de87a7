/*
 * Turns a Volley error into a message for the user and shows the matching dialog through
 * DialogUtils. A null error or a timeout gets a retry dialog. Network and server errors hide the
 * progress dialog and show a connection-error dialog. For 401, 404 and 422 responses, the message
 * is read from an "error" field in the JSON body. Every path returns the message. Any other error
 * type gets no dialog and returns the generic unexpected_error text.
 */
package com.welbevik.india.volley;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbevik.india.R;
import com.welbevik.india.utility.DialogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

public class VolleyErrorHelper {

    /**
     * Returns appropriate message which is to be displayed to the user
     * against the specified error object.
     */
    public static String getMessage(Activity activity, Object error) {
        if (activity == null)
            return null;

        String title = activity.getString(R.string.alert);
        String errorMsg = activity.getString(R.string.unexpected_error);

        if (error == null) {
            DialogUtils.changeToRetryDialog(activity, title, errorMsg);
            return errorMsg;
        }

        if (error instanceof TimeoutError) {
            title = activity.getString(R.string.dialog_title_timeout);
            errorMsg = activity.getString(R.string.connection_time_out_msg);
            DialogUtils.changeToRetryDialog(activity, title, errorMsg);
        } else if (isNetworkProblem(error)) {
            DialogUtils.hideProgressDialog();
            // String.valueOf turns a null message into the text "null", so the contains checks
            // never throw, and such an error ends in the no-internet branch.
            String message = String.valueOf(((VolleyError) error).getMessage());
            // The first matching substring wins. "No route to host", "server failed" and
            // "Handshake failed" map to server-unreachable. "Handshake failed" is tested before
            // "SSLHandshakeException", so a message containing both is also treated as
            // server-unreachable. "SSLHandshakeException" and everything else map to no-internet.
            if (message.contains("No route to host") || message.contains("server failed")) {
                title = activity.getString(R.string.server_unreachable);
                errorMsg = activity.getString(R.string.server_unreachable_msg);
            } else if (message.contains("Handshake failed")) {
                title = activity.getString(R.string.server_unreachable);
                errorMsg = activity.getString(R.string.server_unreachable_msg);
            } else if (message.contains("SSLHandshakeException")) {
                title = activity.getString(R.string.no_internet_connection);
                errorMsg = activity.getString(R.string.no_internet_long_content);
            } else {
                title = activity.getString(R.string.no_internet_connection);
                errorMsg = activity.getString(R.string.no_internet_long_content);
            }

            DialogUtils.showConnectionErrorDialog(activity, title, errorMsg);

        } else if (isServerProblem(error)) {
            title = activity.getString(R.string.server_unreachable);
            // handleServerError reads error.networkResponse without checking it, so the error must
            // carry a response.
            errorMsg = handleServerError(activity, error);
            DialogUtils.hideProgressDialog();
            DialogUtils.showConnectionErrorDialog(activity, title, errorMsg);
        }
        return errorMsg;
    }

    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NoConnectionError) || (error instanceof NetworkError);
    }

    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    private static String handleServerError(Activity activity, Object err) {
        VolleyError error = (VolleyError) err;

        NetworkResponse response = error.networkResponse;
        String errorMsg = activity.getString(R.string.unknown_error);
        final int responseCode = response.statusCode;

        // Only 401, 404 and 422 have their body parsed. Other codes map to fixed strings: 500
        // gives the server error text, 503 gives service unavailable, and any other code, such as
        // 502, gives unexpected_error.
        if (responseCode != 401
                && responseCode != 404
                && responseCode != 422) {
            switch (responseCode) {
                case 500: {
                    errorMsg = activity.getString(R.string.sever_unexpected_error);
                    break;
                }
                case 503: {
                    errorMsg = activity.getString(R.string.service_unavailable_msg);
                    break;
                }
                default: {
                    errorMsg = activity.getString(R.string.unexpected_error);
                    break;
                }
            }

        } else {
            HashMap<String, String> customResponse;
            try {
                Gson gson = new Gson();
                // The body bytes are decoded with the platform default charset.
                String data = new String(response.data);
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                // For example, the body {"error":"Invalid token"} yields Invalid token. A JSON
                // object with no "error" key keeps unknown_error. Non-JSON or non-string values
                // throw, and the message then falls back to error.getMessage().
                customResponse = gson.fromJson(data, type);
                if (customResponse != null && customResponse.containsKey("error")) {
                    errorMsg = customResponse.get("error");
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMsg = error.getMessage();
            }
        }
        // A null or empty result, including an empty "error" value or a null getMessage, becomes
        // the service-unavailable text.
        if (TextUtils.isEmpty(errorMsg))
            errorMsg = activity.getString(R.string.service_unavailable_msg);
        return errorMsg;
    }

}
