/*
 * Shows the splash screen while store details load and, on devices with telephony, while
 * READ_PHONE_STATE is requested so a device id can be stored, then moves on to a notification
 * handler, the home screen or the login screen. init sets the presenter and crash reporting, then
 * either shows the first-launch permission panel or goes straight to doAfterFirstDialog. Leaving
 * needs two conditions that can arrive in either order: store details, recorded in
 * hasStoreDetails, and a passing permission check. Both setStoreDetailResponse and the
 * permission-grant callback therefore try leaveSplashScreen.
 */
package com.welbevik.india.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelNotification;
import com.welbevik.india.pojo.ModelSecureDetail;
import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.GoogleAnalyticsHandler;
import com.welbevik.india.utility.NotificationHandler;
import com.welbevik.india.utility.SetLocalLanguage;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

public class SplashActivity extends BaseActivity<SplashContract.SplashPresenter> implements SplashContract.SplashView {

  private Activity mActivity;
  /**
   * Set only by setStoreDetailResponse; the permission-grant callback reads it so that a grant
   * arriving before the store details does not navigate early.
   */
  private boolean hasStoreDetails = false;

  @BindView(R.id.firstPermissionDialog)
  LinearLayout permissionDialog;

  @BindView(R.id.splashRootLayout)
  RelativeLayout rootLayout;

  @BindView(R.id.splash_loading_text)
  TextView loadingTv;

  @BindView(R.id.splash_loading_image)
  ImageView loadingImg;

  @BindView(R.id.splashImage)
  ImageView splashImage;

  @Override
  protected int getResourceId() {
    return R.layout.activity_splash_screen;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    // The presenter must be in place before any later step calls getPresenter().
    setPresenter(new SplashPresenter());
    mActivity = this;

    GoogleAnalyticsHandler.setScreenName(SplashActivity.class.getSimpleName(),"UX","Click","Splash Screen");


    configureCrashReporting();
    initViews();

    // On first launch the explanatory panel is shown and nothing is requested until its OK button
    // runs doAfterFirstDialog.
    if (getPreference().isFirstTimeLaunch()) {
      showPermissionDialog();
    } else {
      doAfterFirstDialog();
    }

    Functions.printKeyHash(mActivity);
  }

  /**
   * Starts the store-detail request with isEncode false, then handles an unregistered device.
   * Without telephony the id is stored at once, and getDeviceId then returns ANDROID_ID. With
   * telephony, READ_PHONE_STATE is requested first. A registered device only logs its token.
   */
  private void doAfterFirstDialog() {
    getPresenter().getStoreDetails(false);

    /// Get IMEI TOKEN.
    if (!getPreference().isDeviceRegistered()){
      if (!getPresenter().hasTelephony()){
        getPreference().setDeviceUniqueId(getPresenter().getDeviceId());
      } else {
        checkPhonePermission();
      }
    }else {
      showLog("R-DeviceToken : " + getPreference().getDeviceToken());
    }
  }

  /**
   * Left empty, so the presenter's animation hooks have no effect on this screen.
   */
  @Override
  public void startAnimDrawable() {
  }

  @Override
  public void stopAnimDrawable() {
  }

  private void initViews() {
    ThemeUtils.setTextColor(loadingTv);
  }

