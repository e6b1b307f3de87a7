/*
 * Runs the screen where a customer asks to return items from one order. init reads the customer
 * name, email and order ids from the arguments and asks the presenter for the return details.
 * setupReturnResponse then fills the address header and builds one row per product, each with a
 * checkbox and reason, condition and resolution spinners whose choices are written straight into
 * that product's model. The user can also edit the return address in an inline form, attach camera
 * or picked images to selectedImageList, and submit. submitData checks the products and the policy
 * box before handing everything to the presenter, whose callbacks update this view.
 */
package com.welbevik.india.ui.createreturn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelCountry;
import com.welbevik.india.pojo.ModelRegion;
import com.welbevik.india.pojo.ModelReturnAddress;
import com.welbevik.india.pojo.ModelReturnDetails;
import com.welbevik.india.pojo.ModelReturnProducts;
import com.welbevik.india.pojo.ModelReturnQuery;
import com.welbevik.india.pojo.ModelSelectedImage;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.searchableSpinner.ModelKeyValue;
import com.welbevik.india.searchableSpinner.SearchableSpinner;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.ui.orderdetail.OrderDetailsFragment;
import com.welbevik.india.ui.returnpolicy.ReturnPolicyFragment;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.FragmentUtils;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.ListSingleDialog;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

/**
 * The presenter is created in init, so every getPresenter call here assumes init has already run.
 */
