/*
 * Takes the first geocoder result and turns it into one display string and a ModelMapAddress that
 * it fills in place, then sends the string back through the view's setCurrentAddress. It also
 * picks the most accurate last known location across the enabled providers and checks the fine
 * location permission. A view and a context must be available when these methods are called.
 */
package com.welbevik.india.ui.map;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;

import com.welbevik.india.pojo.ModelMapAddress;
import com.welbevik.india.ui.base.BasePresenter;

import java.util.List;
import java.util.Objects;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionUtils;

public class MapPresenter extends BasePresenter<MapContract.MapView> implements MapContract.MapPresenter {

    @Override
    public void setUpAddressModel(List<Address> addresses, String currentAddress, ModelMapAddress mapAddress) {
        String address = "", locality = "", state = "", country = "", postalCode = "";
        // getMaxAddressLineIndex is -1 when the result has no address lines, so in that case
        // address stays empty.
        if (addresses.get(0).getMaxAddressLineIndex() >= 0)
            address = addresses.get(0).getAddressLine(0);
        if (addresses.get(0).getLocality() != null)
            locality = addresses.get(0).getLocality();
        if (addresses.get(0).getAdminArea() != null)
            state = addresses.get(0).getAdminArea();
        if (addresses.get(0).getCountryName() != null)
            country = addresses.get(0).getCountryName();
        if (addresses.get(0).getPostalCode() != null)
            postalCode = addresses.get(0).getPostalCode();

        // Empty parts still keep their separator spaces: with address A, state S, country C and no
        // locality or postal code, the result is "A  S C " (double space after A, trailing space
        // at the end).
        currentAddress = address + " " + locality + " " + state + " " + country + " " + postalCode;
        getView().setCurrentAddress(currentAddress);
        // Only non-empty parts are set after reset, so any part missing from this result stays the
        // way reset leaves it.
        mapAddress.reset();
        if (!TextUtils.isEmpty(address))
            mapAddress.setAddress(address);
        if (!TextUtils.isEmpty(locality))
            mapAddress.setCity(locality);
        if (!TextUtils.isEmpty(state))
            mapAddress.setState(state);
        if (!TextUtils.isEmpty(country))
            mapAddress.setCountry(country);
        if (!TextUtils.isEmpty(postalCode))
            mapAddress.setPostalCode(postalCode);

    }

    @Override
    public Location getCurrentLocation() {
        //region get location
        LocationManager mLocationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        Location bestLocation = null;
        // getProviders(true) returns only enabled providers. requireNonNull throws if the location
        // service is unavailable.
        for (String provider : Objects.requireNonNull(mLocationManager).getProviders(true)) {
            Log.d("Providers", provider);
            Location l = null;
            try {
                // A SecurityException affects only this provider: l stays null and the loop moves
                // on.
                l = mLocationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            if (l == null) {
                continue;
            }
            // keep the most accurate last known location
            if (bestLocation == null || (l.getAccuracy() < bestLocation.getAccuracy())) {
                bestLocation = l;
            }
        }
        //endregion
        return bestLocation;
    }

    @Override
    public boolean hasLocationPermission() {
        // Checks only fine location; coarse location alone counts as not granted.
        return PermissionUtils.isGranted(getContext(), PermissionEnum.ACCESS_FINE_LOCATION);
    }
}
