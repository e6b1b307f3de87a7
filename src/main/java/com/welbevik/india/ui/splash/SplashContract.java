/*
 * Defines the two sides of the splash screen's view-presenter pair. SplashView receives results
 * such as setStoreDetailResponse and setSecuredUrlValue. SplashPresenter answers permission and
 * telephony queries and starts the network requests.
 */
package com.welbevik.india.ui.splash;

import com.welbevik.india.pojo.ModelSecureDetail;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface SplashContract {

  interface SplashView extends BaseView {
    void startAnimDrawable();

    void stopAnimDrawable();

    void leaveSplashScreen();

    void setStoreDetailResponse();

    void setSecuredUrlValue(String s);

    void showCallbackDialog(ModelSecureDetail secureDetail);
  }

  interface SplashPresenter extends BaseContract<SplashView> {

    void getStoreDetails(boolean isEncode);

    boolean hasPhonePermission();

    boolean isPermissionGranted();

    boolean hasTelephony();

    String getDeviceId();

    void getSecureSiteDetail();
  }
}
