/*
 * Lets the shopper pick billing and shipping addresses during checkout from a list of saved
 * addresses, or fill in a form to add or edit one. The form can also be filled from a map screen.
 * init creates the presenter and requests the country list and the saved addresses. The
 * presenter's results come back through the overridden view methods such as setAddress,
 * notifyAddressList, setCountyAl and setRegion. Country and region are picked with a searchable
 * spinner, and picking a country requests that country's regions. Proceeding turns the flagged
 * addresses into strings, stores them in preferences and asks the hosting CheckoutActivity to
 * update.
 */
package com.welbevik.india.ui.checkoutbillingaddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTouch;

import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelAddress;
import com.welbevik.india.pojo.ModelCountry;
import com.welbevik.india.pojo.ModelMapAddress;
import com.welbevik.india.pojo.ModelRegion;
import com.welbevik.india.searchableSpinner.ModelKeyValue;
import com.welbevik.india.searchableSpinner.SearchableSpinner;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.ui.checkout.CheckoutActivity;
import com.welbevik.india.ui.map.MapActivity;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;

import java.util.ArrayList;

/**
 * The list and the add/edit form share one screen and are shown one at a time; the add icon
 * switches between them.
 */
public class CheckoutBillingAddressFragment
        extends BaseFragment<CheckoutBillingAddressPresenter>
        implements CheckoutBillingAddressContract.CheckoutBillingAddressView {

    /**
     * Codes for the two address roles; notifyAddressList passes the same literals 0 and 1 to
     * getAddressPos.
     */
    public static final int TYPE_BILLING = 0;
    public static final int TYPE_SHIPPING = 1;
    /**
     * Request code for MapActivity; onActivityResult only reacts to results that carry this code.
     */
    private static final int RC_GET_ADDRESS = 1;
    public CustomerAddressAdapter adapter;
    /**
     * Starts empty in init(); setAddress replaces the reference, and getBillingShippingPos and
     * onBackPress read whatever list it holds.
     */
    public ArrayList<ModelAddress> alAddress;
    /**
     * -1 means no address is chosen for that role; onDetach, onDestroy and an empty address list
     * reset both to -1.
     */
    public int billingPos = -1;
    public int shippingPos = -1;
    @BindView(R.id.checkout_address_list)
    RecyclerView address_list;
    @BindView(R.id.fragment_addresses_img_add_icon)
    ImageView btnAddNewAddress;
    @BindView(R.id.checkoutfragment_my_addresses_container_address_form)
    LinearLayout containerAddNewAddressForm;
    @BindView(R.id.first_name_address)
    EditText fNameEt;
    @BindView(R.id.last_name_address)
    EditText lNameEt;
    @BindView(R.id.company_address)
    EditText companyEt;
    @BindView(R.id.telephone_address)
    EditText telephoneEt;
    @BindView(R.id.fax_address)
    EditText faxEt;
    @BindView(R.id.city_address)
    EditText cityEt;
    @BindView(R.id.street_address)
    EditText streetEt;
    @BindView(R.id.postcode_address)
    EditText postcodeEt;
    @BindView(R.id.region_address)
    EditText regionEt;

    @BindView(R.id.country_address)
    TextView countryEt;

    @BindView(R.id.fragment_my_addresses_tv_label)
    TextView tvLabel;
    @BindView(R.id.checkout_loading_progress_bar)
    ProgressBar loadingProgress;
    @BindView(R.id.billing_method_btn_proceed)
    LinearLayout btnProceed;
    /**
     * True while the form edits an existing address; it is cleared when the form is closed through
     * addNewAddress or when an update passes validation.
     */
    private boolean isUpdate = false;
    @BindView(R.id.frg_checkout_address_btn_map)
    ImageView ivOpenMap;
    @BindView(R.id.searchable_spinner)
    SearchableSpinner searchableSpinner;
    private AppCompatActivity mActivity;
    /**
     * One model, reused across saves, that getAddressDetails fills from the form; clearData resets
     * its address id and region id.
     */
    private ModelAddress addressData;
    private String email, customerId;
    /**
     * Set by setRegion; when false, clickRegionEt does not request regions, so the region is typed
     * by hand.
     */
    private boolean isRegionAvailable = true;
    private ArrayList<ModelCountry> countryAL;
    private ArrayList<ModelRegion> regionAL;
    LinearLayoutManager mLayoutManager;
    private boolean isOnlyVirtual = false;

    /**
     * Order matters: the presenter must exist before any getPresenter call, and init() must create
     * alAddress before initRecyclerView hands it to the adapter.
     */
    @Override
    protected void init(Bundle savedInstanceState, View v) {

        setPresenter(new CheckoutBillingAddressPresenter());
        mActivity = (AppCompatActivity) getActivity();
        ThemeUtils.setTextColor(tvLabel);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read from the fragment arguments and passed to every CustomerAddressAdapter created
            // here; it defaults to false when absent.
            isOnlyVirtual = bundle.getBoolean("is_only_virtual_product", false);
        }
        init();
        initRecyclerView();
        // Creates countryAL and regionAL, which clickCountryEt, clickRegionEt and addNewAddress
        // use without null checks.
        initSearchableSpinnerLayout();
        // Countries are requested up front so the country picker can usually open without waiting.
        getPresenter().getCountryList(false);
        // For a guest, email and customerId stay null unless setEmail supplies an email; both are
        // passed to getBillingShippingDetails.
        if (getPreference().isLoggedIn()) {
            email = getPreference().getEmailId();
            customerId = getPreference().getCustomerId();
        }
        // fetch all saved addresses and set data to view
        getPresenter().getAllAddresses();

    }

    /**
     * Setup Recycler View
     */
    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mActivity);
        address_list.setLayoutManager(mLayoutManager);
        // The adapter is built over the empty initial list; notifyAddressList later swaps in a new
        // adapter with the loaded addresses.
        adapter = new CustomerAddressAdapter(alAddress, mActivity, this, isOnlyVirtual);
        address_list.setAdapter(adapter);
    }

    /**
     * Returning false leaves the touch unconsumed, so the view's normal click handling still runs.
     */
    @OnTouch(R.id.country_address)
    public boolean onTouch() {
        clickCountryEt();
        return false;
    }

    @OnFocusChange(R.id.region_address)
    public void onFocusChange() {
        // Acts only when the field gains focus, so leaving the region field does not reopen the
        // picker.
        if (regionEt.hasFocus()) {
            clickRegionEt();
        }
    }

    @OnClick(R.id.frg_checkout_address_btn_map)
    void fetchResultFromMap() {
        Intent i1 = new Intent(getContext(), MapActivity.class);
        startActivityForResult(i1, RC_GET_ADDRESS);
    }

    /**
     * Positions are recomputed from the isBilling/isShipping flags before checking, so any
     * selection made in the list is picked up; a role with no flagged address and a stored value
     * of -1 produces its toast.
     */
    @OnClick(R.id.billing_method_btn_proceed)
    void proceedToCheckout() {
        if (mActivity != null) {
            showLog("Before Billing POS : " + billingPos + "\tShipping POS : " + shippingPos);
            getBillingShippingPos();
            showLog("After Billing POS : " + billingPos + "\tShipping POS : " + shippingPos);
            if (billingPos == -1) {
                showToast(getString(R.string.select_billing_address));
            } else if (shippingPos == -1) {
                showToast(getString(R.string.select_shipping_address));
            } else {
                // Both strings are stored in preferences; onBackPress later treats a non-empty
                // stored billing address as proof that a choice was made.
                String strBilling = getPresenter().getBillingShippingDetails(billingPos, alAddress, email, customerId);
                String strShipping = getPresenter().getBillingShippingDetails(shippingPos, alAddress, email, customerId);
                getPreference().setBillingAddress(strBilling);
                getPreference().setShippingAddress(strShipping);

                // The type is checked on getActivity(), but the call is made on the cached
                // mActivity, which is the same host.
                if (getActivity() instanceof CheckoutActivity) {
                    ((CheckoutActivity) mActivity).updateAddress();
                }
            }
        }
    }

    /**
     * Method to get the position of billing and shipping address among all listed address
     */
    private void getBillingShippingPos() {
        for (int i = 0; i < alAddress.size(); i++) {
            ModelAddress address = alAddress.get(i);
            if (address.isBilling.equals("1")) {
                billingPos = i;
            }
            if (address.isShipping.equals("1")) {
                shippingPos = i;
            }
        }
    }

    @OnClick(R.id.fragment_addresses_img_add_icon)
    void addNewAddress() {
        // The fields are cleared first, so the length checks below are always true and the names
        // are refilled from preferences.
        clearData();
        // Drops the regions of the previous country so the region picker fetches fresh ones.
        regionAL.clear();

        if (containerAddNewAddressForm.getVisibility() != View.VISIBLE) {
            if (fNameEt.length() == 0) {
                fNameEt.setText(getPreference().getFirstName());
                fNameEt.requestFocus(fNameEt.length());
            }
            if (lNameEt.length() == 0) {
                lNameEt.setText(getPreference().getLastName());
                lNameEt.requestFocus(lNameEt.length());
            }

            containerAddNewAddressForm.setVisibility(View.VISIBLE);
            ivOpenMap.setVisibility(View.VISIBLE);
            ThemeUtils.setImageDrawableColor(btnAddNewAddress, R.drawable.ic_vector_clear_theme);
            address_list.setVisibility(View.GONE);
            // When setAddressData calls this with isUpdate set, the label reads as an update;
            // setAddressData then overwrites the prefilled names.
            if (isUpdate)
                tvLabel.setText(getString(R.string.update_address));
            else
                tvLabel.setText(getString(R.string.add_new_address));
            if (countryAL.isEmpty())
                getPresenter().getCountryList(false);
        } else {
            // Closing the form leaves update mode, so the next open starts a new address.
            isUpdate = false;
            Utils.hideKeyboard(mActivity);
            containerAddNewAddressForm.setVisibility(View.GONE);
            ivOpenMap.setVisibility(View.GONE);
            ThemeUtils.setImageDrawableColor(btnAddNewAddress, R.drawable.ic_vector_add);
            address_list.setVisibility(View.VISIBLE);
            tvLabel.setText(getString(R.string.my_addresses));
        }
    }

    @OnClick(R.id.country_address)
    void clickCountryEt() {
        Functions.hideKeyboard(getActivity());
        countryEt.setError(null);
        if (!countryAL.isEmpty()) {
            showSearchableSpinner(false, true);
        } else {
            getPresenter().getCountryList(true);
            showToast(getString(R.string.loading_country_list));
        }
    }

    /**
     * Reads the form into addressData before validating. In update mode isUpdate is cleared only
     * after validation passes, so a failed check keeps the form in update mode. The first argument
     * to addUpdateAddress is true only for a new address.
     */
    @OnClick(R.id.checkout_fragment_my_addresses_btn_save_address)
    void saveAddress() {
        getAddressDetails();
        if (isUpdate) {
            if (validateAddressDetails(false)) {
                isUpdate = false;
                ivOpenMap.setVisibility(View.GONE);
                ThemeUtils.setImageDrawableColor(btnAddNewAddress, R.drawable.ic_vector_clear_theme);

                getPresenter().addUpdateAddress(false, addressData);
            }
        } else if (validateAddressDetails(true)) {
            ivOpenMap.setVisibility(View.GONE);
            ThemeUtils.setImageDrawableColor(btnAddNewAddress, R.drawable.ic_vector_clear_theme);
            getPresenter().addUpdateAddress(true, addressData);
        }
    }

    /**
     * Three cases: regions already cached open the picker; with no country chosen, the country
     * list is requested; otherwise the region list for the displayed country is requested, unless
     * the last lookup found none.
     */
    @OnClick(R.id.region_address)
    void clickRegionEt() {
        if (!regionAL.isEmpty()) {
            showSearchableSpinner(true, true);
        } else if (countryEt.length() == 0) {
            getPresenter().getCountryList(true);
        } else {
            if (isRegionAvailable) {
                // The country id is looked up from the displayed country name against countryAL.
                String country_id = getPresenter().getCountryId(countryEt.getText().toString(), countryAL);
                getPresenter().getRegionList(country_id, "", false, true);
            }
        }
    }

    /**
     * Initialize required UI Variables
     */
    private void init() {
        // alAddress and addressData must exist before the adapter and the form handlers use them.
        alAddress = new ArrayList<>();
        addressData = new ModelAddress();
        loadingProgress.setVisibility(View.GONE);
        ThemeUtils.setSecondaryLayoutDrawable(btnProceed);
        ThemeUtils.setImageDrawableColor(btnAddNewAddress, 0);
        ThemeUtils.setImageDrawableColor(ivOpenMap, 0);
        if (fNameEt.length() == 0) {
            fNameEt.setText(getPreference().getFirstName());
        }
        if (lNameEt.length() == 0) {
            lNameEt.setText(getPreference().getLastName());
        }
    }

    /**
     * Method to get the address details
     */
    public void getAddressDetails() {
        if (!fNameEt.getText().toString().equals("")) {
            addressData.setFirstName(fNameEt.getText().toString());
        }
        if (!lNameEt.getText().toString().equals("")) {
            addressData.setLastName(lNameEt.getText().toString());
        }
        if (!telephoneEt.getText().toString().equals("")) {
            addressData.setTelephone(telephoneEt.getText().toString());
        }
        if (!streetEt.getText().toString().equals("")) {
            addressData.setStreet(streetEt.getText().toString());
        }
        if (!cityEt.getText().toString().equals("")) {
            addressData.setCity(cityEt.getText().toString());
        }
        if (!regionEt.getText().toString().equals("")) {
            addressData.setRegion(regionEt.getText().toString());
        }
        // The region id comes from the field's tag, which is set by the picker, by setAddressData
        // or by setRegionTag.
        if (regionEt.getTag() != null && !regionEt.getTag().toString().isEmpty()) {
            addressData.setRegionId(regionEt.getTag().toString());
        }

        if (!countryEt.getText().toString().equals("")) {
            addressData.setCountry(countryEt.getText().toString());
            // The country id is resolved from the displayed name against countryAL, not taken from
            // countryEt's tag.
            addressData.setCountryId(getPresenter().getCountryId(countryEt.getText().toString(), countryAL));
        }
        if (!postcodeEt.getText().toString().equals("")) {
            addressData.setPostalCode(postcodeEt.getText().toString());
        }
    }

    /**
     * Clear the data from the views
     */
    public void clearData() {
        fNameEt.setText("");
        lNameEt.setText("");
        companyEt.setText("");
        telephoneEt.setText("");
        faxEt.setText("");
        cityEt.setText("");
        postcodeEt.setText("");
        regionEt.setText("");
        regionEt.setTag(null);
        addressData.setRegionId("");
        countryEt.setText("");
        addressData.setAddressId("");
        telephoneEt.setText("");
        streetEt.setText("");
    }

    /**
     * Method to set the data from selected address to the updation form view
     *
     * @param address Address list of the customer
     * @param pos     Position of the clicked index for which data is to be set
     */
    public void setAddressData(ArrayList<ModelAddress> address, int pos) {
        clearData();
        isUpdate = true;
        addNewAddress();

        fNameEt.setText(address.get(pos).getFirstName());
        lNameEt.setText(address.get(pos).getLastName());
        companyEt.setText("");
        telephoneEt.setText(address.get(pos).getTelephone());
        cityEt.setText(address.get(pos).getCity());
        postcodeEt.setText(address.get(pos).getPostalCode());
        regionEt.setText(address.get(pos).getRegion());
        // The stored region id goes into the tag, so getAddressDetails sends it back unchanged
        // unless the user picks another region.
        regionEt.setTag(address.get(pos).getRegionId());
        countryEt.setText(address.get(pos).getCountry());
        addressData.setAddressId(address.get(pos).getAddressId());
        streetEt.setText(address.get(pos).getStreet());

        // If the toggle above left the form hidden, it is shown here with the list and the add
        // icon hidden.
        if (containerAddNewAddressForm.getVisibility() != View.VISIBLE) {
            containerAddNewAddressForm.setVisibility(View.VISIBLE);
            address_list.setVisibility(View.GONE);
            tvLabel.setText(getString(R.string.add_new_address));
            btnAddNewAddress.setVisibility(View.GONE);
        }
        if (countryAL.isEmpty())
            getPresenter().getCountryList(false);
    }

    /**
     * Do validation for user entered data
     *
     * @param isAdd Comes from Add or Update functionality
     * @return TRUE, if all entered information is valid
     */
    private boolean validateAddressDetails(boolean isAdd) {
        String str;
        if (isAdd) {
            str = getString(R.string.add_address);
        } else {
            str = getString(R.string.update_address);
        }
        if (fNameEt.getText().toString().trim().isEmpty()) {
            fNameEt.setError(getString(R.string.required_first_name));
            fNameEt.requestFocus();
            return false;
        }
        if (lNameEt.getText().toString().trim().isEmpty()) {
            lNameEt.setError(getString(R.string.required_last_name));
            lNameEt.requestFocus();
            return false;
        }
        if (telephoneEt.getText().toString().trim().isEmpty()) {
            telephoneEt.setError(getString(R.string.required_telephone_number));
            telephoneEt.requestFocus();
            return false;
        }
        // The pattern allows an optional leading + and then 10 to 15 digits or hyphens.
        // "+91-9876543210" passes with 13 characters after the +, and "12345" fails. The text is
        // not trimmed here, so surrounding spaces fail.
        if (!telephoneEt.getText().toString().matches("^[+]?[0-9\\-]{10,15}$")) {
            telephoneEt.setError(getString(R.string.proper_telephone_number));
            telephoneEt.requestFocus();
            return false;
        }
        if (streetEt.getText().toString().trim().isEmpty()) {
            streetEt.setError(getString(R.string.required_street));
            streetEt.requestFocus();
            return false;
        }
        if (cityEt.getText().toString().trim().isEmpty()) {
            cityEt.setError(getString(R.string.required_city));
            cityEt.requestFocus();
            return false;
        }
        if (regionEt.getText().toString().trim().isEmpty()) {
            regionEt.setError(getString(R.string.required_region));
            regionEt.requestFocus();
            return false;
        }
        if (countryEt.getText().toString().trim().isEmpty()) {
            // The country field is a TextView, so its error text is wrapped in red HTML font
            // markup.
            countryEt.setError(Html.fromHtml("<font color='red'>" + getString(R.string.required_country) + "</font>"));
            countryEt.requestFocus();
            return false;
        }
        if (postcodeEt.getText().toString().trim().isEmpty()) {
            postcodeEt.setError(getString(R.string.required_postal_code));
            postcodeEt.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Method to notify adapter about address list and set data to views
     */
    @Override
    public void notifyAddressList(ArrayList<ModelAddress> listAddress) {
        if (!(listAddress.isEmpty())) {
            ivOpenMap.setVisibility(View.GONE);
            billingPos = getPresenter().getAddressPos(0, listAddress);
            shippingPos = getPresenter().getAddressPos(1, listAddress);
            listAddress.get(billingPos).isBilling = "1";
            listAddress.get(shippingPos).isShipping = "1";
            adapter = new CustomerAddressAdapter(listAddress, mActivity, this, isOnlyVirtual);
            address_list.setAdapter(adapter);
            containerAddNewAddressForm.setVisibility(View.GONE);
            address_list.setVisibility(View.VISIBLE);
            tvLabel.setText(getString(R.string.my_addresses));
            btnAddNewAddress.setVisibility(View.VISIBLE);
        } else {
            shippingPos = -1;
            billingPos = -1;
            containerAddNewAddressForm.setVisibility(View.VISIBLE);
            address_list.setVisibility(View.GONE);
            tvLabel.setText(getString(R.string.add_new_address));
            ivOpenMap.setVisibility(View.VISIBLE);
            btnAddNewAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Update Views after completion of Add/Update call
     */
    @Override
    public void updateViewAfterAddUpdateCall() {
        containerAddNewAddressForm.setVisibility(View.GONE);
        tvLabel.setText(getString(R.string.my_addresses));
        btnAddNewAddress.setVisibility(View.VISIBLE);
        if (address_list.getVisibility() != View.VISIBLE)
            address_list.setVisibility(View.VISIBLE);
    }

    /**
     * Method to set country Id tag to the country field
     */
    @Override
    public void setCountryTag(String country_id) {
        countryEt.setTag(country_id);
    }

    @Override
    public void setRegionTag(String region_id) {
        regionEt.setTag(region_id);
    }

    @Override
    public void setCountyAl(ArrayList<ModelCountry> countyAl) {
        this.countryAL = countyAl;
    }

    /**
     * Will show or hide the views depending on calling context
     *
     * @param showList If TRUE, Displays address list else displays address form
     */
    private void toggleNewAddressVisibility(boolean showList) {
        if (showList) {
            containerAddNewAddressForm.setVisibility(View.GONE);
            address_list.setVisibility(View.VISIBLE);
            tvLabel.setText(getString(R.string.my_addresses));
            btnAddNewAddress.setVisibility(View.VISIBLE);
            ivOpenMap.setVisibility(View.GONE);
        } else {
            containerAddNewAddressForm.setVisibility(View.VISIBLE);
            address_list.setVisibility(View.GONE);
            btnAddNewAddress.setVisibility(View.GONE);
            tvLabel.setText(getString(R.string.add_new_address));
            ivOpenMap.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggle the visibility of the views on back press
     */
    public void onBackPress() {
        if (containerAddNewAddressForm.getVisibility() == View.VISIBLE) {
            if (getPreference().getBillingAddress().isEmpty()) {
                if (alAddress.size() > 0)
                    toggleNewAddressVisibility(true);
                else {
                    ((CheckoutActivity) mActivity).showConfirmDialog();
                }
            } else {
                toggleNewAddressVisibility(true);
            }
        } else {
            if (getPreference().getBillingAddress().isEmpty()) {
                ((CheckoutActivity) mActivity).showConfirmDialog();
            } else
                mActivity.getSupportFragmentManager().popBackStack();
        }

    }

    /**
     * Kind of 1-Time initialization for searchable spinner layout
     */
    private void initSearchableSpinnerLayout() {
        searchableSpinner.setVisibility(View.GONE);
        countryAL = new ArrayList<>();
        regionAL = new ArrayList<>();
    }

    /**
     * Show Searchable spinner layout
     *
     * @param isRegion TRUE (REGION_LIST), FALSE (COUNTRY_LIST)
     * @param show     TRUE (Displays layout), FALSE (does nothing)
     */
    @Override
    public void showSearchableSpinner(boolean isRegion, boolean show) {
        if (!show) {
            return;
        }
        searchableSpinner.setVisibility(View.VISIBLE);
        searchableSpinner.setMultiSelection(false);
        if (isRegion) {
            searchableSpinner.setSpinnerTitle(getString(R.string.search_by_region));
            ArrayList<ModelKeyValue> regionsForSpinner = getPresenter().getRegionsForSpinner(regionAL);
            if (regionsForSpinner.isEmpty()) {
                showToast("Oops, Region not available!");
                return;
            }
            searchableSpinner.setSpinnerData(regionsForSpinner);
        } else {
            searchableSpinner.setSpinnerTitle(getString(R.string.search_by_country));
            ArrayList<ModelKeyValue> countriesForSpinner = getPresenter().getCountriesForSpinner(countryAL);
            if (countriesForSpinner.isEmpty()) {
                showToast("Oops, Country not available!");
                return;
            }
            searchableSpinner.setSpinnerData(countriesForSpinner);
        }
        if (searchableSpinner.isMultiSelection()) {
            //Get Multi selected values
            searchableSpinner.getSelectedValues(new SearchableSpinner.OnItemsSelected() {
                @Override
                public void getSelectedValues(ArrayList<ModelKeyValue> selectedItem) {
                }
            });
        } else {
            //Get Single selected value
            searchableSpinner.getSelectedValue(new SearchableSpinner.OnItemSelected() {
                @Override
                public void getSelectedValue(ModelKeyValue selectedItem) {
                    if (isRegion) {
                        regionEt.setTag(selectedItem.getKey());
                        regionEt.setText(selectedItem.getValue());
                        showLog("Selected Region : " + selectedItem.getValue());
                    } else {
                        countryEt.setTag(selectedItem.getKey());
                        countryEt.setText(selectedItem.getValue());
                        showLog("Selected Country : " + selectedItem.getValue());
                        getPresenter().getRegionList(selectedItem.getKey(), "", false, true);
                    }
                }
            });
        }
        searchableSpinner.showSpinner();
    }

    /**
     * Method to set region list
     */
    @Override
    public void setRegion(ArrayList<ModelRegion> regionAl, String region, boolean shouldAutoAssign) {
        regionAL.clear();
        regionAL.addAll(regionAl);
        isRegionAvailable = !regionAL.isEmpty();
        if (isRegionAvailable) {
            regionEt.setTag("");
            if (shouldAutoAssign) {
                regionEt.setText(region);
                // The id is only logged; the tag stays empty, so getAddressDetails sets no region
                // id until the picker sets the tag.
                showLog("Region Id : " + getPresenter().getRegionId(regionEt.getText().toString(), regionAL));
            }
            else {
                regionEt.setText("");
                showSearchableSpinner(true, true);
            }
        }
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void setAddress(ArrayList<ModelAddress> address) {
        this.alAddress = address;
    }

    /**
     * Acts only on an OK result from the map request that carries a "mapAddress" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GET_ADDRESS) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (data.hasExtra("mapAddress")) {
                        ModelMapAddress mapAddress = (ModelMapAddress) data.getSerializableExtra("mapAddress");
                        // Names and telephone are filled from preferences only when empty, so
                        // anything the user typed is kept; the map values below always overwrite
                        // the address fields.
                        if (fNameEt.length() == 0) {
                            fNameEt.setText(getPreference().getFirstName());
                        }
                        if (lNameEt.length() == 0) {
                            lNameEt.setText(getPreference().getLastName());
                        }
                        if (telephoneEt.length() == 0) {
                            telephoneEt.setText(getPreference().getMobileNumber());
                        }
                        streetEt.setText(mapAddress.getAddress());
                        cityEt.setText(mapAddress.getCity());
                        postcodeEt.setText(mapAddress.getPostalCode());
                        regionEt.setText(mapAddress.getState());
                        countryEt.setText(mapAddress.getCountry());
                        String countryId = getPresenter().getCountryId(mapAddress.getCountry(), countryAL);
                        showLog("Country Id : " + countryId);
                        // The map's state name is passed along with the country id, so the region
                        // list can be matched against it.
                        getPresenter().getRegionList(countryId, mapAddress.getState(), true, true);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Functions.setCurrentFragmentName(this, R.string.fragment_checkout_select_address);
    }

    /**
     * Clears both positions so a later attach starts with no address chosen.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        billingPos = -1;
        shippingPos = -1;
    }

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_checkout_billing_address;
    }

    /**
     * Also resets the positions and dismisses any loading dialog still showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        billingPos = -1;
        shippingPos = -1;
        hideLoadingDialog();
    }
}
