/*
 * Builds one shared Retrofit client with Gson conversion; its base URL is the store_url resource
 * with submitReturn/ appended.
 */
package com.welbevik.india.retrofit;

import com.welbevik.india.R;
import com.welbevik.india.utility.AppController;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the return upload, on the store's url (the store_url setting).
 */
public class RetrofitClientInstance {

    private static Retrofit retrofit;

    public static Retrofit getRetrofitInstance() {
        // Created on the first call and reused afterwards, so the base URL is read only once; it
        // ends in a slash, which Retrofit requires of a base URL.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppController.getInstance().getString(R.string.store_url) + "submitReturn/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
