/*
 * Receives the outcome of a Volley request: onSuccess gets the response body as a String, and
 * onFailure gets the VolleyError.
 */
package com.welbevik.india.volley;

import com.android.volley.VolleyError;

public interface VolleyCallback {
 void onSuccess(String result);
 void onFailure(VolleyError error);
}
