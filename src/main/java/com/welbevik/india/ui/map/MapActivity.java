package com.welbevik.india.ui.map;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelMapAddress;
import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

/**
 * Map screen for picking an address; the address is chosen by tapping the map, searching or using
 * the current location, and is returned to the caller on submit.
 */
public class MapActivity extends BaseActivity<MapContract.MapPresenter> implements MapContract.MapView,
        OnMapReadyCallback {
    //region views
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivSearchButton)
    ImageView ivSearchButton;
    @BindView(R.id.ivCurrentLocation)
    ImageView ivCurrentLocation;
    @BindView(R.id.fabSubmitAddress)
    FloatingActionButton fabSubmitAddress;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    //endregion
    //region variables
    private GoogleMap mMap;
    private Activity mActivity;
    private ModelMapAddress mapAddress;
    private String currentAddress = "";
    boolean isSettingsOpened = false;
    //endregion
    //region override methods

    @Override
    protected int getResourceId() {
        return R.layout.activity_maps;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setPresenter(new MapPresenter());
        initView();
    }
//endregion
    //region overridden methods

    /**
     * @param googleMap googlemap object
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;//get map object
        checkForLocationPermission();//check location permissiion
        //map on click listener
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                //region get address using geocoder
                Geocoder geocoder = new Geocoder(MapActivity.this, Locale.getDefault());
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //endregion
                if (addresses != null)
                    if (addresses.size() > 0) {
                        // The presenter rebuilds mapAddress in place and pushes the formatted text
                        // back through setCurrentAddress, so currentAddress is already updated
                        // when the marker is built on the next line.
                        getPresenter().setUpAddressModel(addresses, currentAddress, mapAddress);//generate address model from addresses receieved from geocoder
                        setUpMarkerAndCamera(new LatLng(latLng.latitude, latLng.longitude));//set address on top of marker
                    }
            }
        });
        //for info window
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            //I just return NULL here but info window will render using getInfoContents
            @Override
            public View getInfoWindow(Marker arg0) {
                // Returning null makes the map use its default frame and ask getInfoContents for
                // the inside.
                return null;
            }

            @Override
            public View getInfoContents(Marker arg0) {

                // Called when the info window is shown, so it displays whatever currentAddress
                // holds at that moment.
                View alertLayout = mActivity.getLayoutInflater().inflate(R.layout.info_window_layout, null);
                TextView tv = alertLayout.findViewById(R.id.tvInfo);
                tv.setText(currentAddress);
                return alertLayout;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.handleResult(mActivity, requestCode, permissions, grantResults);
    }

    /**
     * On Activity result
     * @param requestCode request code
     * @param resultCode result code
     * @param data return data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is the request code used when opening GPS settings from enableGpsDialog; checking
        // again either shows the dialog or loads the location.
        if (requestCode == 1) {//back from gps settings
            checkGpsEnabled();//check gps enabled
        } else if (requestCode == 2) {
            isSettingsOpened = false;
            if (getPresenter().hasLocationPermission())//has location permission
                setCurrentLocation();//get current location
        } else if(requestCode==Constants.RC_FROM_SETTING){//back from app settings
            if(getPresenter().hasLocationPermission())//has location permission
                checkForLocationPermission(); //get current location
        }
    }
    //endregion
    //region init
    private void initView() {
        mActivity = this;
        mapAddress = new ModelMapAddress();
        // The theme colour string must be one Color.parseColor accepts, or this throws while the
        // screen is created.
        fabSubmitAddress.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getPreference().getThemeColor())));
        //get map fragment
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        //get map everything
        mapFragment.getMapAsync(this);
        //set drawable color
        ThemeUtils.setImageDrawableColor(ivCurrentLocation, 0);
        ThemeUtils.setImageDrawableColor(ivSearchButton, 0);
    }
    //endregion
    //region onclick events

    /**
     * current location click - gets user current location and set marker and address on user location
     */
    @OnClick(R.id.ivCurrentLocation)
    void checkCurrentLocation() {
        checkForLocationPermission();//check location permission
    }

    /**
     * Submit address to that activity
     */
    @OnClick(R.id.fabSubmitAddress)
    void clickSubmit() {
        Intent intent = new Intent();
        // mapAddress is set in initView and only reset, never nulled, so once init has run this
        // branch returns RESULT_OK even if no place was picked yet.
        if (mapAddress != null) {
            intent.putExtra("mapAddress", mapAddress);
            setResult(Activity.RESULT_OK, intent);
        } else setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * search address - pin will be shown on actual location
     */
    @OnClick(R.id.ivSearchButton)
    void clickSearch() {
        // Blank or all-space input is rejected before geocoding; the untrimmed text is what gets
        // searched.
        if (etSearch.getText().toString().trim().length() == 0) {
            showToast(getString(R.string.valid_address));
        } else {
            Utils.hideKeyboard(mActivity);
            setLocationFromSearch(etSearch.getText().toString());
        }
    }
    @OnEditorAction(R.id.etSearch)
    boolean onEditorAction(int actionId)
    {
        if(actionId==EditorInfo.IME_ACTION_SEARCH)
        {
            // Routes the keyboard search action through the same checks as the search icon.
            ivSearchButton.performClick();
        }
        // Returning true consumes every editor action, not only search.
        return true;
    }
    //endregion
    //region UDF methods

    /**
     * Check location permission
     */
    public void checkForLocationPermission() {

        PermissionManager.Builder()
                .permission(PermissionEnum.ACCESS_FINE_LOCATION)//location permission
                .askAgain(true)//ask again
                .callback(new FullCallback() {//result callback

                    @Override
                    public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied,
                                       ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {
                        // Denied forever takes priority: the system will not prompt again, so the
                        // user is sent to app settings instead.
                        if (permissionsDeniedForever.size() > 0) {
                            Utils.showSettingSneakBar(mActivity, rootLayout, Constants.RC_FROM_SETTING);
                        } else if (permissionsGranted.size() > 0)
                            checkGpsEnabled();

                    }
                })
                .askAgainCallback(new AskAgainCallback() {//ask again
                    @Override
                    public void showRequestPermission(UserResponse response) {
                        DialogUtils.showAskAgainPermissionDialog(mActivity, getString(R.string.location_permission_title),
                                getString(R.string.get_act_permission_msg), response);
                    }
                })
                .ask(mActivity);//permission asking starts
    }

    /**
     * check gps enabled
     */
    private void checkGpsEnabled() {
        // Finding the GPS provider turned off prompts for settings; otherwise the location is read
        // at once.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //gps disabled means following condition true
        if (!Objects.requireNonNull(locationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            enableGpsDialog();
        } else {
            setCurrentLocation();
        }
    }

    /**
     * Enable GPS dialog - gps is turned off
     */
    private void enableGpsDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.enable_gps)
                .setMessage(R.string.gps_message)
                .setPositiveButton(R.string.open_settings,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface d, int id) {
                                d.dismiss();
                                Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(callGPSSettingIntent, 1);
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface d, int id) {
                                d.dismiss();
                            }
                        })
                .show();
    }

    /**
     * if we have current location then set up current location
     */
    public void setCurrentLocation() {
        Location location = null;
        try {
            // May return null when no provider has a last known fix; then nothing on the map
            // changes.
            location = getPresenter().getCurrentLocation();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

            if (location != null) {
                //region get address using goegdecoder
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //endregion
                if (addresses != null)
                    if (addresses.size() > 0) {
                        getPresenter().setUpAddressModel(addresses, currentAddress, mapAddress);//set up address from received address
                        // The marker goes on the geocoded address point, not the raw device fix,
                        // so the pin matches the text shown.
                        setUpMarkerAndCamera(new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude()));//set up marker
                    }
            }

    }

    /**
     * @param location search location
     */
    private void setLocationFromSearch(String location) {
        //region getlocation from search
        List<Address> addressList = null;
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // Only the first match is used; an empty list or an I/O failure leaves the map and
            // address unchanged.
            addressList = geocoder.getFromLocationName(location, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //endregion
        if (addressList != null)
            if (addressList.size() > 0) {
                getPresenter().setUpAddressModel(addressList, currentAddress, mapAddress);//setup address from search
                setUpMarkerAndCamera(new LatLng(addressList.get(0).getLatitude(), addressList.get(0).getLongitude()));//set address on top of marker
            }
    }

    /**
     * set up address marker and info window on top of that marker
     *
     * @param location address location
     */
    public void setUpMarkerAndCamera(LatLng location) {

        // Removes the earlier pin, so only the latest chosen place is shown.
        mMap.clear();//clear all marker

        //region new marker
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(location.latitude, location.longitude));
        // The snippet uses currentAddress, so setUpAddressModel must run before this method.
        markerOptions.snippet(currentAddress);
        markerOptions.title("Address:");
        //endregion
        Marker marker = mMap.addMarker(markerOptions);//get marker object--i have used this marker to expand drop down

        //region camera zoom
        float zoom = mMap.getCameraPosition().zoom;
        // Keep the user's zoom if it is already 15 or closer; otherwise zoom in to 15, so a
        // far-out view still shows the pin in close.
        if (mMap.getCameraPosition().zoom < 15)
            zoom = 15;
        //endregion
        //region camera moveTo
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(location.latitude, location.longitude)) // Sets the center of the map to location user
                .zoom(zoom)                   // Sets the zoom
                .build();                   // Creates a CameraPosition from the builder
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        // A second marker is added at the same spot; the info window is opened on the first one,
        // held in marker.
        mMap.addMarker(markerOptions);
        // The info window is opened right away so the address shows without a tap.
        marker.showInfoWindow();//just info window is not expandable so i am expanding it by marker
        //endregion

    }



    @Override
    public void setCurrentAddress(String locationAddress) {
        // Called by the presenter with the formatted address; it is read later by the marker
        // snippet and the info window.
        currentAddress = locationAddress;
    }
    //endregion
}
