/*
 * Contract pairing the offer screen with its presenter, which checks a URL from the arguments and
 * then has the view load it, show an error dialog or open the dashboard.
 */
package com.welbevik.india.ui.offer;

import android.content.Context;
import android.os.Bundle;

import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface OfferContract {

    interface OfferView extends BaseView {
        void startDashboardFragment();

        void loadValidURL(String s);

        void showAlertDialog(Context context, String s);
    }

    interface OfferPresenter extends BaseContract<OfferView> {

        void getUrlFromBundle(Bundle bundle);
    }


}
