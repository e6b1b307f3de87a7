/*
 * Connects the checkout address fragment to its layout. The constructor finds each required view
 * in source and stores it in a field of the fragment. For the add, region, country, proceed, map
 * and save views it also installs a click listener that calls the matching fragment method. Those
 * six views are kept in this object's own fields as well, because unbind must remove their
 * listeners after it has nulled the fragment's fields, and the save button has no fragment field
 * at all. Binding must happen before any of these fields are used, and unbind may run only once.
 */
package com.welbevik.india.ui.checkoutbillingaddress;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welbevik.india.searchableSpinner.SearchableSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class CheckoutBillingAddressFragment_ViewBinding implements Unbinder {
    private CheckoutBillingAddressFragment target;

    /**
     * Kept only so unbind can detach the click listeners; each is the same View as the matching
     * fragment field, except the save button, which has no fragment field.
     */
    private View viewFrgCheckoutAddressBtnMap;
    private View viewBillingMethodBtnProceed;
    private View viewFragmentAddressesImgAddIcon;
    private View viewCountryAddress;
    private View viewCheckoutFragmentMyAddressesBtnSaveAddress;
    private View viewRegionAddress;

    /**
     * Throws as soon as any listed id is missing from source or its view cannot be cast to the
     * requested type, so a layout change shows up here rather than as a null field later.
     */
    public CheckoutBillingAddressFragment_ViewBinding(final CheckoutBillingAddressFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, so one lookup serves both the cast into the fragment
        // field and the copy kept for unbinding.
        View view;
        target.address_list = Utils.findRequiredViewAsType(source, R.id.checkout_address_list, "field 'address_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fragment_addresses_img_add_icon, "field 'btnAddNewAddress' and method 'addNewAddress'");
        target.btnAddNewAddress = Utils.castView(view, R.id.fragment_addresses_img_add_icon, "field 'btnAddNewAddress'", ImageView.class);
        viewFragmentAddressesImgAddIcon = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap calls addNewAddress once; the same holds for every listener
        // below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addNewAddress();
            }
        });
        target.containerAddNewAddressForm = Utils.findRequiredViewAsType(source, R.id.checkoutfragment_my_addresses_container_address_form, "field 'containerAddNewAddressForm'", LinearLayout.class);
        target.fNameEt = Utils.findRequiredViewAsType(source, R.id.first_name_address, "field 'fNameEt'", EditText.class);
        target.lNameEt = Utils.findRequiredViewAsType(source, R.id.last_name_address, "field 'lNameEt'", EditText.class);
        target.companyEt = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'companyEt'", EditText.class);
        target.telephoneEt = Utils.findRequiredViewAsType(source, R.id.telephone_address, "field 'telephoneEt'", EditText.class);
        target.faxEt = Utils.findRequiredViewAsType(source, R.id.fax_address, "field 'faxEt'", EditText.class);
        target.cityEt = Utils.findRequiredViewAsType(source, R.id.city_address, "field 'cityEt'", EditText.class);
        target.streetEt = Utils.findRequiredViewAsType(source, R.id.street_address, "field 'streetEt'", EditText.class);
        target.postcodeEt = Utils.findRequiredViewAsType(source, R.id.postcode_address, "field 'postcodeEt'", EditText.class);
        // The region field is an EditText, yet it is wired for clicks, so taps go to
        // clickRegionEt; the country field, by contrast, is bound as a TextView.
        view = Utils.findRequiredView(source, R.id.region_address, "field 'regionEt' and method 'clickRegionEt'");
        target.regionEt = Utils.castView(view, R.id.region_address, "field 'regionEt'", EditText.class);
        viewRegionAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRegionEt();
            }
        });
        view = Utils.findRequiredView(source, R.id.country_address, "field 'countryEt' and method 'clickCountryEt'");
        target.countryEt = Utils.castView(view, R.id.country_address, "field 'countryEt'", TextView.class);
        viewCountryAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCountryEt();
            }
        });
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.fragment_my_addresses_tv_label, "field 'tvLabel'", TextView.class);
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.checkout_loading_progress_bar, "field 'loadingProgress'", ProgressBar.class);
        // The proceed button is a LinearLayout bound as a clickable view, so taps on it call
        // proceedToCheckout.
        view = Utils.findRequiredView(source, R.id.billing_method_btn_proceed, "field 'btnProceed' and method 'proceedToCheckout'");
        target.btnProceed = Utils.castView(view, R.id.billing_method_btn_proceed, "field 'btnProceed'", LinearLayout.class);
        viewBillingMethodBtnProceed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.proceedToCheckout();
            }
        });
        view = Utils.findRequiredView(source, R.id.frg_checkout_address_btn_map, "field 'ivOpenMap' and method 'fetchResultFromMap'");
        target.ivOpenMap = Utils.castView(view, R.id.frg_checkout_address_btn_map, "field 'ivOpenMap'", ImageView.class);
        viewFrgCheckoutAddressBtnMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fetchResultFromMap();
            }
        });
        target.searchableSpinner = Utils.findRequiredViewAsType(source, R.id.searchable_spinner, "field 'searchableSpinner'", SearchableSpinner.class);
        // The save button is looked up only for its click handler; no fragment field receives it,
        // so this binding's own field is the only reference unbind can use.
        view = Utils.findRequiredView(source, R.id.checkout_fragment_my_addresses_btn_save_address, "method 'saveAddress'");
        viewCheckoutFragmentMyAddressesBtnSaveAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveAddress();
            }
        });
    }

    @Override
    public void unbind() {
        CheckoutBillingAddressFragment target = this.target;
        // target doubles as the bound flag: it is cleared at once, so a second unbind throws
        // instead of reaching the views released below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are nulled so it stops holding views of the released layout;
        // reading any of them afterwards yields null.
        target.address_list = null;
        target.btnAddNewAddress = null;
        target.containerAddNewAddressForm = null;
        target.fNameEt = null;
        target.lNameEt = null;
        target.companyEt = null;
        target.telephoneEt = null;
        target.faxEt = null;
        target.cityEt = null;
        target.streetEt = null;
        target.postcodeEt = null;
        target.regionEt = null;
        target.countryEt = null;
        target.tvLabel = null;
        target.loadingProgress = null;
        target.btnProceed = null;
        target.ivOpenMap = null;
        target.searchableSpinner = null;

        // Listeners are removed through the kept views because the fragment fields are already
        // null; without this step the views would keep calling methods on a fragment whose views
        // have been released.
        viewFrgCheckoutAddressBtnMap.setOnClickListener(null);
        viewFrgCheckoutAddressBtnMap = null;
        viewBillingMethodBtnProceed.setOnClickListener(null);
        viewBillingMethodBtnProceed = null;
        viewFragmentAddressesImgAddIcon.setOnClickListener(null);
        viewFragmentAddressesImgAddIcon = null;
        viewCountryAddress.setOnClickListener(null);
        viewCountryAddress = null;
        viewCheckoutFragmentMyAddressesBtnSaveAddress.setOnClickListener(null);
        viewCheckoutFragmentMyAddressesBtnSaveAddress = null;
        viewRegionAddress.setOnClickListener(null);
        viewRegionAddress = null;
    }
}
