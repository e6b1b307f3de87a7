/*
 * Adds nothing to BasePresenter, apart from binding it to the track order view type.
 */
package com.welbevik.india.ui.trackorder;

import com.welbevik.india.ui.base.BasePresenter;

public class TrackOrderPresenter extends BasePresenter<TrackOrderContract.TrackOrderView> implements TrackOrderContract.TrackOrderPresenter {
}
