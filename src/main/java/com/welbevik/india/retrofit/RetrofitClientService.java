package com.welbevik.india.retrofit;

import com.welbevik.india.pojo.ModelStatus;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * List of Apis that will be called using Retrofit.
 */
public interface RetrofitClientService {

    /**
     * The header is fixed by annotation, so every upload call sends the same value; the body is
     * sent as given.
     */
    @POST(ApiConstants.END_URL)
    @Headers("secretkey:YOUR_SECRET_KEY")
    Call<ModelStatus> uploadImages(@Body RequestBody params);

}
