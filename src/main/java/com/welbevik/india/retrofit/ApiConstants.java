/*
 * Holds the endpoint path that the Retrofit upload request posts to.
 */
package com.welbevik.india.retrofit;

public class ApiConstants {

    public static final String END_URL = ".";
}
