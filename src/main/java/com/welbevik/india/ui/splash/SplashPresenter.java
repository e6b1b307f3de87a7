/*
 * Answers the activity's permission and telephony queries, works out a device id and runs two
 * Volley requests. getSecureSiteDetail parses the secure-site reply and, on success, chains into
 * getStoreDetails, passing an encode flag derived from isSecuredUrl. getStoreDetails reports a
 * parsed ModelStoreDetails to the view through setStoreDetailResponse. Unparsed replies and
 * network errors go to shared helpers without notifying the view, so the splash does not leave.
 */
package com.welbevik.india.ui.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelSecureDetail;
import com.welbevik.india.pojo.ModelStoreDetails;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.Objects;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionUtils;

public class SplashPresenter extends BasePresenter<SplashContract.SplashView> implements
  SplashContract.SplashPresenter {
  @Override
  public boolean hasPhonePermission() {
    return PermissionUtils.isGranted(getContext(), PermissionEnum.READ_PHONE_STATE);
  }

  @Override
  public String getDeviceId() {
    // Without telephony this returns ANDROID_ID. With telephony but no READ_PHONE_STATE it returns
    // "" before logging. Otherwise it uses the TelephonyManager id, falling back to ANDROID_ID
    // when that is null or the call throws.
    String deviceId = null;
    String androidId = "";

    if (!hasTelephony()) {
      androidId = Settings.System.
        getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

      deviceId = androidId;
    } else {
      final TelephonyManager mTelephony =
        (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);

      try {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE)
          != PackageManager.PERMISSION_GRANTED) {
          return "";
        }
        // requireNonNull turns a missing service into an exception; any exception is caught,
        // leaves deviceId null and triggers the ANDROID_ID fallback below.
        deviceId = Objects.requireNonNull(mTelephony).getDeviceId();
      } catch (Exception e) {
        e.printStackTrace();
      }

      if (deviceId == null) {
        androidId = Settings.System.
          getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        deviceId = androidId;
      }
    }
    getView().showLog("R-IMEI Number : " + deviceId);
    return deviceId;
  }

  @Override
  public boolean hasTelephony() {
    PackageManager packageManager = getContext().getPackageManager();
    return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
  }

  @Override
  public boolean isPermissionGranted() {
    // Examples: an API 22 device gives true, since runtime permissions start at M; a device
    // without the telephony feature gives true; otherwise the result is the actual grant state.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !hasTelephony() || hasPhonePermission();
  }

  @Override
  public void getStoreDetails(boolean isEncode) {
    new VolleyRestCall(getContext()).getStoreDetails(isEncode, new VolleyCallback() {
      @Override
      public void onSuccess(String result) {
        VolleyResponseParser parser =
          new VolleyResponseParser(getContext());
        Object jsonObject =
          parser.parseStoreDetails(result);

        // Any parse result other than ModelStoreDetails goes to the failure helper, and the view
        // is not told. Casting the context to Activity assumes the presenter is attached to one.
        if (jsonObject instanceof ModelStoreDetails) {
          getView().setStoreDetailResponse();
        } else {
          Utils.handleFailureResponse((Activity) getContext(), jsonObject);
        }
      }

      @Override
      public void onFailure(VolleyError error) {
        // Network errors are passed to the error helper only; the splash does not proceed.
        VolleyErrorHelper.getMessage((Activity) getContext(), error);
      }
    });
  }

  @Override
  public void getSecureSiteDetail() {
    new VolleyRestCall(getContext()).getSecureSiteDetail(new VolleyCallback() {
      @Override
      public void onSuccess(String result) {
        VolleyResponseParser parser =
          new VolleyResponseParser(getContext());
        Object jsonObject = parser.parseSecureDetail(result);

        boolean isEncode;
        if (jsonObject instanceof ModelSecureDetail) {
          final ModelSecureDetail secureDetail = (ModelSecureDetail) jsonObject;
          // In the unsuccessful case a non-empty domain is shown in an image dialog, otherwise the
          // extension-disabled screen. Store details are not requested, so the splash never
          // leaves.
          if (!secureDetail.isSuccess()) {
            if (!secureDetail.getDomain().isEmpty())
              DialogUtils.showImageDialog((Activity) getContext(),
                getContext().getString(R.string.alert), secureDetail.getDomain(), true);
            else Functions.showExtensionDisabled((Activity) getContext());
          } else {
            // Examples: "1" gives isEncode true and the value is stored. "0" gives false and is
            // stored. "-1" gives false and is not stored.
            isEncode = secureDetail.getIsSecuredUrl().equals("1");
            if (!secureDetail.getIsSecuredUrl().equals("-1"))
              getView().setSecuredUrlValue(secureDetail.getIsSecuredUrl());

            getStoreDetails(isEncode);
          }
        } else {
          Utils.handleFailureResponse((Activity) getContext(), jsonObject);
        }
      }

      @Override
      public void onFailure(VolleyError error) {
        VolleyErrorHelper.getMessage((Activity) getContext(), error);
      }
    });
  }
}
