/*
 * Defines the map screen's presenter, which builds an address model from geocoder results and
 * reads location and permission state, and its view, which receives the formatted address text.
 */
package com.welbevik.india.ui.map;

import android.location.Address;
import android.location.Location;

import com.welbevik.india.pojo.ModelMapAddress;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.List;

public interface MapContract {
    interface MapPresenter extends BaseContract<MapView> {
        void setUpAddressModel(List<Address> addresses, String address, ModelMapAddress mapAddress);
        Location getCurrentLocation();
        boolean hasLocationPermission();
    }
    interface MapView extends BaseView{
        void setCurrentAddress(String address);
    }
}
