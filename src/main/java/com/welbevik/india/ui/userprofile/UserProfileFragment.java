/*
 * Shows and edits the signed-in user's profile: the names, email and newsletter checkbox are
 * filled from stored preferences, and a password-change card can take the place of the info card.
 * A single edit icon toggles edit mode, and changeInEditMode is the one place that enables or
 * disables the inputs, closes the password card and restores an unsaved photo. Profile edits and
 * password changes are validated here and then passed to the presenter. Photo results arrive
 * through onActivityResult, which sets the shared file field and the new-photo flag that
 * saveCompressedPhoto reads when the user confirms.
 */
package com.welbevik.india.ui.userprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelAddress;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.EmailValidator;
import com.welbevik.india.utility.FileUtils;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.ListSingleDialog;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyResponseParser;

import de.hdodenhof.circleimageview.CircleImageView;

import id.zelory.compressor.Compressor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

/**
 * Fragment view for the profile presenter; the host activity is cast to HomeActivity for logout,
 * photo refresh and detail refresh, so this fragment expects to live inside that activity.
 */
public class UserProfileFragment extends BaseFragment<UserProfileContract.UserProfilePresenter>
        implements UserProfileContract.UserProfileView {

    @BindView(R.id.frg_profile_et_fname)
    EditText firstNameEt;

    @BindView(R.id.frg_profile_et_lname)
    EditText lastNameEt;

    @BindView(R.id.frg_profile_et_email)
    EditText emailEt;

    @BindView(R.id.frg_profile_user_info_layout)
    CardView cvUserInfo;

    @BindView(R.id.frg_profile_change_pwd_layout)
    CardView cvChangePwd;

    @BindView(R.id.profile_address_layout)
    CardView cvAddress;

    @BindView(R.id.profile_edit_iv)
    ImageView editIv;

    @BindView(R.id.frg_profile_cb_subscribe)
    CheckBox cbSubscribe;

    @BindView(R.id.profile_change_add_tv)
    TextView changeAddTv;

    @BindView(R.id.frg_profile_old_pwd)
    EditText oldPasswordEt;

    @BindView(R.id.frg_profile_new_pwd)
    EditText newPasswordEt;

    @BindView(R.id.frg_profile_confirm_pwd)
    EditText confirmPasswordEt;

    @BindView(R.id.clear_edit_mode_iv)
    ImageView clearEditModeIv;

    @BindView(R.id.profile_change_pwd_iv)
    ImageView changePwdIv;

    @BindView(R.id.profile_logout_iv)
    ImageView logoutIv;

    @BindView(R.id.iv_profile_pic_)
    CircleImageView profileIv;

    @BindView(R.id.btn_edit_profile_pic)
    FloatingActionButton btnEditProfilePic;

    @BindView(R.id.profile_street_tv)
    TextView streetTv;

    @BindView(R.id.profile_city_postcode_tv)
    TextView cityTv;

    @BindView(R.id.profile_region_country_tv)
    TextView regionTv;

    @BindView(R.id.divider2)
    View divider;

    @BindView(R.id.divider1)
    View divider1;

    @BindView(R.id.fragment_profile_btn_back)
    ImageView btnBack;

    @BindView(R.id.tvUserProfileLabel)
    TextView tvUserProfileLabel;

    @BindView(R.id.profile_root_layout)
    RelativeLayout rootLayout;

    /**
     * Source image most recently picked from the gallery or taken with the camera, set in
     * onActivityResult; saveCompressedPhoto compresses it again on save, and a null value makes
     * that save show an error instead.
     */
    File file = null;

    /**
     * First and last name as loaded by setupDetails; isProfileUpdate compares the edited fields
     * against these snapshots, so they must be set before the user can confirm an edit.
     */
    private String customerID, fName, lName;

    private AppCompatActivity mActivity;

    /**
     * True while the name, email and subscription inputs are enabled; the edit icon then acts as
     * the confirm button.
     */
    private boolean isInEditMode;

    /**
     * Path of the profile picture sent with updateProfileCall; it starts as the stored preference
     * path and is replaced by the app-storage path once saveCompressedPhoto runs.
     */
    private String stringBitmap = "";
    /**
     * Set when a new picture is shown but not yet saved; confirming saves it, and leaving edit
     * mode without saving reloads the stored picture and clears the flag.
     */
    private boolean isNewPhotoSelected = false;
    private boolean isNewPhotoDisplay = false;
    /**
     * Must run after mActivity is assigned, because setupDetails builds the address parser from
     * it; edit mode is switched off before the details are filled so the inputs start read-only.
     */
    private void init() {

        // Passing null still marks the root view clickable, so taps on empty areas are consumed
        // here and do not reach views behind the fragment.
        rootLayout.setOnClickListener( null );

        ThemeUtils.manageCheckboxTheme(cbSubscribe);
        btnEditProfilePic.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getPreference().getThemeColor())));
        ThemeUtils.setTextColor(changeAddTv);
        ThemeUtils.setTextColor(tvUserProfileLabel);
        ThemeUtils.setImageDrawableColor(btnBack, 0);
        ThemeUtils.setImageDrawableColor(clearEditModeIv, 0);

        cbSubscribe.setChecked(getPreference().isSubscribed());
        cvAddress.setVisibility(View.GONE);
        changeInEditMode(false);

        ThemeUtils.setImageDrawableColor(editIv, 0);
        ThemeUtils.setImageDrawableColor(changePwdIv, 0);
        ThemeUtils.setImageDrawableColor(logoutIv, 0);
        ThemeUtils.setPrimaryLayoutDrawable(divider);
        ThemeUtils.setPrimaryLayoutDrawable(divider1);
        setupDetails();
        setupProfilePic();
    }

    /**
     * Copies everything from preferences into the views and into the customerID, name and
     * picture-path fields; the profile update and change detection later rely on these copies.
     */
    @Override
    public void setupDetails() {
        customerID = getPreference().getCustomerId();
        stringBitmap = getPreference().getProfileImage();

        emailEt.setText(getPreference().getEmailId());
        getPreference().getWelcomeText();

        cbSubscribe.setChecked(getPreference().isSubscribed());

        lName = getPreference().getLastName();
        fName = getPreference().getFirstName();

        firstNameEt.setText(getPreference().getFirstName());
        lastNameEt.setText(getPreference().getLastName());

        // A stored billing address is parsed into three display lines; for example street "12 Main
        // Rd", city "Pune" and postal code "411001" show as "12 Main Rd," and "Pune,411001". An
        // empty or unparsable address hides the address card.
        if (!getPreference().getBillingAddress().isEmpty()) {
            Object address = new VolleyResponseParser(mActivity).parseAddress(
                    getPreference().getBillingAddress());

            if (address != null) {
                ModelAddress modelAddress = (ModelAddress) address;
                streetTv.setText(modelAddress.getStreet() + ",");
                cityTv.setText(modelAddress.getCity() + "," + modelAddress.getPostalCode());
                regionTv.setText(modelAddress.getRegion() + "," + modelAddress.getCountry());
            } else
                cvAddress.setVisibility(View.GONE);

        } else cvAddress.setVisibility(View.GONE);


    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every existing activity, so the login screen
     * becomes the only one and back cannot return to the profile.
     */
    @Override
    public void startLoginActivity() {

        Intent intent = new Intent(mActivity,
                LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        ActivityUtils.activitySlideOutRightAnimation(mActivity);
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // The presenter is set before init so that any presenter calls made during setup already
        // have a target.
        setPresenter(new UserProfilePresenter());
        mActivity = (AppCompatActivity) getActivity();
        init();
    }

    @OnClick(R.id.fragment_profile_btn_back)
    void goBack() {
        Utils.hideKeyboard(mActivity);
        mActivity.onBackPressed();
    }

    /**
     * Toggles edit mode, and when edit mode is already on, acts as confirm. A pending photo is
     * saved first, so stringBitmap already holds the new path when the update call is made. A
     * photo change on its own never reaches the server, because isProfileUpdate ignores the
     * picture; in that case edit mode simply closes.
     */
    @OnClick(R.id.profile_edit_iv)
    void showEditProfileLayout() {
        if (isInEditMode) {

            Utils.hideKeyboard(mActivity);

            if (isNewPhotoSelected) {
                saveCompressedPhoto();

                // Asks the host activity to reload its own copy of the user details so that they
                // reflect the newly saved picture.
                if (mActivity instanceof HomeActivity)
                    ((HomeActivity) mActivity).getPresenter().setUpDetail();
            }

            // With no text or checkbox change there is nothing to send, so edit mode closes
            // without a network call.
            if (!isProfileUpdate()) {
                changeInEditMode(false);
                return;
            }

            // After the request is sent, this method leaves edit mode on; nothing here switches it
            // off on success.
            if (isValidateProfile()) {
                getPresenter().updateProfileCall(customerID,
                        firstNameEt.getText().toString().trim(),
                        lastNameEt.getText().toString().trim(),
                        emailEt.getText().toString().trim(),
                        stringBitmap, cbSubscribe.isChecked());
            }

        } else changeInEditMode(true);
    }

    @OnClick(R.id.profile_change_add_tv)
    void changeAddress() {

    }

    @OnClick(R.id.profile_change_pwd_iv)
    void showChangePassLayout() {
        Utils.hideKeyboard(mActivity);
        manageChangePwdLayout();
    }

    @OnClick(R.id.profile_logout_iv)
    void clickOnLogout() {
        Utils.hideKeyboard(mActivity);
        ((HomeActivity) mActivity).checkLoginStatus();
    }

    /**
     * Opens the single-choice dialog for picking a photo source; the "fromProfile" argument tells
     * the dialog it was opened from this screen, and onActivityResult opens the same dialog again
     * after a return from app settings.
     */
    @OnClick(R.id.btn_edit_profile_pic)
    void editProfile() {
        FragmentManager fm = getFragmentManager();
        ListSingleDialog singleDialog = new ListSingleDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromProfile", true);
        singleDialog.setArguments(bundle);
        singleDialog.setStyle(R.style.Theme_Transparent,
                R.style.AppTheme);
        singleDialog.show(Objects.requireNonNull(fm), "SingleSelectionDialog");
    }

    /**
     * Cancel works in two steps: if any password field has text, the first press only clears it,
     * and a later press leaves edit mode. Leaving also closes the password card.
     */
    @OnClick(R.id.clear_edit_mode_iv)
    void disableEditMode() {
        Utils.hideKeyboard(mActivity);
        if (oldPasswordEt.length() > 0 || newPasswordEt.length() > 0 || confirmPasswordEt.length() > 0)
            clearPwdFields();
        else
            changeInEditMode(false);
    }

    /**
     * Compares trimmed field text with the stored email and the name snapshots, and the checkbox
     * with the stored subscription flag. For example, a stored first name "Sam" and a typed "Sam "
     * count as unchanged, while turning the newsletter checkbox on with nothing else edited counts
     * as a change.
     */
    private boolean isProfileUpdate() {
        return !getPreference().getEmailId().equals(emailEt.getText().toString().trim())
                || !fName.equals(firstNameEt.getText().toString().trim().trim())
                || !lName.equals(lastNameEt.getText().toString().trim().trim())
                || getPreference().isSubscribed() != cbSubscribe.isChecked();
    }

    /**
     * Checks the fields in a fixed order (email present, email format, first name, last name) and
     * stops at the first failure, putting the error and the focus on that field so that only one
     * message shows at a time.
     */
    private boolean isValidateProfile() {
        // These locals shadow the fName and lName fields, so the snapshots used by isProfileUpdate
        // are not changed here.
        String fName = firstNameEt.getText().toString();
        String lName = lastNameEt.getText().toString();

        if (emailEt.getText().toString().trim().isEmpty()) {
            emailEt.setError(getString(R.string.required_email));
            emailEt.requestFocus();
            return false;

        } else if (!EmailValidator.isValidEmail(emailEt.getText().toString())) {
            emailEt.setError(getString(R.string.required_valid_email));
            emailEt.requestFocus();
            return false;

        } else if (fName.trim().isEmpty() || fName.length() <= 0) {
            firstNameEt.setError(getString(R.string.required_first_name));
            firstNameEt.requestFocus();
            return false;

        } else if (lName.trim().isEmpty() || lName.length() <= 0) {
            lastNameEt.setError(getString(R.string.required_last_name));
            lastNameEt.requestFocus();
            return false;

        } else {
            return true;
        }
    }

    /**
     * Handles three states with one icon. If the password card is hidden, edit mode is closed and
     * the card is shown with a done icon. If the card is open and any field has text, the fields
     * are checked and sent once the network is available. If the card is open but empty, the icon
     * just closes it.
     */
    private void manageChangePwdLayout() {
        if (cvChangePwd.getVisibility() == View.GONE) {
            // Called before the card is shown, because changeInEditMode closes an open password
            // card; calling it afterwards would hide the card again.
            changeInEditMode(false);
            clearEditModeIv.setVisibility(View.VISIBLE);
            cvUserInfo.setVisibility(View.GONE);
            cvChangePwd.setVisibility(View.VISIBLE);
            cvAddress.setVisibility(View.GONE);
            ThemeUtils.setImageDrawableColor(changePwdIv, R.drawable.ic_vector_done_black);

        } else if (oldPasswordEt.length() > 0 || newPasswordEt.length() > 0 || confirmPasswordEt.length() > 0) {
            if (Functions.isNetworkAvailable(mActivity)) {
                if (validateData())
                    getPresenter().changePassword(oldPasswordEt.getText().toString().trim(),
                            newPasswordEt.getText().toString().trim(),
                            confirmPasswordEt.getText().toString().trim());
            } else
                showToast(getString(R.string.internet_connection_string));

        } else changeInEditMode(false);
    }

    /**
     * The single switch for the editable state. It always closes the password card and clears its
     * fields first, so the info card is visible whichever way the mode goes.
     */
    @Override
    public void changeInEditMode(boolean isTrue) {
        if (cvChangePwd.getVisibility() == View.VISIBLE) {
            cvUserInfo.setVisibility(View.VISIBLE);
            cvChangePwd.setVisibility(View.GONE);
            ThemeUtils.setImageDrawableColor(changePwdIv, R.drawable.ic_vector_key);
        }

        clearPwdFields();

        if (isTrue) {
            isInEditMode = true;
            emailEt.setEnabled(true);
            ((TextInputLayout) emailEt.getParent().getParent()).setEnabled(true);

            firstNameEt.setEnabled(true);
            ((TextInputLayout) firstNameEt.getParent().getParent()).setEnabled(true);

            lastNameEt.setEnabled(true);
            ((TextInputLayout) lastNameEt.getParent().getParent()).setEnabled(true);

            cbSubscribe.setEnabled(true);

            ThemeUtils.setImageDrawableColor(editIv, R.drawable.ic_vector_done_black);
            clearEditModeIv.setVisibility(View.VISIBLE);
            // The address card is hidden while editing so that it does not show beside the
            // editable inputs.
            cvAddress.setVisibility(View.GONE);

            btnEditProfilePic.show();

        } else {
            isInEditMode = false;
            emailEt.setEnabled(false);
            ((TextInputLayout) emailEt.getParent().getParent()).setEnabled(false);

            firstNameEt.setEnabled(false);
            ((TextInputLayout) firstNameEt.getParent().getParent()).setEnabled(false);

            lastNameEt.setEnabled(false);
            ((TextInputLayout) lastNameEt.getParent().getParent()).setEnabled(false);

            cbSubscribe.setEnabled(false);

            ThemeUtils.setImageDrawableColor(editIv, R.drawable.ic_vector_edit_black);
            clearEditModeIv.setVisibility(View.GONE);

            btnEditProfilePic.hide();

            // An unsaved new photo is discarded by reloading the stored picture, so leaving edit
            // mode without confirming returns the avatar to its earlier state.
            if (isNewPhotoSelected) {
                setupProfilePic();
                isNewPhotoSelected = false;
            }
        }
    }

    private void clearPwdFields() {
        oldPasswordEt.setText("");
        newPasswordEt.setText("");
        confirmPasswordEt.setText("");
    }

    /**
     * Checks the fields in order and shows one alert for the first failure. The old password must
     * match the locally stored one before any request is made. The new password must have at least
     * 8 characters, then a lowercase letter, an uppercase letter and a digit, and must differ from
     * the old one. Last, the confirmation must match. For example, "abcdefg1" passes the length
     * check but fails the pattern because it has no uppercase letter, while "Abcdefg1" passes
     * both.
     */
    private boolean validateData() {
        String oldPassword = oldPasswordEt.getText().toString();
        String newPassword = newPasswordEt.getText().toString();
        String confirmPassword = confirmPasswordEt.getText().toString();

        if (oldPassword.trim().isEmpty() || oldPassword.isEmpty()) {
            Functions.ShowAlertDialog(getActivity(),
                    getString(R.string.change_password), getString(R.string.required_old_password));
            return false;

        } else if (!oldPassword.equals(getPreference().getPassword())) {
            Functions.ShowAlertDialog(getActivity(),
                    getString(R.string.change_password), getString(R.string.invalid_old_password));
            return false;

        } else if (newPassword.trim().isEmpty() || newPassword.isEmpty()) {
            Functions.ShowAlertDialog(getActivity(),
                    getString(R.string.change_password), getString(R.string.required_new_password));
            return false;

        } else if (newPassword.length() < 8) {
            Functions.ShowAlertDialog(getActivity(),
                    getString(R.string.change_password), getString(R.string.required_8_char_password));
            return false;

        } else if (!newPassword.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9]).{8,}$")) {
            Functions.ShowAlertDialog(getActivity(),
                    getString(R.string.change_password), getString(R.string.pass_pattern));
            return false;

        } else if (oldPassword.equals(newPassword)) {
            Functions.ShowAlertDialog(getActivity(),
                    getString(R.string.change_password), getString(R.string.old_and_new_pwd_can_not_be_same));
            return false;

        } else if (confirmPassword.trim().isEmpty() || confirmPassword.isEmpty()) {
            Functions.ShowAlertDialog(getActivity(),
                    getString(R.string.change_password), getString(R.string.required_confirm_password));
            return false;

        } else if (!newPassword.equals(confirmPassword)) {
            Functions.ShowAlertDialog(getActivity(),
                    getString(R.string.change_password), getString(R.string.must_match_confirm_password));
            return false;
        }
        return true;
    }

    private void setupProfilePic() {
        // The photo the profile-image setting names; logout clears the setting.
        File fi = new File(getPreference().getProfileImage());
        if (fi.isFile()) {
            // NO_CACHE makes Picasso read the file again each time, because a new photo is saved
            // under the same fixed file name and a cached bitmap for that path would show the old
            // picture.
            Picasso.get().load(fi)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(profileIv);

            isNewPhotoDisplay = false;
        } else
            ThemeUtils.setImageDrawableColor(profileIv, R.drawable.ic_vector_user_profile);

        // The avatar border always takes the theme colour, whether a photo or the placeholder is
        // shown.
        profileIv.setBorderColor(Color.parseColor(getPreference().getThemeColor()));
    }

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_user_profile;
    }

    public void showDialogDeniedForever() {
        // The action label is coloured in the theme colour through an HTML font tag, which
        // Html.fromHtml turns into styled text for the snackbar button.
        String stringOpen = "<font color='" + getPreference().getThemeColor() + "'>" + mActivity.getString(R.string.open) + "</font>";
        Snackbar snackbar = Snackbar.make(rootLayout, mActivity.getString(R.string.open_settings), Snackbar.LENGTH_LONG).setAction(Html.fromHtml(stringOpen), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings();
            }
        });

        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
            }
        });

        snackbar.show();
    }

    public void showCameraPermissionDialog(AskAgainCallback.UserResponse response) {
        DialogUtils.showAskAgainPermissionDialog(mActivity, getString(R.string.camera_per_required), getString(R.string.app_name) + getString(R.string.camera_per_message), response);
    }

    /**
     * Opens this app's system settings page under request code 112; when the user comes back,
     * onActivityResult reopens the photo-source dialog whatever the result, so the user can try
     * again after granting permission.
     */
    private void openSettings() {
        Intent appSettingsIntent = new Intent();
        appSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
        appSettingsIntent.setData(uri);
        startActivityForResult(appSettingsIntent, 112);
    }

    /**
     * The camera writes its full-size photo to a fixed Profile.jpg in the shared Pictures folder.
     * The RC_IMAGE_CAPTURE result and saveCompressedPhoto both rebuild this same path, so it must
     * stay identical in all three places.
     */
    private void startCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File root = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        // The authority "<package>.fileprovider" has to match a FileProvider declared for this
        // app, and the photo path has to fall under that provider's configured paths, or
        // getUriForFile throws.
        Uri fileURI = FileProvider.getUriForFile(mActivity, mActivity.getApplicationContext().getPackageName() + ".fileprovider", new File(root.getPath() + File.separator + "Profile.jpg"));
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileURI);
        cameraIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, "1");
        startActivityForResult(cameraIntent, Constants.RC_IMAGE_CAPTURE);
    }

    /**
     * Both camera and storage permission are needed before the camera opens. In the callback, an
     * ordinary denial asks again, which repeats the request until it is granted or denied for
     * good. The camera starts only when more than one permission comes back granted, that is, both
     * of them. A permanent denial shows the snackbar that leads to settings.
     */
    public void askForCameraPermission() {
        if (PermissionUtils.isGranted(getActivity(), PermissionEnum.CAMERA, PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
            startCameraIntent();

        } else {
            PermissionManager.Builder()
                    .permission(PermissionEnum.CAMERA, PermissionEnum.WRITE_EXTERNAL_STORAGE)
                    .callback(new FullCallback() {
                        @Override
                        public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsk) {
                            if (permissionsDenied.size() > 0)
                                askForCameraPermission();
                            else if (permissionsGranted.size() > 1)
                                startCameraIntent();

                            if (permissionsDeniedForever.size() > 0)
                                showDialogDeniedForever();
                        }
                    }).askAgain(true).askAgainCallback(new AskAgainCallback() {
                @Override
                public void showRequestPermission(UserResponse response) {
                    showCameraPermissionDialog(response);
                }
            }).ask(mActivity);
        }
    }

    /**
     * Handles three returns: from app settings (112), from the gallery picker and from the camera.
     * A picked or captured image is compressed and shown only as a preview; it is written to app
     * storage only when the user confirms through saveCompressedPhoto.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 112:
                FragmentManager fm = getFragmentManager();
                ListSingleDialog singleDialog = new ListSingleDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromProfile", true);
                singleDialog.setArguments(bundle);
                singleDialog.show(Objects.requireNonNull(fm), "SingleSelectionDialog");
                break;
            case Constants.RC_IMAGE_PICKER:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {

                        // The gallery result gives a content URI, and FileUtils turns it into a
                        // file path so that Compressor can read it as a File.
                        Uri uri = data.getData();

                        DialogUtils.showProgressDialog(mActivity, getString(R.string.loading));
                        file = new File(FileUtils.getPath(mActivity, uri));
                        if (file != null) {
                            Compressor compressor;
                            try {
                                compressor = new Compressor(mActivity);
                                File compressedFile = compressor.compressToFile(file);
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.getPath(mActivity, Uri.fromFile(compressedFile)));
                                Glide.with(mActivity)
                                        .asBitmap()
                                        .load(bitmap)
                                        .thumbnail(0.5f)
                                        .error(R.drawable.ic_vector_user_profile)
                                        .into(profileIv);
                                // Clears any colour filter on the avatar so the photo shows in its
                                // own colours instead of the tint used for the placeholder.
                                profileIv.setColorFilter(null);

                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            hideLoadingDialog();
                            // These flags make a later confirm save the photo and a cancel restore
                            // the old one.
                            isNewPhotoSelected = true;
                            isNewPhotoDisplay = true;
                        } else {
                            ThemeUtils.setImageDrawableColor(profileIv, R.drawable.ic_vector_user_profile);
                            showToast(mActivity.getString(R.string.error_save_profile_picture) );
                        }
                        DialogUtils.hideProgressDialog();
                    }
                }
                break;
            case Constants.RC_IMAGE_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {

                    // The captured image is read from the same fixed path passed to the camera in
                    // startCameraIntent; if that file is missing, nothing changes.
                    File root = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
                    file = new File(root.getPath() + File.separator + "Profile.jpg");
                    if (file.exists()) {
                        hideLoadingDialog();
                        isNewPhotoSelected = true;
                        isNewPhotoDisplay = true;
                        try {
                            Compressor compressor = new Compressor(mActivity);
                            File compressedFile = compressor.compressToFile(file);
                            Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.getPath(mActivity, Uri.fromFile(compressedFile)));
                            Glide.with(mActivity)
                                    .asBitmap()
                                    .load(bitmap)
                                    .thumbnail(0.5f)
                                    .error(R.drawable.ic_vector_user_profile)
                                    .into(profileIv);
                            profileIv.setColorFilter(null);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        DialogUtils.hideProgressDialog();
                        isNewPhotoSelected = true;
                    }
                }
                break;
        }
    }

    // Stores the compressed picture in app storage and removes the camera's temporary file.
    void saveCompressedPhoto() {

        if (file != null) {
            File compressedImage = null;
            try {
                compressedImage = new Compressor(mActivity).compressToFile(file);
            } catch (IOException e) {
                e.printStackTrace();
                showToast(mActivity.getString(R.string.error_save_profile_picture));
                // On a compression failure, the method returns before touching stringBitmap or the
                // flags, so the photo stays pending.
                return;
            }
            // The buffer is sized from the compressed file's length, and a single read is expected
            // to fill it.
            byte[] fileBytes = new byte[(int) compressedImage.length()];
            try {
                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(compressedImage));
                bis.read(fileBytes, 0, fileBytes.length);
                bis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // MODE_PRIVATE creates or replaces the file in this app's internal files
                // directory, which is the same directory getFilesDir returns on the next line.
                FileOutputStream fos = mActivity.openFileOutput("profile_compressed.jpg", Context.MODE_PRIVATE);
                fos.write(fileBytes);
                fos.close();
                stringBitmap = mActivity.getFilesDir() + "/profile_compressed.jpg";
                getPreference().setProfileImage(stringBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((HomeActivity) mActivity).setupProfilePic();
            isNewPhotoSelected = false;
            isNewPhotoDisplay = false;

            File root = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
            // This local file shadows the field and always points to the camera's temporary
            // Profile.jpg, so only that temporary file is deleted; a picked gallery image is left
            // untouched.
            File file = new File(root.getPath() + File.separator + "Profile.jpg");
            if (file.exists())
                file.delete();

        } else showToast(mActivity.getString(R.string.error_save_profile_picture));
    }
}
