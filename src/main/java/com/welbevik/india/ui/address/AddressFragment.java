/*
 * Shows the user's saved addresses in a pull-to-refresh list and a form for adding or editing one,
 * with the presenter loading addresses, countries and regions and calling back into the view
 * methods below. The same form serves add and update: isUpdate decides which request saveAddress
 * sends, and addressData carries the form values and ids to the presenter. Country and region are
 * picked from one shared searchable spinner, with the picked key stored as the field's view tag,
 * and picking a country requests that country's regions. A map screen can fill the address fields
 * through onActivityResult.
 */
package com.welbevik.india.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelAddress;
import com.welbevik.india.pojo.ModelCountry;
import com.welbevik.india.pojo.ModelMapAddress;
import com.welbevik.india.pojo.ModelRegion;
import com.welbevik.india.searchableSpinner.ModelKeyValue;
import com.welbevik.india.searchableSpinner.SearchableSpinner;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.ui.map.MapActivity;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;

import java.util.ArrayList;

/**
 * View side of AddressContract; its presenter is created at the start of init, so no presenter
 * call may run before init.
 */
public class AddressFragment extends BaseFragment<AddressContract.AddressPresenter> implements AddressContract.AddressView {

    @BindView(R.id.my_address_header_tv)
    TextView headerTv;
    @BindView(R.id.fragment_my_addresses_img_add_icon)
    ImageView addAddressIv;
    @BindView(R.id.fragment_my_addresses_add_new)
    public LinearLayout btnAddNewAddress;
    @BindView(R.id.my_address_swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Host activity, cast once in init and used for keyboard handling, back navigation and
     * building the adapter.
     */
    AppCompatActivity mActivity;
    @BindView(R.id.address_list)
    RecyclerView address_list;
    @BindView(R.id.fragment_my_addresses_container_address_form)
    public LinearLayout containerAddNewAddressForm;
    @BindView(R.id.fragment_my_addresses_included_add_new_address_form)
    View addAddressView;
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
    @BindView(R.id.street_address)
    EditText streetEt;
    @BindView(R.id.city_address)
    EditText cityEt;
    @BindView(R.id.region_address)
    EditText regionEt;
    @BindView(R.id.postcode_address)
    EditText postcodeEt;
    @BindView(R.id.country_address)
    TextView countryEt;
    @BindView(R.id.billing_page_btn_save_address)
    LinearLayout btnSaveAddress;
    /**
     * Form values gathered for saving; its address id is set only by setAddressData and cleared by
     * clearData, and startRefresh replaces the whole object.
     */
    ModelAddress addressData;
    /**
     * Only setAddressAl fills this with server data; whether it is empty decides if closing the
     * form shows the list or leaves the screen.
     */
    private ArrayList<ModelAddress> alAddress;
    LinearLayoutManager mLayoutManager;
    /**
     * Built in notifyAddressList when a non-empty list arrives; initRecyclerView attaches it
     * earlier while it is still null.
     */
    public AddressAdapter adapter;
    /**
     * True while the form edits an existing address; set by setAddressData and cleared by a
     * validated update save or when addNewAddress closes the form.
     */
    private boolean isUpdate = false;
    @BindView(R.id.root_layout_addresses)
    RelativeLayout rootLayout;
    @BindView(R.id.addAddressScrollView)
    ScrollView addAddressScrollview;
    @BindView(R.id.frg_address_btn_map)
    ImageView ivMap;
    /**
     * Must match the check in onActivityResult, or map results are ignored.
     */
    private static final int MAP_ADDRESS_REQUEST_CODE = 1;
    /**
     * Regions of the chosen country; setRegion refills this same list object rather than replacing
     * it.
     */
    private ArrayList<ModelRegion> regionAL;
    private ArrayList<ModelCountry> countryAL;
    /**
     * False after a region response with no entries; onRegionTouch then lets the touch through so
     * the region can be typed by hand.
     */
    boolean isRegionAvailable = true;

    @BindView(R.id.searchable_spinner)
    SearchableSpinner mSearchableSpinner;

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Presenter first, then fields and lists, because the country request below may call back
        // into setCountryAl and the list views.
        setPresenter(new AddressPresenter());
        mActivity = (AppCompatActivity) getActivity();
        init();
        initSearchableSpinnerLayout();
        initRecyclerView();
        onRefreshListener();
        getPresenter().getCountryList(false);
        if (Functions.isNetworkAvailable(mActivity)) {
            // Posting delays the indicator and request until the view has been laid out, so the
            // refresh spinner is visible on first load.
            swipeRefresh.post(new Runnable() {
                @Override public void run() {
                    swipeRefresh.setRefreshing(true);
                    getPresenter().getAllAddresses();
                }
            });
        }
        Functions.hideKeyboard(mActivity);
    }

