/*
 * Connects an AddressFragment to its inflated layout. The constructor looks up each required view
 * under source, casts it to the field's type and stores it on the fragment. It also attaches
 * listeners that forward clicks and touches to fragment methods. The five views that carry
 * listeners are also kept in this object's own fields so that unbind can detach those listeners
 * later. unbind can run once; a second call throws because target has already been cleared.
 */
package com.welbevik.india.ui.address;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;
import com.welbevik.india.searchableSpinner.SearchableSpinner;

/**
 * Holds the fragment and the listener-bearing views between construction and unbind.
 */
public class AddressFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind call is detected.
     */
    private AddressFragment target;

    /**
     * Country view, kept so that unbind can remove both its click and touch listeners.
     */
    private View view7f080128;
    private View view7f080194;
    private View view7f0801ba;
    private View view7f08032a;
    private View view7f0800a0;

    public AddressFragment_ViewBinding(final AddressFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent under source or the view has
        // another type, and the quoted text names the field in that error.
        target.containerAddNewAddressForm = Utils.findRequiredViewAsType(source, R.id.fragment_my_addresses_container_address_form, "field 'containerAddNewAddressForm'", LinearLayout.class);
        target.btnAddNewAddress = Utils.findRequiredViewAsType(source, R.id.fragment_my_addresses_add_new, "field 'btnAddNewAddress'", LinearLayout.class);
        // Stored as a plain View, so no cast is done.
        target.addAddressView = Utils.findRequiredView(source, R.id.fragment_my_addresses_included_add_new_address_form, "field 'addAddressView'");
        target.addAddressScrollview = Utils.findRequiredViewAsType(source, R.id.addAddressScrollView, "field 'addAddressScrollview'", ScrollView.class);
        target.address_list = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'address_list'", RecyclerView.class);
        target.fNameEt = Utils.findRequiredViewAsType(source, R.id.first_name_address, "field 'fNameEt'", EditText.class);
        target.lNameEt = Utils.findRequiredViewAsType(source, R.id.last_name_address, "field 'lNameEt'", EditText.class);
        target.companyEt = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'companyEt'", EditText.class);
        target.faxEt = Utils.findRequiredViewAsType(source, R.id.fax_address, "field 'faxEt'", EditText.class);
        target.telephoneEt = Utils.findRequiredViewAsType(source, R.id.telephone_address, "field 'telephoneEt'", EditText.class);
        target.cityEt = Utils.findRequiredViewAsType(source, R.id.city_address, "field 'cityEt'", EditText.class);
        target.streetEt = Utils.findRequiredViewAsType(source, R.id.street_address, "field 'streetEt'", EditText.class);
        target.postcodeEt = Utils.findRequiredViewAsType(source, R.id.postcode_address, "field 'postcodeEt'", EditText.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.my_address_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        // One view backs countryEt and two handlers, so it is fetched once and cast separately;
        // the description lists all three uses.
        View view = Utils.findRequiredView(source, R.id.country_address, "field 'countryEt', method 'onCountryClick', and method 'onCountryTouch'");
        target.countryEt = Utils.castView(view, R.id.country_address, "field 'countryEt'", TextView.class);
        view7f080128 = view;
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been handled, so a quick double tap runs onCountryClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCountryClick();
            }
        });
        // The boolean from onCountryTouch goes back to the framework; returning true consumes the
        // event and can stop the click listener above from firing.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onCountryTouch(event);
            }
        });
        // view is reused for the next lookup; its previous value is already saved in view7f080128.
        view = Utils.findRequiredView(source, R.id.region_address, "field 'regionEt' and method 'onRegionTouch'");
        target.regionEt = Utils.castView(view, R.id.region_address, "field 'regionEt'", EditText.class);
        view7f08032a = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The MotionEvent is not passed on, so onRegionTouch decides consumption without
                // seeing the event.
                return target.onRegionTouch();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_my_addresses_img_add_icon, "field 'addAddressIv' and method 'addNewAddress'");
        target.addAddressIv = Utils.castView(view, R.id.fragment_my_addresses_img_add_icon, "field 'addAddressIv'", ImageView.class);
        view7f080194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addNewAddress();
            }
        });
        target.headerTv = Utils.findRequiredViewAsType(source, R.id.my_address_header_tv, "field 'headerTv'", TextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout_addresses, "field 'rootLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.frg_address_btn_map, "field 'ivMap' and method 'goToMapActivity'");
        target.ivMap = Utils.castView(view, R.id.frg_address_btn_map, "field 'ivMap'", ImageView.class);
        view7f0801ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToMapActivity();
            }
        });
        target.mSearchableSpinner = Utils.findRequiredViewAsType(source, R.id.searchable_spinner, "field 'mSearchableSpinner'", SearchableSpinner.class);
        view = Utils.findRequiredView(source, R.id.billing_page_btn_save_address, "field 'btnSaveAddress' and method 'saveAddress'");
        target.btnSaveAddress = Utils.castView(view, R.id.billing_page_btn_save_address, "field 'btnSaveAddress'", LinearLayout.class);
        view7f0800a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveAddress();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the views can still be nulled
        // while any later call sees null and throws.
        AddressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to views from this layout.
        target.containerAddNewAddressForm = null;
        target.btnAddNewAddress = null;
        target.addAddressView = null;
        target.addAddressScrollview = null;
        target.address_list = null;
        target.fNameEt = null;
        target.lNameEt = null;
        target.companyEt = null;
        target.faxEt = null;
        target.telephoneEt = null;
        target.cityEt = null;
        target.streetEt = null;
        target.postcodeEt = null;
        target.swipeRefresh = null;
        target.countryEt = null;
        target.regionEt = null;
        target.addAddressIv = null;
        target.headerTv = null;
        target.rootLayout = null;
        target.ivMap = null;
        target.mSearchableSpinner = null;
        target.btnSaveAddress = null;

        // The anonymous listeners capture target, so they are removed from each saved view before
        // that view field is cleared.
        view7f080128.setOnClickListener(null);
        view7f080128.setOnTouchListener(null);
        view7f080128 = null;
        view7f08032a.setOnTouchListener(null);
        view7f08032a = null;
        view7f080194.setOnClickListener(null);
        view7f080194 = null;
        view7f0801ba.setOnClickListener(null);
        view7f0801ba = null;
        view7f0800a0.setOnClickListener(null);
        view7f0800a0 = null;
    }
}
