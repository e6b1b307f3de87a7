/*
 * Wires an address row's views into its view holder and sends checkbox clicks back to it. The
 * constructor looks up each required view by id in the row's root view and assigns it to the
 * holder's package-visible fields. The two checkboxes also get debounced click listeners that call
 * the holder's handlers. unbind undoes that work once, clearing the holder's fields and detaching
 * the listeners.
 */
package com.welbevik.india.ui.checkoutbillingaddress;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class CustomerAddressAdapter$CustomerCheckoutAddressViewHolder_ViewBinding implements Unbinder {
    private CustomerAddressAdapter.CustomerCheckoutAddressViewHolder target;

    /**
     * The checkbox views are kept here, apart from the holder, so unbind can still detach their
     * listeners after the holder's fields are nulled.
     */
    private View billingCbView;
    private View shippingCbView;

    public CustomerAddressAdapter$CustomerCheckoutAddressViewHolder_ViewBinding(final CustomerAddressAdapter.CustomerCheckoutAddressViewHolder target, View source) {
        this.target = target;

        View view;
        target.fname = Utils.findRequiredViewAsType(source, R.id.first_name_tv, "field 'fname'", TextView.class);
        target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobile_number_tv, "field 'mobileNo'", TextView.class);
        target.emailId = Utils.findRequiredViewAsType(source, R.id.email_id_tv, "field 'emailId'", TextView.class);
        target.street = Utils.findRequiredViewAsType(source, R.id.street_tv, "field 'street'", TextView.class);
        target.cityPostcodeTv = Utils.findRequiredViewAsType(source, R.id.city_postcode_tv, "field 'cityPostcodeTv'", TextView.class);
        target.regionCountryTv = Utils.findRequiredViewAsType(source, R.id.region_country_tv, "field 'regionCountryTv'", TextView.class);

        // The lookup throws when the row layout lacks this id, and the description string, naming
        // both the field and the handler, goes into that message.
        view = Utils.findRequiredView(source, R.id.billing_checkbox, "field 'billingCb' and method 'onBillingCheckedChanged'");
        target.billingCb = Utils.castView(view, R.id.billing_checkbox, "field 'billingCb'", AppCompatCheckBox.class);
        billingCbView = view;
        // A checkbox flips its own checked state before its click listener runs, so the handler
        // reads the new state.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBillingCheckedChanged();
            }
        });

        view = Utils.findRequiredView(source, R.id.shipping_checkbox, "field 'shippingCb' and method 'onShippingCheckedChanged'");
        target.shippingCb = Utils.castView(view, R.id.shipping_checkbox, "field 'shippingCb'", AppCompatCheckBox.class);
        shippingCbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShippingCheckedChanged();
            }
        });

        target.shippingCbLayout = Utils.findRequiredViewAsType(source, R.id.shipping_check_box_layout, "field 'shippingCbLayout'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        CustomerAddressAdapter.CustomerCheckoutAddressViewHolder target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fname = null;
        target.mobileNo = null;
        target.emailId = null;
        target.street = null;
        target.cityPostcodeTv = null;
        target.regionCountryTv = null;
        target.billingCb = null;
        target.shippingCb = null;
        target.shippingCbLayout = null;

        // Removing the listeners drops the anonymous classes' captured reference to the holder.
        billingCbView.setOnClickListener(null);
        billingCbView = null;
        shippingCbView.setOnClickListener(null);
        shippingCbView = null;

    }
}
