/*
 * Shows a contact form along with help details read from stored preferences, and sends a validated
 * form through the presenter. init creates the presenter, applies theme colours and loads the help
 * address, e-mail and toll number, which decide which detail blocks stay visible. Submitting runs
 * the field checks in order. Only when all of them pass are the four inputs copied into fields and
 * handed to contactUs. The presenter reports back through showSuccessDialog, whose confirm button
 * pops the back stack, and tapping the number opens the dialer with it.
 */
package com.welbevik.india.ui.contactus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbevik.india.R;
import com.welbevik.india.listeners.OnDialogClickListener;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.EmailValidator;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.utility.Utils;

public class ContactUsFragment extends BaseFragment<ContactusContract.ContactusPresenter>
      implements ContactusContract.ContactusView {

  /**
   * Allows an optional leading plus, then 10 to 15 digits or hyphens and nothing else.
   * "+12-34567-89012" passes with 14 characters after the plus, while "12345" or any number
   * containing spaces fails.
   */
  public static final String PHONE_VALIDATOR = "^[+]?[0-9\\-]{10,15}$";

  @BindView(R.id.contact_us_et_full_name)
  EditText etFullName;

  @BindView(R.id.contact_us_et_email)
  EditText etEmailId;

  @BindView(R.id.contact_us_et_telephone)
  EditText etTelephone;

  @BindView(R.id.contact_us_et_comment)
  EditText etComment;

  @BindView(R.id.contact_us_btn_submit)
  LinearLayout btnSubmit;

  @BindView(R.id.fragment_offer_btn_back)
  ImageView btnBack;

  @BindView(R.id.tvContactUs)
  TextView tvContactUs;

  @BindView(R.id.contact_us_tv_address)
  TextView tvContactUsAddress;

  @BindView(R.id.contact_us_tv_email)
  TextView tvContactUsEmail;

  @BindView(R.id.contact_us_tv_contact_no)
  TextView tvContactUsContactNo;
  
  /**
   * Holds the underlined number both for display and for the dial URI. It stays null when no
   * number is stored.
   */
  SpannableString spannableTollNo;

  @BindView(R.id.contact_us_help_details_layout)
  LinearLayout helpDetailsLayout;

  @BindView(R.id.contact_us_help_details_address_layout)
  LinearLayout helpDetailsAddressLayout;

  @BindView(R.id.contact_us_help_details_email_layout)
  LinearLayout helpDetailsEmailLayout;

  @BindView(R.id.contact_us_help_details_contact_no_layout)
  LinearLayout helpDetailsContactNoLayout;

  UserPreferences userPreferences;
  private String fullName, emailId, telephone, comment;
  private String contactAddress, contactNumber, contactEmail;

  private AppCompatActivity mActivity;

  @Override
  protected int getContentresourceId() {
    return R.layout.fragment_contact_us;
  }

  @Override
  protected void init(Bundle savedInstanceState, View view) {

    setPresenter(new ContactusPresenter());
    mActivity = ((AppCompatActivity) getActivity());


    userPreferences = new UserPreferences(mActivity);

    ThemeUtils.setSecondaryLayoutDrawable(btnSubmit);
    ThemeUtils.setImageDrawableColor(btnBack, 0);
    ThemeUtils.setTextColor(tvContactUs);

    contactAddress = userPreferences.getHelpAdderess();
    contactEmail = userPreferences.getHelpEmail();
    contactNumber = userPreferences.getHelpToll();

    showContactUsDetails();

  }

  /**
   * The stored values must be non-null, since each one is compared with equals. The outer block
   * hides only when all three values are empty, and each inner block hides when its own value is
   * empty.
   */
  private void showContactUsDetails() {
    if(contactNumber.equals("") && contactAddress.equals("") && contactEmail.equals("")){
      helpDetailsLayout.setVisibility(View.GONE);
    }

    if(contactAddress.equals("")) {
      helpDetailsAddressLayout.setVisibility(View.GONE);
    }
      if(contactEmail.equals("")){
      helpDetailsEmailLayout.setVisibility(View.GONE);
    }
      if(contactNumber.equals("")){
      helpDetailsContactNoLayout.setVisibility(View.GONE);
    }

    tvContactUsAddress.setText(contactAddress);
    tvContactUsEmail.setText(contactEmail);
    
    if(!contactNumber.isEmpty()) {
      // Spaces are stripped before underlining, so a stored "1800 123 456" shows and dials as
      // "1800123456".
      String tollNumber = contactNumber.replace(" ", "");
      spannableTollNo = new SpannableString(tollNumber);
      spannableTollNo.setSpan(new UnderlineSpan(), 0, spannableTollNo.length(), 0);

      tvContactUsContactNo.setText(spannableTollNo);
    }

  }

  @OnClick(R.id.contact_us_tv_contact_no)
  void callToHelp(){
    Intent intent = new Intent(Intent.ACTION_DIAL);
    // Concatenation uses the span's plain text, giving for example "tel:1800123456". ACTION_DIAL
    // opens the dialer without placing the call.
    intent.setData(Uri.parse("tel:" + spannableTollNo));
    startActivity(intent);
  }

  @OnClick(R.id.fragment_offer_btn_back)
  void goBack() {
    Utils.hideKeyboard(mActivity);
    mActivity.onBackPressed();
  }

  @OnClick(R.id.contact_us_btn_submit)
  void clickSubmit() {
    Utils.hideKeyboard(mActivity);
    if (isValidateData()) {
      getPresenter().contactUs(fullName, emailId, telephone, comment);
    }
  }

  /**
   * Checks run top to bottom and stop at the first failure, which gets the error text and the
   * focus. A field counts as blank when it is empty after trimming, but the e-mail and phone
   * patterns test the untrimmed text, and the stored values are untrimmed too.
   */
  private boolean isValidateData() {
    if (etFullName.getText().toString().trim().isEmpty() || etFullName.length() <= 0) {
      etFullName.setError(getString(R.string.required_full_name));
      etFullName.requestFocus();
      return false;
    } else if (etEmailId.getText().toString().trim().isEmpty() || etEmailId.length() <= 0) {
      etEmailId.setError(getString(R.string.required_email));
      etEmailId.requestFocus();
      return false;
    } else if (!EmailValidator.isValidEmail(etEmailId.getText().toString())) {
      etEmailId.setError(getString(R.string.required_valid_email));
      etEmailId.requestFocus();
      return false;
    } else if (etTelephone.getText().toString().trim().isEmpty() || etTelephone.length() <= 0) {
      etTelephone.setError(getString(R.string.required_telephone_number));
      etTelephone.requestFocus();
      return false;
    } else if (!etTelephone.getText().toString().matches(PHONE_VALIDATOR)) {
      etTelephone.setError(getString(R.string.proper_telephone_number));
      etTelephone.requestFocus();
      return false;
    } else if (etComment.getText().toString().trim().isEmpty() || etComment.length() <= 0) {
      etComment.setError(getString(R.string.required_comment));
      etComment.requestFocus();
      return false;
    } else {
      // These fields are written only here, so contactUs always receives values from a passing
      // check.
      fullName = etFullName.getText().toString();
      emailId = etEmailId.getText().toString();
      telephone = etTelephone.getText().toString();
      comment = etComment.getText().toString();
    }

    return true;
  }


  @Override
  public void showSuccessDialog(String msg) {
    DialogUtils.showSingleCallBackAlertDialog(
          mActivity,
          getString(R.string.thank_you),
          msg,
          "success",
          new OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
              // Confirming the thank-you dialog leaves the screen by popping the back stack; the
              // negative callback does nothing.
              mActivity.getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onNegativeClick() {

            }
          }
    );
  }
}