public class CreateReturnFragment extends BaseFragment<CreateReturnContract.ReturnProductPresenter>
        implements CreateReturnContract.ReturnProductView {

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.tvReturnDetail)
    TextView tvReturnDetail;
    @BindView(R.id.return_details_customer_name)
    TextView tvCustName;
    @BindView(R.id.return_details_customer_email)
    TextView tvCustEmail;
    @BindView(R.id.return_details_customer_address_name)
    TextView tvCusAddressName;
    @BindView(R.id.return_details_customer_address_city)
    TextView tvCity;
    @BindView(R.id.return_details_customer_address_country)
    TextView tvCountry;
    @BindView(R.id.return_details_customer_customer_mobile)
    TextView tvMobile;
    @BindView(R.id.return_details_customer_address_region)
    TextView tvRegion;
    @BindView(R.id.return_details_customer_address_postal_code)
    TextView tvPostalCode;
    @BindView(R.id.return_details_customer_address_street)
    TextView tvStreet;
    @BindView(R.id.submitRequestLayout)
    LinearLayout submitRequestLayout;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.fragment_return_details_container_product_list)
    LinearLayout productContainer;
    @BindView(R.id.agreeLayout)
    LinearLayout agreeLayout;
    @BindView(R.id.fragment_my_order_details_btn_back)
    ImageView ivBack;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.searchable_spinner)
    SearchableSpinner searchableSpinner;
    // for Customer Address
    @BindView(R.id.first_name_address)
    EditText etFName;
    @BindView(R.id.last_name_address)
    EditText etLName;
    @BindView(R.id.street_address)
    EditText etStreet;
    @BindView(R.id.country_address)
    TextView tvCustomerCountry;
    @BindView(R.id.region_address)
    EditText etRegion;
    @BindView(R.id.city_address)
    EditText etCity;
    @BindView(R.id.postcode_address)
    EditText etPostalCode;
    @BindView(R.id.telephone_address)
    EditText etTelephone;
    @BindView(R.id.customerAddressLayout)
    LinearLayout customerAddressLayout;
    @BindView(R.id.tvSelectImage)
    TextView tvSelectImage;
    @BindView(R.id.selectedImageName)
    TextView selectedImageName;
    @BindView(R.id.selected_image_container)
    LinearLayout selectedImageContainer;
    @BindView(R.id.billing_page_btn_save_address)
    LinearLayout saveAddress;


    /**
     * Starts as an empty model in init and is replaced in setupReturnResponse; until then,
     * saveAddress, submitData and goToReturnPolicy read whatever a freshly constructed
     * ModelReturnDetails holds.
     */
    ModelReturnDetails modelReturnDetails;
    AppCompatActivity mActivity;
    /**
     * Copied from the fragment arguments; a key that is absent leaves its field null. entityId is
     * sent with every presenter request and passed on to the order details screen.
     */
    String incrementId, entityId, custEmail, custName;
    /**
     * Holds the file name and URI of the camera shot that is in progress, from startCamaraIntent
     * until onActivityResult copies them into a new entry, so the next capture can overwrite it.
     */
    ModelSelectedImage modelSelectedImage;
    String imageBase64 = "";


    /**
     * Replaced as a whole by setCountyAl; clickCountryEt uses it as a cache and fetches only while
     * it is empty.
     */
    private ArrayList<ModelCountry> countryAL;
    /**
     * Cleared and refilled in place by setRegion, so this one list instance lasts for the
     * fragment's lifetime.
     */
    private ArrayList<ModelRegion> regionAL;
    /**
     * Set to false when the last region fetch returned nothing. clickRegionEt then stops
     * requesting regions until a new fetch succeeds.
     */
    private boolean isRegionAvailable = true;
    /**
     * Images to attach, in the order they were added; they are copied into modelReturnDetails only
     * when submitData runs.
     */
    ArrayList<ModelSelectedImage> selectedImageList;


    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_return_product;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setPresenter(new CreateReturnPresenter());
        mActivity = (AppCompatActivity) getActivity();
        modelReturnDetails = new ModelReturnDetails();
        modelSelectedImage = new ModelSelectedImage();
        countryAL = new ArrayList<>();
        regionAL = new ArrayList<>();
        selectedImageList = new ArrayList<>();
        manageTheme();

        // A key is copied only when its value is non-null, so a missing key keeps the field at
        // null.
        if (getArguments() != null) {
            if (getArguments().getString("customer_name") != null)
                custName = getArguments().getString("customer_name");

            if (getArguments().getString("customer_email") != null)
                custEmail = getArguments().getString("customer_email");

            if (getArguments().getString("entity_id") != null)
                entityId = getArguments().getString("entity_id");

            if (getArguments().getString("increment_id") != null)
                incrementId = getArguments().getString("increment_id");
        }

        tvReturnDetail.setText("Return for Order #" + incrementId);
        // A loading dialog covers the screen while the presenter fetches the return details for
        // entityId; the answer arrives in setupReturnResponse.
        showProgressDialog(getString(R.string.loading), false);
        getPresenter().getReturnProduct(entityId);
    }

    private void manageTheme() {
        ThemeUtils.setTextColor(tvReturnDetail);
        ThemeUtils.setTextColor(tvEdit);
        ThemeUtils.setImageDrawableColor(ivBack, 0);

        ThemeUtils.setSecondaryLayoutDrawable(submitRequestLayout);
        ThemeUtils.setSecondaryLayoutDrawable(saveAddress);
        ThemeUtils.manageCheckboxTheme(cbAgree);
        // OR-ing in the underline flag keeps the paint flags already set and adds underlining, so
        // the policy text reads as a link.
        tvAgree.setPaintFlags(tvAgree.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ThemeUtils.setTextColor(tvAgree);
    }


    /**
     * Opens the policy screen with the terms URL from the loaded return details under the key
     * "policy_url".
     */
    @OnClick(R.id.tvAgree)
    void goToReturnPolicy() {

        Fragment fragment = new ReturnPolicyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("policy_url", modelReturnDetails.getTermsUrl());
        fragment.setArguments(bundle);
        FragmentUtils.replaceFragment(mActivity, fragment, "Return Policy");
    }


    /**
     * While the address form is open, back only closes it and restores the title, so it takes a
     * second press to leave the screen. Unlike editProduct, this does not clear the form fields.
     */
    @OnClick(R.id.fragment_my_order_details_btn_back)
    public void goBack() {

        if (customerAddressLayout.getVisibility() == View.VISIBLE) {
            tvReturnDetail.setText("Return for Order #" + incrementId);
            customerAddressLayout.setVisibility(View.GONE);
        } else mActivity.onBackPressed();
    }


    /**
     * Writes the edited fields into the existing address object and sends it. The region and
     * country ids come from view tags set by the searchable spinner. If no selection was ever
     * made, the missing tag is sent as an empty id.
     */
    @OnClick(R.id.billing_page_btn_save_address)
    void saveAddress() {
        showProgressDialog(getString(R.string.loading), false);

        // The edited values are written into the address object that modelReturnDetails already
        // holds, so the change lands there at once, before the server answers.
        // setupSaveAddressResponse later swaps in the address the server returns.
        ModelReturnAddress modelReturnAddress = modelReturnDetails.getModelAddress();
        modelReturnAddress.setLastName(etLName.getText().toString());
        modelReturnAddress.setFirstName(etFName.getText().toString());
        modelReturnAddress.setCity(etCity.getText().toString());
        modelReturnAddress.setPostalCode(etPostalCode.getText().toString());
        modelReturnAddress.setTelephone(etTelephone.getText().toString());
        modelReturnAddress.setCountry(tvCustomerCountry.getText().toString());
        modelReturnAddress.setRegion(etRegion.getText().toString());
        modelReturnAddress.setStreet(etStreet.getText().toString());
        modelReturnAddress.setRegionId(Objects.toString(etRegion.getTag(), ""));
        modelReturnAddress.setCountryId(Objects.toString(tvCustomerCountry.getTag(), ""));

        getPresenter().saveCustomerReturnAddress(entityId, modelReturnAddress);
    }

    /**
     * Clears any error on the country field first. It opens the country spinner from the cached
     * list, or, if the list is still empty, asks the presenter for it and shows a toast; the list
     * arrives through setCountyAl.
     */
    @OnClick(R.id.country_address)
    void clickCountryEt() {
        Functions.hideKeyboard(getActivity());
        if (tvCustomerCountry.getError() != null) tvCustomerCountry.setError(null);

        if (!countryAL.isEmpty())
            showSearchableSpinner(false, true);
        else {
            getPresenter().getCountryList(true);
            showToast(getString(R.string.loading_country_list));
        }
    }

    /**
     * Returning false leaves the touch event unconsumed, so the view's own handling, including its
     * click listener, still runs.
     */
    @OnTouch(R.id.country_address)
    public boolean onTouch() {
        clickCountryEt();
        return false;
    }

    /**
     * Runs on focus gain only, so leaving the region field does not open the spinner.
     */
    @OnFocusChange(R.id.region_address)
    public void onFocusChange() {
        if (etRegion.hasFocus()) {
            clickRegionEt();
        }
    }

    /**
     * Checks in order: a cached region list opens the spinner. With no country chosen (empty text
     * or no id tag), it fetches the country list. Otherwise it fetches regions for the tagged
     * country, but only if the last fetch was not empty. For example, right after fillAddressData
     * the country text is set but its tag may still be null, so a tap on region asks for countries
     * rather than regions.
     */
    @OnClick(R.id.region_address)
    void clickRegionEt() {

        if (!regionAL.isEmpty())
            showSearchableSpinner(true, true);
        else {
            if (tvCustomerCountry.length() == 0 || tvCustomerCountry.getTag() == null)
                getPresenter().getCountryList(true);
            else if (isRegionAvailable) {
                // The tag is set whenever a country is picked from the spinner.
                String countryId = String.valueOf(tvCustomerCountry.getTag());
                getPresenter().getRegionList(countryId, "", false, true);
            }
        }
    }

    /**
     * Toggles the inline address form. Opening it fills the fields from the current address;
     * closing it empties them. clearData resets text only, so country and region id tags from
     * earlier spinner picks stay in place.
     */
    @OnClick(R.id.tvEdit)
    void editProduct() {
        if (customerAddressLayout.getVisibility() == View.VISIBLE) {
            tvReturnDetail.setText("Return for Order #" + incrementId);
            customerAddressLayout.setVisibility(View.GONE);

            clearData();
        } else {
            tvReturnDetail.setText("Edit Address");
            customerAddressLayout.setVisibility(View.VISIBLE);

            fillAddressData();
        }
    }

    /**
     * The returned address is applied only if the form is still open. If the user closed the form
     * before the response came, it is dropped and modelReturnDetails keeps the locally edited
     * object.
     */
    @Override
    public void setupSaveAddressResponse(ModelReturnAddress modelReturnAddress) {
        if (customerAddressLayout.getVisibility() == View.VISIBLE) {
            tvReturnDetail.setText("Return for Order #" + incrementId);
            customerAddressLayout.setVisibility(View.GONE);

            modelReturnDetails.setModelAddress(modelReturnAddress);
            setupAddress(modelReturnAddress);
        }
    }

    /**
     * Copies text only and leaves the view tags alone, so saveAddress sends the ids from earlier
     * spinner picks, or empty ids if none were made.
     */
    private void fillAddressData() {

        etFName.setText(modelReturnDetails.getModelAddress().getFirstName());
        etLName.setText(modelReturnDetails.getModelAddress().getLastName());
        etTelephone.setText(modelReturnDetails.getModelAddress().getTelephone());
        etStreet.setText(modelReturnDetails.getModelAddress().getStreet());

        etCity.setText(modelReturnDetails.getModelAddress().getCity());
        etPostalCode.setText(modelReturnDetails.getModelAddress().getPostalCode());
        etRegion.setText(modelReturnDetails.getModelAddress().getRegion());
        tvCustomerCountry.setText(modelReturnDetails.getModelAddress().getCountry());
    }

    private void clearData() {
        etFName.setText("");
        etLName.setText("");
        etTelephone.setText("");
        etStreet.setText("");

        etCity.setText("");
        etPostalCode.setText("");
        etRegion.setText("");
        tvCustomerCountry.setText("");
    }

    /**
     * Checks three things before sending: at least one product is ticked, every ticked product has
     * a reason, and, when a terms URL exists, the policy box is checked. For example, with two
     * ticked products where only the first has a reason, the toast "Please select reason" appears
     * and nothing is sent.
     */
    @OnClick(R.id.submitRequestLayout)
    void submitData() {

        boolean active = false;
        ArrayList<ModelReturnProducts> productsAl = modelReturnDetails.getProductsAl();
        // Scans the whole list; any single active product is enough to pass the first check.
        for (int i = 0; i < productsAl.size(); i++) {
            if (productsAl.get(i).isActive()) active = true;
        }

        if (active) {
            for (int i = 0; i < productsAl.size(); i++) {
                ModelReturnProducts productsModel = productsAl.get(i);

                if (productsModel.isActive()) {
                    if (!productsModel.isReasonSelected()) {
                        showToast("Please select reason");
                        return;
                    }
                }
            }

            // The image list is attached only now, so adding or removing images before submitting
            // changes what is sent.
            modelReturnDetails.setSelectedImagesAl(selectedImageList);
            Utils.hideKeyboard(mActivity);
            // The agreement row is shown only when the terms URL is non-empty (see
            // setupReturnResponse), so the checkbox is required only then. Without terms, the
            // box's current state is sent unchecked by this method.
            if (!modelReturnDetails.getTermsUrl().isEmpty()) {
                if (!cbAgree.isChecked()) {
                    showToast("Please agree to return policy.");
                    return;
                }
                getPresenter().submitRMA(entityId, etComment.getText().toString(),
                        cbAgree.isChecked(), modelReturnDetails.getProductsAl(), modelReturnDetails.getSelectedImagesAl());
            } else {
                getPresenter().submitRMA(entityId, etComment.getText().toString(),
                        cbAgree.isChecked(), modelReturnDetails.getProductsAl(), modelReturnDetails.getSelectedImagesAl());
            }
        } else {
            showToast("Pleases select one item to return");
        }
    }

    /**
     * Clears the shown image name and opens ListSingleDialog in the full-screen app style, with
     * "fromProfile" set to false.
     */
    @OnClick(R.id.tvSelectImage)
    void chooseFile() {
        selectedImageName.setText("");
        FragmentManager fm = getFragmentManager();
        ListSingleDialog listSingleDialog = new ListSingleDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromProfile", false);
        listSingleDialog.setArguments(bundle);
        listSingleDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        listSingleDialog.show(Objects.requireNonNull(fm), "SingleSelectionDialog");

    }

    /**
     * Starts the camera at once if permission is already held. Otherwise it asks through
     * PermissionManager: a grant starts the camera, a permanent denial shows the settings
     * snackbar, and the ask-again callback shows a rationale dialog. A plain denial does nothing
     * further.
     */
    public void askForCameraPermission() {
        boolean isGranted = PermissionUtils.isGranted(getActivity(), PermissionEnum.CAMERA);
        if (isGranted) {
            startCamaraIntent();
        } else {
            PermissionManager.Builder().permission(PermissionEnum.CAMERA)
                    .callback(new FullCallback() {
                        @Override
                        public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {
                            if (permissionsGranted.size() > 0)
                                startCamaraIntent();
                            else if (permissionsDeniedForever.size() > 0)
                                showDialogDeniedForever();
                        }
                    })
                    .askAgain(true)
                    .askAgainCallback(new AskAgainCallback() {
                        @Override
                        public void showRequestPermission(AskAgainCallback.UserResponse response) {
                            showCameraPermissionDialog(response);
                        }
                    })
                    .ask(mActivity);
        }
    }

    /**
     * The action label is wrapped in an HTML font tag so it shows in the theme color from
     * preferences; tapping the action opens the app's settings page.
     */
    public void showDialogDeniedForever() {
        String permissionsDeniedText = "<font color='" + getPreference().getThemeColor() + "'>" + mActivity.getString(R.string.open) + "</font>";
        final Snackbar snackbar = Snackbar.make(rootLayout, mActivity.getString(R.string.open_settings), Snackbar.LENGTH_LONG).setAction(Html.fromHtml(permissionsDeniedText), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSettings();
            }
        });
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
            }
        });
        snackbar.show();
    }

    /**
     * Passes the library's response object into the dialog, so the user's answer there goes back
     * to the permission library's ask-again flow.
     */
    public void showCameraPermissionDialog(final AskAgainCallback.UserResponse response) {
        DialogUtils.showAskAgainPermissionDialog(mActivity, getString(R.string.camera_per_required), getString(R.string.app_name) + getString(R.string.camera_per_message), response);
    }

    /**
     * Opens this app's system details page, matching it by package name. The result comes back
     * under request code 112, which onActivityResult handles.
     */
    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 112);
    }

    /**
     * The photo file lives in the app's internal files directory and is shared with the camera
     * through a FileProvider URI. Its authority is the package name plus ".fileprovider", so it
     * must match the provider declared for the app. The name and URI are saved before launch
     * because the RC_IMAGE_CAPTURE branch of onActivityResult reads them from modelSelectedImage
     * rather than from the returned intent.
     */
    private void startCamaraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String fileName = "TIF_" + Functions.getRandomIntNo(0, 999999) + ".jpg";
        File photo = new File(mActivity.getFilesDir(), fileName);
        Uri imageUri = FileProvider.getUriForFile(mActivity, mActivity.getApplicationContext().getPackageName() + ".fileprovider", photo);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, "1");
        modelSelectedImage.setFileName(fileName);
        modelSelectedImage.setImageUri(imageUri);

        startActivityForResult(takePictureIntent, Constants.RC_IMAGE_CAPTURE);
    }

    /**
     * Handles three request codes: a picked image, a camera capture, and a return from the
     * settings page (112). Each accepted image is appended to selectedImageList and the thumbnail
     * rows are rebuilt.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The picked image needs RESULT_OK and a non-null data URI. Its display name is made
            // up from a random number, not taken from the picked file.
            case Constants.RC_IMAGE_PICKER:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getData() != null) {
                        ModelSelectedImage modelSelectedImage = new ModelSelectedImage();
                        modelSelectedImage.setFileName("TIF_" + Functions.getRandomIntNo(100000, 999999) + ".jpg");
                        modelSelectedImage.setImageUri(data.getData());

                        selectedImageList.add(modelSelectedImage);

                        setUpReturnImagesContainer();
                    }
                }
                break;

            // Coming back from the settings page reopens the selection dialog whatever the result
            // code is.
            case 112:
                FragmentManager fm = getFragmentManager();
                ListSingleDialog listSingleDialog = new ListSingleDialog();
                listSingleDialog.show(Objects.requireNonNull(fm), "SingleSelectionDialog");
                break;

            // A fresh object is added, so the next capture can overwrite the pending name and URI
            // without changing this entry.
            case Constants.RC_IMAGE_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    ModelSelectedImage modelSelectedImage = new ModelSelectedImage();
                    modelSelectedImage.setFileName(this.modelSelectedImage.getFileName());
                    modelSelectedImage.setImageUri(this.modelSelectedImage.getImageUri());

                    selectedImageList.add(modelSelectedImage);
                    setUpReturnImagesContainer();
                }
                break;
        }
    }

    /**
     * Replaces the working model with the server's details. The customer name and email still come
     * from the fragment arguments, not from this response.
     */
    @Override
    public void setupReturnResponse(ModelReturnDetails modelReturnDetails) {
        this.modelReturnDetails = modelReturnDetails;
        ModelReturnAddress modelReturnAddress = modelReturnDetails.getModelAddress();

        tvCustName.setText(custName);
        tvCustEmail.setText(custEmail);
        if (!modelReturnDetails.getTermsUrl().isEmpty()) agreeLayout.setVisibility(View.VISIBLE);
        else agreeLayout.setVisibility(View.GONE);

        setupAddress(modelReturnAddress);

        createProductList(modelReturnDetails.getProductsAl());
    }

    /**
     * Fills the read-only address header; the name line is the first name, a space, then the last
     * name.
     */
    private void setupAddress(ModelReturnAddress modelReturnAddress) {
        tvCity.setText(modelReturnAddress.getCity());
        tvMobile.setText(modelReturnAddress.getTelephone());
        tvCountry.setText(modelReturnAddress.getCountry());
        tvRegion.setText(modelReturnAddress.getRegion());
        tvPostalCode.setText(modelReturnAddress.getPostalCode());
        tvCusAddressName.setText(modelReturnAddress.getFirstName() + " " + modelReturnAddress.getLastName());
        tvStreet.setText(modelReturnAddress.getStreet());
    }

    /**
     * After a submission, replaces this screen with the order details for the same entityId.
     */
    @Override
    public void setUpSubmitResponse() {

        Fragment fragment = new OrderDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("entity_id", entityId);
        fragment.setArguments(bundle);
        FragmentUtils.replaceFragment(mActivity, fragment, "Order Details");
    }


    /**
     * Stores the list reference it is given in place of the one created in init.
     */
    @Override
    public void setCountyAl(ArrayList<ModelCountry> countryAL) {
        this.countryAL = countryAL;
    }

    /**
     * Does nothing unless isSingle is true. A region pick stores the key as the region field's tag
     * and the label as its text. A country pick does the same on the country field and then
     * requests that country's regions right away. The result goes to setRegion, which clears the
     * region and reopens this spinner for regions.
     */
    @Override
    public void showSearchableSpinner(boolean isRegion, boolean isSingle) {

        if (!isSingle) return;
        searchableSpinner.setVisibility(View.VISIBLE);

        searchableSpinner.setMultiSelection(false);
        if (isRegion) {
            searchableSpinner.setSpinnerTitle(getString(R.string.search_by_region));
            ArrayList<ModelKeyValue> regionLIst = getPresenter().getRegionsForSpinner(regionAL);
            // An empty converted list shows a toast and returns before any data or listener is
            // set.
            if (regionLIst.isEmpty()) {
                showToast("Oops, Region not available!");
                return;
            }
            searchableSpinner.setSpinnerData(regionLIst);
        } else {
            searchableSpinner.setSpinnerTitle(getString(R.string.search_by_country));
            ArrayList<ModelKeyValue> countryLIst = getPresenter().getCountriesForSpinner(countryAL);
            if (countryLIst.isEmpty()) {
                showToast("Oops, Country not available!");
                return;
            }
            searchableSpinner.setSpinnerData(countryLIst);
        }
        if (searchableSpinner.isMultiSelection()) {
            searchableSpinner.getSelectedValues(new SearchableSpinner.OnItemsSelected() {
                @Override
                public void getSelectedValues(ArrayList<ModelKeyValue> valuesAL) {
                }
            });
        } else {
            searchableSpinner.getSelectedValue(new SearchableSpinner.OnItemSelected() {
                @Override
                public void getSelectedValue(ModelKeyValue modelKeyValues) {
                    if (isRegion) {
                        etRegion.setTag(modelKeyValues.getKey());
                        etRegion.setText(modelKeyValues.getValue());
                        showLog("Selected Region : " + modelKeyValues.getValue());
                    } else {
                        tvCustomerCountry.setTag(modelKeyValues.getKey());
                        tvCustomerCountry.setText(modelKeyValues.getValue());
                        showLog("Selected Country : " + modelKeyValues.getValue());
                        getPresenter().getRegionList(modelKeyValues.getKey(), "", false, true);
                    }
                }
            });
        }

        searchableSpinner.showSpinner();

    }

    /**
     * Copies the new regions into the existing list. A non-empty result clears the region text and
     * tag, so a region from the previous country is not sent, then opens the region spinner. An
     * empty result only clears the flag and leaves the region field as it was; for example, after
     * choosing a country with no regions, tapping the region field does nothing.
     */
    @Override
    public void setRegion(ArrayList<ModelRegion> regionAL, String countryCode, boolean isSignUp) {

        this.regionAL.clear();
        this.regionAL.addAll(regionAL);
        this.isRegionAvailable = !regionAL.isEmpty();
        if (isRegionAvailable) {
            etRegion.setTag("");
            etRegion.setText("");
            showSearchableSpinner(true, true);
        }
    }

    /**
     * Rebuilds every product row from scratch; each row's listeners write directly into that row's
     * ModelReturnProducts, which submitData later reads.
     */
    private void createProductList(ArrayList<ModelReturnProducts> returnProductsAl) {
        productContainer.removeAllViews();
        LayoutInflater layoutInflater = mActivity.getLayoutInflater();
        for (int i = 0; i < returnProductsAl.size(); i++) {
            ModelReturnProducts productsModel = returnProductsAl.get(i);
            // The placeholder has an empty id and sits at position 0, so that position means no
            // choice. It is inserted into the model's own lists, not a copy. Resolutions get no
            // placeholder.
            productsModel.getReasonsAl().add(0, new ModelReturnQuery("", "Please choose"));
            productsModel.getConditionsAl().add(0, new ModelReturnQuery("", "Please choose"));
            // Inflating against the container without attaching keeps the container's layout
            // params; the row is added explicitly at the end of the loop.
            View view = layoutInflater.inflate(R.layout.row_return_product_list, productContainer, false);
            view.setTag(productsModel);

            ImageView ivProduct = view.findViewById(R.id.ivReturnProduct);
            TextView tvProductName = view.findViewById(R.id.tvReturnProductName);
            TextView tvProductSku = view.findViewById(R.id.tvReturnProductSku);
            TextView tvIgnoreMsg = view.findViewById(R.id.tvIgnoreMsg);
            TextView tvAdditionalMsg = view.findViewById(R.id.tvAdditionalMsg);
            CheckBox cbProduct = view.findViewById(R.id.cbCheckedProduct);
            Spinner returnReasonSpinner = view.findViewById(R.id.returnReasonSpinner);
            Spinner conditionSpinner = view.findViewById(R.id.conditionSpinner);
            Spinner resolutionSpinner = view.findViewById(R.id.resolutionSpinner);
            LinearLayout returnReasonLayout = view.findViewById(R.id.returnReasonLayout);
            ThemeUtils.setTextColor(tvIgnoreMsg);
            ThemeUtils.manageCheckboxTheme(cbProduct);

            Glide.with(mActivity)
                    .setDefaultRequestOptions(Utils.getRequestOptions())
                    .load(productsModel.getImage())
                    .thumbnail(0.1f)
                    .into(ivProduct);
            tvProductName.setText(productsModel.getName());
            tvProductSku.setText(productsModel.getSku());
            tvIgnoreMsg.setText(productsModel.getIgnoreMsg());

            // Ignored products lose their checkbox and show their message, so they cannot be
            // ticked here.
            if (productsModel.isIgnore()) {
                cbProduct.setVisibility(View.GONE);
                tvIgnoreMsg.setVisibility(View.VISIBLE);
            } else {
                cbProduct.setVisibility(View.VISIBLE);
                tvIgnoreMsg.setVisibility(View.GONE);
            }
            // The resolution defaults to the first entry, so each product needs at least one
            // resolution; an empty list makes get(0) throw.
            productsModel.setSelectedResolutionId((productsModel.getResolutionsAl().get(0).getId()));

            returnReasonSpinner.setAdapter(new CustomSpinnerAdapter(mActivity, productsModel.getReasonsAl()));
            final int finalIndex = i;
            // returnProductsAl.get(finalIndex) is the same object as productsModel. Position 0
            // clears reasonSelected. Any other position records the reason id and sets
            // reasonSelected only when the id changes. For example, picking a reason with id "x"
            // stores "x" and sets true; going back to position 0 sets false but leaves "x" stored.
            returnReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    ModelReturnQuery modelType = productsModel.getReasonsAl().get(position);
                    if (position != 0) {
                        if (modelType.getId().isEmpty())
                            tvAdditionalMsg.setVisibility(View.GONE);
                        else
                            tvAdditionalMsg.setVisibility(View.VISIBLE);

                        if (!productsModel.getSelectedReasonId().equals(modelType.getId())) {
                            productsModel.setSelectedReasonId(modelType.getId());
                            returnProductsAl.get(finalIndex).setReasonSelected(true);
                        }

                    } else {
                        returnProductsAl.get(finalIndex).setReasonSelected(false);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Every selection overwrites the resolution id, including the spinner's initial
            // callback, which reports the first item.
            resolutionSpinner.setAdapter(new CustomSpinnerAdapter(mActivity, productsModel.getResolutionsAl()));
            resolutionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    ModelReturnQuery modelType = productsModel.getResolutionsAl().get(position);
                    productsModel.setSelectedResolutionId(modelType.getId());


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            conditionSpinner.setAdapter(new CustomSpinnerAdapter(mActivity, productsModel.getConditionsAl()));
            // Choosing the placeholder stores its empty id, so a condition can be reset to no
            // choice.
            conditionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    ModelReturnQuery modelReturnQuery = productsModel.getConditionsAl().get(position);
                    if (!productsModel.getSelectedConditionId().equals(modelReturnQuery.getId())) {
                        productsModel.setSelectedConditionId(modelReturnQuery.getId());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {


                }
            });

            // The active flag is what submitData checks; ticking a product also reveals its
            // reason, condition and resolution controls.
            cbProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        productsModel.setActive(true);
                        returnReasonLayout.setVisibility(View.VISIBLE);
                    } else {
                        productsModel.setActive(false);
                        returnReasonLayout.setVisibility(View.GONE);
                    }
                }
            });

            productContainer.addView(view);
        }
    }

    /**
     * Always shows the server's message. Only when the status is successful does it press back
     * twice.
     */
    @Override
    public void requestSubmitted(ModelStatus status) {
        showToast(status.getMessage());
        if (status.isStatus()) {
            mActivity.onBackPressed();
            mActivity.onBackPressed();
        }
    }

    /**
     * Rebuilds all rows from selectedImageList. The container is hidden first and made visible
     * only inside the loop, so it stays hidden once the list is empty. Each remove button holds
     * its index from this build, and the rebuild after each removal renumbers the rows. For
     * example, removing index 0 of three images leaves two rows, numbered 0 and 1.
     */
    private void setUpReturnImagesContainer() {
        LayoutInflater layoutInflater = mActivity.getLayoutInflater();
        View view;
        if (selectedImageContainer.getChildCount() > 0) {
            selectedImageContainer.removeAllViews();
            selectedImageContainer.setVisibility(View.GONE);
        }
        for (int i = 0; i < selectedImageList.size(); i++) {
            // With a null parent, the row's root layout params from its XML are not applied when
            // it is added to the container.
            view = layoutInflater.inflate(R.layout.row_return_selected_image, null, false);
            TextView imageFileName = view.findViewById(R.id.image_file_name);
            ImageView selectedImageFile = view.findViewById(R.id.selected_image_iv);
            ImageView removeImage = view.findViewById(R.id.remove_image);
            final int finalIndex = i;
            removeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedImageList.remove(finalIndex);
                    setUpReturnImagesContainer();
                }
            });
            Glide.with(mActivity)
                    .load(selectedImageList.get(i).getImageUri())
                    .into(selectedImageFile);
            imageFileName.setText(selectedImageList.get(i).getFileName());
            selectedImageContainer.addView(view);
            selectedImageContainer.setVisibility(View.VISIBLE);
        }
    }
}
