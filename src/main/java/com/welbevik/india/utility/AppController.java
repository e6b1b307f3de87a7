package com.welbevik.india.utility;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up the Facebook and Firebase SDKs the login and push use and the image
 * loader of the push notifications, and holds the analytics tracker for the store's analytics key.
 */
public class AppController extends Application {

    private static AppController mInstance;
    private static Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        FacebookSdk.sdkInitialize(getApplicationContext());
        FirebaseApp.initializeApp(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static AppController getInstance() {
        return mInstance;
    }

    public static synchronized Tracker getTracker() {
        if (mTracker == null && mInstance != null) {
            mTracker = GoogleAnalytics.getInstance(mInstance)
                    .newTracker(new UserPreferences(mInstance).getGoogleAnalyticKey());
        }
        return mTracker;
    }
}
