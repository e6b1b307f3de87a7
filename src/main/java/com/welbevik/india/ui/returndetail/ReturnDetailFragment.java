/*
 * Reuses the order tracking screen for a return: right after the parent's onCreate it copies
 * return_url into tracking_url in the arguments, and once the view exists it changes the heading
 * to the return details title.
 */
package com.welbevik.india.ui.returndetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welbevik.india.R;
import com.welbevik.india.ui.trackorder.TrackOrderFragment;

/**
 * A return's page on the store (return_url), shown like an order's tracking page under a return's
 * title.
 */
public class ReturnDetailFragment extends TrackOrderFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing return_url becomes an empty tracking_url, not null.
            bundle.putString("tracking_url", bundle.getString("return_url", ""));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tvTrackOrder)).setText(R.string.return_details);
    }
}
