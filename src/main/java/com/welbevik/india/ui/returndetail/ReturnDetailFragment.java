package com.welbevik.india.ui.returndetail;

import android.os.Bundle;

import com.welbevik.india.ui.trackorder.TrackOrderFragment;

/**
 * A return's page on the store (return_url), shown like an order's tracking page.
 */
public class ReturnDetailFragment extends TrackOrderFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putString("tracking_url", bundle.getString("return_url", ""));
        }
    }
}
