/*
 * Wires the login screen's layout to LoginActivity. The constructor looks up each view by id,
 * assigns it to a field on the activity, and attaches click or touch listeners that call activity
 * methods. Views that carry listeners are also kept in private fields, so that unbind can later
 * detach those listeners and clear every activity field. Binding must happen after the activity's
 * layout is inflated. Unbind may run only once, because the cleared target is what guards against
 * a second call.
 */
package com.welbevik.india.ui.login;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

/**
 * Holds the activity and the listener-bearing views between binding and unbinding.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that it
   * already ran.
   */
  private LoginActivity target;

  /**
   * Each view that gets a listener is kept here, because unbind must call setOnClickListener(null)
   * or setOnTouchListener(null) on it and the activity fields are already nulled by then.
   */
  private View loginBtnView;
  private View loginWithGmailView;
  private View btnSkipView;
  private View forgotPassView;
  private View registerationView;
  private View backtoLoginView;
  private View loginWithFbView;
  private View etEmailIdView;
  private View etPasswordView;

  /**
   * Binds against the window's decor view, so every id in the activity's content layout can be
   * found from that root.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws, and the quoted
   * description names the field and method in that error. So the layout and these ids must stay in
   * step.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    View view;
    // The view is found once as a plain View and then cast, so the same instance is stored on the
    // activity and also gets the click listener.
    view = Utils.findRequiredView(source, R.id.activity_login_btn_login, "field 'loginBtn' and method 'performLogin'");
    target.loginBtn = Utils.castView(view, R.id.activity_login_btn_login, "field 'loginBtn'", LinearLayout.class);
    loginBtnView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click's
    // handling has been released, so a double tap triggers performLogin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login_with_gmail, "field 'loginWithGmail' and method 'performLoginWithGoogle'");
    target.loginWithGmail = Utils.castView(view, R.id.login_btn_login_with_gmail, "field 'loginWithGmail'", RelativeLayout.class);
    loginWithGmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performLoginWithGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_btn_skip, "field 'btnSkip' and method 'clickSkip'");
    target.btnSkip = Utils.castView(view, R.id.activity_login_btn_skip, "field 'btnSkip'", LinearLayout.class);
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSkip();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_btn_forgot_password, "field 'forgotPass' and method 'clickResetPassword'");
    target.forgotPass = Utils.castView(view, R.id.activity_login_btn_forgot_password, "field 'forgotPass'", LinearLayout.class);
    forgotPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickResetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_btn_register_here, "field 'registeration' and method 'goForRegistration'");
    target.registeration = Utils.castView(view, R.id.activity_login_btn_register_here, "field 'registeration'", LinearLayout.class);
    registerationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goForRegistration();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_btn_back, "field 'backtoLogin' and method 'clickBackButton'");
    target.backtoLogin = Utils.castView(view, R.id.activity_login_btn_back, "field 'backtoLogin'", TextView.class);
    backtoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBackButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login_with_facebook, "field 'loginWithFb' and method 'performFbLogin'");
    target.loginWithFb = Utils.castView(view, R.id.login_btn_login_with_facebook, "field 'loginWithFb'", RelativeLayout.class);
    loginWithFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performFbLogin();
      }
    });
    // Both text fields forward their touches to the same onTouch method. Its boolean return is
    // handed back to Android: true consumes the event and stops the field's own handling, such as
    // focusing and placing the cursor.
    view = Utils.findRequiredView(source, R.id.activity_login_et_email_id, "field 'etEmailId' and method 'onTouch'");
    target.etEmailId = Utils.castView(view, R.id.activity_login_et_email_id, "field 'etEmailId'", EditText.class);
    etEmailIdView = view;
    // The MotionEvent is not passed on, so target.onTouch cannot tell which field was touched or
    // what kind of touch it was.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_et_password, "field 'etPassword' and method 'onTouch'");
    target.etPassword = Utils.castView(view, R.id.activity_login_et_password, "field 'etPassword'", EditText.class);
    etPasswordView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch();
      }
    });
    // These views have no listeners, so only the activity fields are set and no private copy is
    // needed for unbind.
    target.cbRememberMe = Utils.findRequiredViewAsType(source, R.id.activity_login_cb_remember_me, "field 'cbRememberMe'", CheckBox.class);
    target.tvTogglePassword = Utils.findRequiredViewAsType(source, R.id.login_btn_show_password, "field 'tvTogglePassword'", TextView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    target.tvRegistration = Utils.findRequiredViewAsType(source, R.id.tvRegistration, "field 'tvRegistration'", TextView.class);
    target.tvResetPasswordTitle = Utils.findRequiredViewAsType(source, R.id.tvResetPasswordTitle, "field 'tvResetPasswordTitle'", TextView.class);
    target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tvLoginTitle, "field 'tvLoginTitle'", TextView.class);
    target.skipArrow = Utils.findRequiredViewAsType(source, R.id.skip_right_arrow, "field 'skipArrow'", ImageView.class);
    // The mask is looked up without a type cast, so any View class in the layout satisfies it.
    target.mask = Utils.findRequiredView(source, R.id.shadow, "field 'mask'");
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so the guard is already in place even if a
    // later step throws.
    this.target = null;

    target.rootLayout = null;
    target.loginBtn = null;
    target.loginWithGmail = null;
    target.btnSkip = null;
    target.forgotPass = null;
    target.registeration = null;
    target.backtoLogin = null;
    target.loginWithFb = null;
    target.etEmailId = null;
    target.etPassword = null;
    target.cbRememberMe = null;
    target.tvTogglePassword = null;
    target.tvSkip = null;
    target.tvRegistration = null;
    target.tvResetPasswordTitle = null;
    target.tvLoginTitle = null;
    target.skipArrow = null;
    target.mask = null;

    // Removing the listeners matters because each anonymous listener captures the activity, and a
    // view that outlives the activity would otherwise keep it reachable.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginWithGmailView.setOnClickListener(null);
    loginWithGmailView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
    forgotPassView.setOnClickListener(null);
    forgotPassView = null;
    registerationView.setOnClickListener(null);
    registerationView = null;
    backtoLoginView.setOnClickListener(null);
    backtoLoginView = null;
    loginWithFbView.setOnClickListener(null);
    loginWithFbView = null;
    etEmailIdView.setOnTouchListener(null);
    etEmailIdView = null;
    etPasswordView.setOnTouchListener(null);
    etPasswordView = null;
  }
}
