/*
 * Defines the track order screen's view and presenter interfaces, which add nothing to their base
 * contracts.
 */
package com.welbevik.india.ui.trackorder;

import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface TrackOrderContract {
    interface TrackOrderView extends BaseView {

    }

    interface TrackOrderPresenter extends BaseContract<TrackOrderView> {

    }
}