    private void onRefreshListener() {
        // A pull gesture goes through startRefresh, which may decline to reload.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                startRefresh();
            }
        });
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mActivity);
        address_list.setLayoutManager(mLayoutManager);
        address_list.setAdapter(adapter);
    }

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_my_addresses;
    }

    /**
     * Sends a tap on the country field to its click handler once, when the finger lifts. The touch
     * is consumed, so the view does not click a second time for the same tap.
     */
    @OnTouch(R.id.country_address)
    boolean onCountryTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            countryEt.performClick();
        }
        return true;
    }

    /**
     * Unlike onCountryTouch this does not check the action, so every event of a touch reaches it.
     * Returning true consumes the touch so no keyboard opens; it returns false only when a country
     * is set and its regions came back empty.
     */
    @OnTouch(R.id.region_address)
    boolean onRegionTouch() {
        if (!regionAL.isEmpty()) {//Not Empty
            showSearchableSpinner(true, true);
            return true;
        } else {//Empty Region List
            if (countryEt.length() == 0) {
                // With no country chosen there is nothing to load regions for, so countries are
                // requested instead.
                getPresenter().getCountryList(true);
                return true;
            }
            if (isRegionAvailable) {
                // The country id is read from the tag that spinner selection or setCountryTag
                // stored.
                String countryId = String.valueOf(countryEt.getTag());
                getPresenter().getRegionList(countryId, "", false, true);
                return true;
            }
            return false;
        }
    }

    @OnClick(R.id.fragment_my_addresses_add_new)
    void addNewAddress() {/*Toggles between the address form and the address list.*/
        if (!alAddress.isEmpty()) {//List not empty.
            hideActionMenu();
        }
        clearData();
        regionAL.clear();
        if (containerAddNewAddressForm.getVisibility() != View.VISIBLE) {
            showAddAddressForm();
            ivMap.setVisibility(View.VISIBLE);
            ThemeUtils.setImageDrawableColor(addAddressIv, R.drawable.ic_vector_clear_black);
            address_list.setVisibility(View.GONE);
            // isUpdate is set before this call by setAddressData, which is how the header reads as
            // an update.
            if (isUpdate) {
                headerTv.setText(getString(R.string.update_address));
            } else {
                headerTv.setText(getString(R.string.add_new_address));
            }

            if (countryAL.isEmpty()) {
                getPresenter().getCountryList(false);
            }
        } else {
            // With no saved addresses there is no list to return to, so closing the form leaves
            // the screen.
            if (alAddress.isEmpty()) {
                mActivity.onBackPressed();
            } else {
                isUpdate = false;
                Utils.hideKeyboard(mActivity);
                containerAddNewAddressForm.setVisibility(View.GONE);
                clearError();
                ivMap.setVisibility(View.GONE);
                ThemeUtils.setImageDrawableColor(addAddressIv, R.drawable.ic_vector_add);
                address_list.setVisibility(View.VISIBLE);
                headerTv.setText(getString(R.string.my_addresses));
            }
        }
    }

    @OnClick(R.id.billing_page_btn_save_address)
    void saveAddress() {//Only Uses for Update Address or Add New Address
        Utils.hideKeyboard(mActivity);
        getAddressDetails();
        if (isUpdate) {
            // isUpdate is cleared only after validation passes, so a rejected update stays in edit
            // mode.
            if (validateAddressDetails()) {
                isUpdate = false;
                getPresenter().addUpdateAddress(false, addressData);
            }
        } else {
            if (validateAddressDetails()) {
                // true asks the presenter to add; false above asks it to update the address whose
                // id is in addressData.
                getPresenter().addUpdateAddress(true, addressData);
            }
        }
    }

    @OnClick(R.id.country_address)
    void onCountryClick() {
        Functions.hideKeyboard(mActivity);
        // Drops a leftover required-country error before a new pick.
        countryEt.setError(null);
        if (!countryAL.isEmpty()) {//If countries are exist in list, then load into searchable spinner for selection.
            // The country spinner shows as soon as a non-empty country list is loaded.
            showSearchableSpinner(false, true);
        } else {//If no countries are there in list, reload it.
            getPresenter().getCountryList(true);
            showToast(getString(R.string.loading_country_list));
        }
    }

    private void showAddAddressForm() {/*used to show container for adding new address.*/
        containerAddNewAddressForm.setVisibility(View.VISIBLE);
        // Names are prefilled from preferences only into empty fields, so typed or loaded values
        // are kept.
        if (fNameEt.length() == 0) {
            fNameEt.setText(getPreference().getFirstName());
        }
        if (lNameEt.length() == 0) {
            lNameEt.setText(getPreference().getLastName());
        }
    }

    /**
     * Company and fax are never validated, so they never carry an error to clear.
     */
    private void clearError() {
        fNameEt.setError(null);
        lNameEt.setError(null);
        telephoneEt.setError(null);
        streetEt.setError(null);
        cityEt.setError(null);
        postcodeEt.setError(null);
        regionEt.setError(null);
        countryEt.setError(null);
    }

    private void init() {
        // Setting any click listener makes the root clickable, so taps on empty space stop here
        // instead of reaching views underneath.
        rootLayout.setOnClickListener(null);
        ThemeUtils.setSecondaryLayoutDrawable(btnSaveAddress);
        ThemeUtils.setTextColor(headerTv);
        ThemeUtils.setImageDrawableColor(addAddressIv, R.drawable.ic_vector_add);
        // The add icon stays hidden until the first address response decides list or form mode.
        addAddressIv.setVisibility(View.GONE);
        alAddress = new ArrayList<>();
        addressData = new ModelAddress();
        ivMap.setVisibility(View.GONE);
        ThemeUtils.setImageDrawableColor(ivMap, 0);
    }

    public void hideActionMenu() {
        // Every row's action buttons are closed, then the whole list is redrawn.
        for (int i = 0; i < alAddress.size(); i++) {
            if (alAddress.get(i).isActBtnOpen) {
                alAddress.get(i).isActBtnOpen = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.frg_address_btn_map)
    void goToMapActivity() {
        // The picked address comes back through onActivityResult under MAP_ADDRESS_REQUEST_CODE.
        startActivityForResult(new Intent(mActivity, MapActivity.class), MAP_ADDRESS_REQUEST_CODE);
    }

    /**
     * A field is copied only when it is non-empty, so a value left in addressData from earlier
     * stays if the field is now blank. clearData resets only the address and region ids on
     * addressData, not the other values.
     */
    public void getAddressDetails() {
        if (!fNameEt.getText().toString().isEmpty()) {
            addressData.setFirstName(fNameEt.getText().toString());
        }
        if (!lNameEt.getText().toString().isEmpty()) {
            addressData.setLastName(lNameEt.getText().toString());
        }
        if (!telephoneEt.getText().toString().isEmpty()) {
            addressData.setTelephone(telephoneEt.getText().toString());
        }
        if (!streetEt.getText().toString().isEmpty()) {
            addressData.setStreet(streetEt.getText().toString());
        }
        if (!cityEt.getText().toString().isEmpty()) {
            addressData.setCity(cityEt.getText().toString());
        }
        if (!regionEt.getText().toString().isEmpty()) {
            addressData.setRegion(regionEt.getText().toString());
        }
        // The region id comes from the tag set by spinner selection, setRegionTag or
        // setAddressData; an empty tag keeps the previous id.
        if (regionEt.getTag() != null && !regionEt.getTag().toString().isEmpty()) {
            addressData.setRegionId(regionEt.getTag().toString());
        }
        if (!countryEt.getText().toString().isEmpty()) {
            addressData.setCountry(countryEt.getText().toString());
        }
        if (countryEt.getTag() != null && !countryEt.getTag().toString().isEmpty()) {
            addressData.setCountryId(countryEt.getTag().toString());
        }
        if (!postcodeEt.getText().toString().isEmpty()) {
            addressData.setPostalCode(postcodeEt.getText().toString());
        }
    }

    /**
     * The region tag is reset but the country tag is not, so the last country id survives a clear
     * and can still be copied by getAddressDetails.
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
        regionEt.setTag("");
        addressData.setRegionId("");
        countryEt.setText("");
        countryEt.setText("");
        // Clearing the address id keeps a later save from carrying the id of an address edited
        // before.
        addressData.setAddressId("");
        telephoneEt.setText("");
        streetEt.setText("");
    }

    public void setAddressData(ArrayList<ModelAddress> alAddress, int selectedIndex) {
        clearData();
        // isUpdate must be true before addNewAddress so the header shows the update title.
        isUpdate = true;
        addNewAddress();
        ModelAddress address = alAddress.get(selectedIndex);
        fNameEt.setText(address.getFirstName());
        lNameEt.setText(address.getLastName());
        companyEt.setText("");
        telephoneEt.setText(address.getTelephone());
        cityEt.setText(address.getCity());
        postcodeEt.setText(address.getPostalCode());
        regionEt.setText(address.getRegion());
        regionEt.setTag(address.getRegionId());
        countryEt.setText(address.getCountry());
        countryEt.setTag(address.getCountryId());
        addressData.setAddressId(address.getAddressId());
        streetEt.setText(address.getStreet());
        // If the form was already open, addNewAddress closed it; this check opens it again.
        if (containerAddNewAddressForm.getVisibility() != View.VISIBLE) {
            showAddAddressForm();
            address_list.setVisibility(View.GONE);
        }
        // Countries are requested so the country spinner can be used while editing.
        if (countryAL.isEmpty()) {//If no countries are there in, reload it.
            getPresenter().getCountryList(false);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which gets the error and focus,
     * so one error shows at a time.
     */
    private boolean validateAddressDetails() {//Required
        if (fNameEt.getText().toString().trim().isEmpty()) {
            fNameEt.setError(getString(R.string.required_first_name));
            fNameEt.requestFocus();
            return false;
        } else if (lNameEt.getText().toString().trim().isEmpty()) {
            lNameEt.setError(getString(R.string.required_last_name));
            lNameEt.requestFocus();
            return false;
        } else if (telephoneEt.getText().toString().trim().isEmpty()) {
            telephoneEt.setError(getString(R.string.required_telephone_number));
            telephoneEt.requestFocus();
            return false;
        } else if (!telephoneEt.getText().toString().matches("^[+]?[0-9\\-]{10,15}$")) {
            telephoneEt.setError(getString(R.string.proper_telephone_number));
            telephoneEt.requestFocus();
            return false;
        } else if (streetEt.getText().toString().trim().isEmpty()) {
            streetEt.setError(getString(R.string.required_street));
            streetEt.requestFocus();
            return false;
        } else if (cityEt.getText().toString().trim().isEmpty()) {
            cityEt.setError(getString(R.string.required_city));
            cityEt.requestFocus();
            return false;
        } else if (regionEt.getText().toString().trim().isEmpty()) {
            regionEt.setError(getString(R.string.required_region));
            regionEt.requestFocus();
            return false;
        } else if (countryEt.getText().toString().trim().isEmpty()) {
            // The country field is a TextView, so its error text is coloured red through HTML
            // markup.
            countryEt.setError(Html.fromHtml("<font color='red'>" + getString(R.string.required_country) + "</font>"));
            countryEt.requestFocus();
            return false;
        } else if (postcodeEt.getText().toString().trim().isEmpty()) {
            postcodeEt.setError(getString(R.string.required_postal_code));
            postcodeEt.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen as the current fragment each time it returns to the front.
        Functions.setCurrentFragmentName(this, R.string.fragment_my_address);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the refresh indicator so it is not left spinning when the screen comes back.
        stopRefresh();
    }

    /**
     * Reloads only when the list already holds addresses. On an empty list a pull does nothing and
     * the indicator is cleared at once.
     */
    private void startRefresh() {
        if (!alAddress.isEmpty()) {
            // The old list and form model are dropped before reloading; the list returned by the
            // presenter is shown through the new adapter built in notifyAddressList.
            alAddress = new ArrayList<>();
            addressData = new ModelAddress();
            adapter.notifyDataSetChanged();
            getPresenter().getAllAddresses();
        } else {
            stopRefresh();
        }
    }

    @Override
    public void notifyAddressList(ArrayList<ModelAddress> alAddress) {
        clearData();
        if (!alAddress.isEmpty()) {
            // A non-empty result switches to list mode with a new adapter over the received list.
            containerAddNewAddressForm.setVisibility(View.GONE);
            clearError();
            addAddressIv.setVisibility(View.VISIBLE);
            ivMap.setVisibility(View.GONE);
            ThemeUtils.setImageDrawableColor(addAddressIv, R.drawable.ic_vector_add);
            address_list.setVisibility(View.VISIBLE);
            headerTv.setText(getString(R.string.my_addresses));
            adapter = new AddressAdapter(alAddress, mActivity, this);
            address_list.setAdapter(adapter);
        } else {
            // No addresses yet, so the form is opened directly and countries are fetched for it.
            showAddAddressForm();
            ThemeUtils.setImageDrawableColor(addAddressIv, R.drawable.ic_vector_clear_black);
            addAddressIv.setVisibility(View.VISIBLE);
            ivMap.setVisibility(View.VISIBLE);
            address_list.setVisibility(View.GONE);
            headerTv.setText(getString(R.string.add_new_address));
            getPresenter().getCountryList(false);
        }
    }

    @Override
    public void setAddressAl(ArrayList<ModelAddress> alAddress) {
        this.alAddress = alAddress;
    }

    /**
     * true shows the list and false shows the form; unlike addNewAddress this keeps the field
     * values, regions and isUpdate.
     */
    public void toggleNewAddressVisibility(boolean showIcon) {
        if (showIcon) {
            Utils.hideKeyboard(mActivity);
            containerAddNewAddressForm.setVisibility(View.GONE);
            clearError();
            address_list.setVisibility(View.VISIBLE);
            addAddressIv.setVisibility(View.VISIBLE);
            ivMap.setVisibility(View.GONE);
            ThemeUtils.setImageDrawableColor(addAddressIv, R.drawable.ic_vector_add);
            headerTv.setText(getString(R.string.my_addresses));
        } else {
            showAddAddressForm();
            ThemeUtils.setImageDrawableColor(addAddressIv, R.drawable.ic_vector_clear_black);
            addAddressIv.setVisibility(View.VISIBLE);
            ivMap.setVisibility(View.VISIBLE);
            address_list.setVisibility(View.GONE);
            headerTv.setText(getString(R.string.add_new_address));
        }
    }

    /**
     * Returns true when the host should handle back itself. Example: with saved addresses and the
     * form open, the form is closed and false is returned; with the list showing or no addresses,
     * true is returned.
     */
    public boolean onBackPress() {
        Utils.hideKeyboard(mActivity);
        if (!alAddress.isEmpty()) {/*List Not Empty*/
            if (containerAddNewAddressForm.getVisibility() == View.VISIBLE) {/*Form is visible*/
                addNewAddress();
                return false;
            } else {/*Form is invisible,List is visible*/
                return true;
            }
        } else {/*Empty List*/
            return true;
        }
    }

    private void initSearchableSpinnerLayout() {
        // Both lists are created here, before any presenter callback can read or fill them.
        mSearchableSpinner.setVisibility(View.GONE);
        countryAL = new ArrayList<>();
        regionAL = new ArrayList<>();
    }

    @Override
    public void showSearchableSpinner(final boolean isRegion, boolean visible) {
        if (!visible) {
            return;
        }
        mSearchableSpinner.setVisibility(View.VISIBLE);
        mSearchableSpinner.setMultiSelection(false);

        if (isRegion) {/*Show Region*/
            mSearchableSpinner.setSpinnerTitle(getString(R.string.search_by_region));
            ArrayList<ModelKeyValue> regions = getPresenter().getRegionsForSpinner(regionAL);
            // An empty conversion shows a toast and ends here without opening the spinner.
            if (regions.isEmpty()) {
                showToast("Oops, Region not available!");
                return;
            }
            mSearchableSpinner.setSpinnerData(regions);
        } else {/*Show Country*/
            mSearchableSpinner.setSpinnerTitle(getString(R.string.search_by_country));
            ArrayList<ModelKeyValue> countries = getPresenter().getCountriesForSpinner(countryAL);
            if (countries.isEmpty()) {
                showToast("Oops, Country not available!");
                return;
            }
            mSearchableSpinner.setSpinnerData(countries);
        }

        if (mSearchableSpinner.isMultiSelection()) {
            mSearchableSpinner.getSelectedValues(new SearchableSpinner.OnItemsSelected() {
                @Override
                public void getSelectedValues(ArrayList<ModelKeyValue> selectedItems) {
                }
            });
        } else {
            mSearchableSpinner.getSelectedValue(new SearchableSpinner.OnItemSelected() {
                @Override
                public void getSelectedValue(ModelKeyValue selectedItem) {
                    if (isRegion) {//Show Region
                        // The key becomes the field's tag, which getAddressDetails saves as the
                        // id, and the value becomes the shown text.
                        regionEt.setTag(selectedItem.getKey());
                        regionEt.setText(selectedItem.getValue());
                        showLog("Selected Region : " + selectedItem.getValue());
                    } else {//Show Country
                        countryEt.setTag(selectedItem.getKey());
                        countryEt.setText(selectedItem.getValue());
                        showLog("Selected Country : " + selectedItem.getValue());
                        // Picking a country requests its regions; setRegion then opens the region
                        // spinner with isCity false.
                        getPresenter().getRegionList(selectedItem.getKey(), "", false, true);
                    }
                }
            });
        }
        mSearchableSpinner.showSpinner();
    }


    @Override
    public void setCountryAl(ArrayList<ModelCountry> countryAL) {
        this.countryAL = countryAL;
    }

    @Override
    public void setRegion(ArrayList<ModelRegion> regionAL, String defaultRegion, boolean isCity) {
        this.regionAL.clear();
        this.regionAL.addAll(regionAL);
        isRegionAvailable = !this.regionAL.isEmpty();
        if (isRegionAvailable) {
            regionEt.setTag("");
            // From the map, the state name given by the map is kept as the region text rather than
            // asking the user to pick.
            if (isCity) {/*Show Default Region when selected city from map.*/
                regionEt.setText(defaultRegion);
                String regionId = getPresenter().getRegionId(regionEt.getText().toString(), this.regionAL);
                showLog("Region Id : " + regionId);
            } else {/*Show region list for selection when use traditional method of adding new address.*/
                // Otherwise the region text is cleared and the spinner opens so a region of the
                // new country is picked.
                regionEt.setText("");
                showSearchableSpinner(true, true);
            }
        }
    }

    @Override
    public void startRefreshing() {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void setRegionTag(String regionId) {
        // The tags are what getAddressDetails saves as region and country ids.
        regionEt.setTag(regionId);
    }

    @Override
    public void setCountryTag(String countryId) {
        countryEt.setTag(countryId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful map result for this request code with data is used.
        if (requestCode == MAP_ADDRESS_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("mapAddress")) {
                ModelMapAddress mapAddress = (ModelMapAddress) data.getSerializableExtra("mapAddress");
                // Name and phone come from preferences only if still empty; the address fields
                // below are always replaced with the map values.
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
                // The country id is looked up by name in countryAL, so it depends on the country
                // list being loaded.
                String countryId = getPresenter().getCountryId(mapAddress.getCountry(), countryAL);
                showLog("Country Id : " + countryId);
                // isCity true makes setRegion keep the map's state as the region text instead of
                // opening the spinner.
                getPresenter().getRegionList(countryId, mapAddress.getState(), true, true);
            }
        }
    }

    @Override
    public void stopRefresh() {
        // The indicator is changed only while it is running.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

}