  private void checkPhonePermission() {
    PermissionManager.Builder()
      .permission(PermissionEnum.READ_PHONE_STATE)
      .callback(new FullCallback() {
        @Override
        public void result(ArrayList<PermissionEnum> permissionsGranted,
                           ArrayList<PermissionEnum> permissionsDenied,
                           ArrayList<PermissionEnum> permissionsDeniedForever,
                           ArrayList<PermissionEnum> permissionsAsked) {
          // A forever-denied permission takes precedence over any grant and shows the settings
          // snackbar with RC_FROM_SETTING, whose result comes back in onActivityResult.
          if (permissionsDeniedForever.size() > 0) {
            Utils.showSettingSneakBar(mActivity, rootLayout, Constants.RC_FROM_SETTING);
          } else if (permissionsGranted.size() > 0) {
            // The id is read only now that the permission exists. The splash leaves only if store
            // details already arrived; otherwise setStoreDetailResponse will call
            // leaveSplashScreen later.
            getPreference().setDeviceUniqueId(getPresenter().getDeviceId());
            if (hasStoreDetails) {
              leaveSplashScreen();
            }
          }
        }
      })
      .askAgain(true)
      .askAgainCallback(new AskAgainCallback() {
        @Override
        public void showRequestPermission(UserResponse response) {
          // Runs because askAgain is enabled and the user declined once; the library's response
          // object is handed to the dialog.
          DialogUtils.showAskAgainPermissionDialog(mActivity, "", "", response);
        }
      })
      .ask(mActivity);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    // Forwards runtime permission results to PermissionManager so the callbacks registered in
    // checkPhonePermission receive the outcome.
    PermissionManager.handleResult(mActivity, requestCode, permissions, grantResults);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case Constants.RC_FROM_SETTING:
        // On return from settings a granted permission re-runs checkPhonePermission, which now
        // takes the granted branch; otherwise the activity closes.
        if (getPresenter().hasPhonePermission()) {
          checkPhonePermission();
        } else {
          mActivity.finish();
        }
        break;
    }
  }

  @Override
  public void leaveSplashScreen() {
    // Does nothing unless both conditions hold, so a later call must retry. isPermissionGranted is
    // already true below Android M or without telephony.
    if (getPresenter().isPermissionGranted()&&hasStoreDetails) {
      // This branch neither starts an activity nor calls finish here.
      if(getIntent().hasExtra("notification")) {
        ModelNotification payload=(ModelNotification)
                getIntent().getSerializableExtra("notification");
        // A payload whose type is null or empty is ignored, which leaves the splash on screen.
        if(payload.getType()!=null&&(!payload.getType().isEmpty())) {
          NotificationHandler androidNotificationService= new NotificationHandler(this);
          androidNotificationService.handleNotification(this,payload);
        }
      }else {
        Intent intent;
        if (getPreference().isLoggedIn() || getPreference().isSkipped())
          intent = new Intent(this, HomeActivity.class);
        else {
          intent = new Intent(this, LoginActivity.class);
        }
        // Clearing the top and finishing right after keeps the splash out of the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        // The slide animation is applied after finish so it covers this transition.
        ActivityUtils.activitySlideInRightAnimation(this);
      }
    }
  }

  @Override
  public void setStoreDetailResponse() {
    // Set before leaveSplashScreen runs, because that method checks it.
    hasStoreDetails = true;
    // Constructed only for its side effect on the current activity.
    new SetLocalLanguage(mActivity);
    leaveSplashScreen();
  }

  @Override
  public void setSecuredUrlValue(String value) {
    // Receives the isSecuredUrl string, which the presenter does not pass on when it is "-1".
    getPreference().setHttpValue(value);
  }

  @Override
  public void showCallbackDialog(ModelSecureDetail secureDetail) {
    DialogUtils.showImageDialog(mActivity,
      getString(R.string.alert), secureDetail.getDomain(), true);
  }

  private void showPermissionDialog() {
    permissionDialog.setVisibility(View.VISIBLE);

    // Looked up directly rather than through the bindings, once per call.
    Button okBtn = (Button) findViewById(R.id.permission_ok);
    okBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        permissionDialog.setVisibility(View.GONE);
        // Clearing the flag here means later launches skip the panel and go straight to
        // doAfterFirstDialog.
        getPreference().setIsFirstTimeLaunch(false);
        doAfterFirstDialog();
      }
    });
  }

  private void configureCrashReporting() {
    // Crash reporting is explicitly enabled and registered with Fabric before any other work in
    // init.
    CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(false).build();
    Fabric.with(this, new Crashlytics.Builder().core(core).build(), new Crashlytics());
  }

}
