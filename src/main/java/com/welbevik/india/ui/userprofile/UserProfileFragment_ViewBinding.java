/*
 * Connects a UserProfileFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource id inside the source view, casts it to the field's
 * type and assigns it to the fragment. For the seven clickable views it also keeps its own
 * reference and installs a debounced click listener that forwards to a fragment method. unbind may
 * run at most once after construction: it clears the fragment's fields and detaches those
 * listeners, and a second call throws.
 */
package com.welbevik.india.ui.userprofile;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welbevik.india.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private UserProfileFragment target;

  /**
   * References to the views that received click listeners, kept so unbind can still reach them
   * after it has cleared the fragment's fields.
   */
  private View editIvBoundView;
  private View changePwdIvBoundView;
  private View clearEditModeIvBoundView;
  private View btnBackBoundView;
  private View logoutIvBoundView;
  private View changeAddTvBoundView;
  private View btnEditProfilePicBoundView;

  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    // Reused holder for each clickable view while it is looked up, cast, stored and given its
    // listener.
    View view;
    // Each required lookup fails with an error quoting the description text when the id is absent
    // from source or the view is not of the given class, so a layout change that drops or retypes
    // a view shows up here during binding rather than later as a null field.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.profile_root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.frg_profile_et_email, "field 'emailEt'", EditText.class);
    target.firstNameEt = Utils.findRequiredViewAsType(source, R.id.frg_profile_et_fname, "field 'firstNameEt'", EditText.class);
    target.lastNameEt = Utils.findRequiredViewAsType(source, R.id.frg_profile_et_lname, "field 'lastNameEt'", EditText.class);
    target.oldPasswordEt = Utils.findRequiredViewAsType(source, R.id.frg_profile_old_pwd, "field 'oldPasswordEt'", EditText.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.frg_profile_new_pwd, "field 'newPasswordEt'", EditText.class);
    target.confirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.frg_profile_confirm_pwd, "field 'confirmPasswordEt'", EditText.class);
    // For clickable views the lookup and the cast are separate steps, because the untyped view is
    // what gets stored and given the listener; the description names both the field and the
    // handler method.
    view = Utils.findRequiredView(source, R.id.profile_edit_iv, "field 'editIv' and method 'showEditProfileLayout'");
    target.editIv = Utils.castView(view, R.id.profile_edit_iv, "field 'editIv'", ImageView.class);
    editIvBoundView = view;
    // The debouncing listener drops rapid repeated clicks before calling the fragment's handler,
    // so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEditProfileLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_change_pwd_iv, "field 'changePwdIv' and method 'showChangePassLayout'");
    target.changePwdIv = Utils.castView(view, R.id.profile_change_pwd_iv, "field 'changePwdIv'", ImageView.class);
    changePwdIvBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChangePassLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_edit_mode_iv, "field 'clearEditModeIv' and method 'disableEditMode'");
    target.clearEditModeIv = Utils.castView(view, R.id.clear_edit_mode_iv, "field 'clearEditModeIv'", ImageView.class);
    clearEditModeIvBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disableEditMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_profile_btn_back, "field 'btnBack' and method 'goBack'");
    target.btnBack = Utils.castView(view, R.id.fragment_profile_btn_back, "field 'btnBack'", ImageView.class);
    btnBackBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_logout_iv, "field 'logoutIv' and method 'clickOnLogout'");
    target.logoutIv = Utils.castView(view, R.id.profile_logout_iv, "field 'logoutIv'", ImageView.class);
    logoutIvBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnLogout();
      }
    });
    target.cvUserInfo = Utils.findRequiredViewAsType(source, R.id.frg_profile_user_info_layout, "field 'cvUserInfo'", CardView.class);
    target.cvChangePwd = Utils.findRequiredViewAsType(source, R.id.frg_profile_change_pwd_layout, "field 'cvChangePwd'", CardView.class);
    target.cbSubscribe = Utils.findRequiredViewAsType(source, R.id.frg_profile_cb_subscribe, "field 'cbSubscribe'", CheckBox.class);
    target.streetTv = Utils.findRequiredViewAsType(source, R.id.profile_street_tv, "field 'streetTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.profile_city_postcode_tv, "field 'cityTv'", TextView.class);
    target.regionTv = Utils.findRequiredViewAsType(source, R.id.profile_region_country_tv, "field 'regionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_change_add_tv, "field 'changeAddTv' and method 'changeAddress'");
    target.changeAddTv = Utils.castView(view, R.id.profile_change_add_tv, "field 'changeAddTv'", TextView.class);
    changeAddTvBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAddress();
      }
    });
    target.tvUserProfileLabel = Utils.findRequiredViewAsType(source, R.id.tvUserProfileLabel, "field 'tvUserProfileLabel'", TextView.class);
    // This button is cast to FloatingActionButton, unlike the ImageView and TextView click targets
    // above.
    view = Utils.findRequiredView(source, R.id.btn_edit_profile_pic, "field 'btnEditProfilePic' and method 'editProfile'");
    target.btnEditProfilePic = Utils.castView(view, R.id.btn_edit_profile_pic, "field 'btnEditProfilePic'", FloatingActionButton.class);
    btnEditProfilePicBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfile();
      }
    });
    target.cvAddress = Utils.findRequiredViewAsType(source, R.id.profile_address_layout, "field 'cvAddress'", CardView.class);
    target.profileIv = Utils.findRequiredViewAsType(source, R.id.iv_profile_pic_, "field 'profileIv'", CircleImageView.class);
    // The two dividers are bound without a cast, so their fields stay typed as plain View whatever
    // the layout declares.
    target.divider = Utils.findRequiredView(source, R.id.divider2, "field 'divider'");
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first means a second unbind call reaches the
    // exception below instead of touching the fragment again.
    UserProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment must not use any of these fields, since each is null until a
    // new binding is created.
    target.rootLayout = null;
    target.emailEt = null;
    target.firstNameEt = null;
    target.lastNameEt = null;
    target.oldPasswordEt = null;
    target.newPasswordEt = null;
    target.confirmPasswordEt = null;
    target.editIv = null;
    target.changePwdIv = null;
    target.clearEditModeIv = null;
    target.btnBack = null;
    target.logoutIv = null;
    target.cvUserInfo = null;
    target.cvChangePwd = null;
    target.cbSubscribe = null;
    target.streetTv = null;
    target.cityTv = null;
    target.regionTv = null;
    target.changeAddTv = null;
    target.tvUserProfileLabel = null;
    target.btnEditProfilePic = null;
    target.cvAddress = null;
    target.profileIv = null;
    target.divider = null;
    target.divider1 = null;

    // Listeners are removed through the stored references rather than the fragment fields, which
    // were cleared just above; this also drops each listener's reference back to the fragment.
    editIvBoundView.setOnClickListener(null);
    editIvBoundView = null;
    changePwdIvBoundView.setOnClickListener(null);
    changePwdIvBoundView = null;
    clearEditModeIvBoundView.setOnClickListener(null);
    clearEditModeIvBoundView = null;
    btnBackBoundView.setOnClickListener(null);
    btnBackBoundView = null;
    logoutIvBoundView.setOnClickListener(null);
    logoutIvBoundView = null;
    changeAddTvBoundView.setOnClickListener(null);
    changeAddTvBoundView = null;
    btnEditProfilePicBoundView.setOnClickListener(null);
    btnEditProfilePicBoundView = null;
  }
}
