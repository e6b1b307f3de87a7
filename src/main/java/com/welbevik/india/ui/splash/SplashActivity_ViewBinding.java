/*
 * Butter Knife binder for SplashActivity. Constructing it fills each @BindView field by looking up
 * its id in the given view, or in the window's decor view for the one-argument constructor. Each
 * lookup fails if the view is absent or of another type. unbind clears the same fields and can run
 * only once per binder.
 */
package com.welbevik.india.ui.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // The string names the field in the exception message when the id is missing or the view has a
    // different type.
    target.loadingImg = Utils.findRequiredViewAsType(source, R.id.splash_loading_image, "field 'loadingImg'", ImageView.class);
    target.permissionDialog = Utils.findRequiredViewAsType(source, R.id.firstPermissionDialog, "field 'permissionDialog'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.splashRootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.loadingTv = Utils.findRequiredViewAsType(source, R.id.splash_loading_text, "field 'loadingTv'", TextView.class);
    target.splashImage = Utils.findRequiredViewAsType(source, R.id.splashImage, "field 'splashImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind call throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingImg = null;
    target.permissionDialog = null;
    target.rootLayout = null;
    target.loadingTv = null;
    target.splashImage = null;
  }
}
