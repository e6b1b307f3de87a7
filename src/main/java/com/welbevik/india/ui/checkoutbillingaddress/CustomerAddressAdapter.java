/*
 * Shows a customer's saved addresses as checkout rows, each with a billing and a shipping
 * checkbox. Each ModelAddress carries its selection as the string "0" or "1" in isBilling and
 * isShipping, and binding reads those strings to tick the boxes. The holder's click handlers
 * rewrite the flags across the whole list, so one click leaves at most the clicked address
 * selected for that kind. They record the chosen position, or -1, on the owning
 * CheckoutBillingAddressFragment and then rebind every row. When isOnlyVirtual is set, the
 * shipping checkbox row is hidden.
 */
package com.welbevik.india.ui.checkoutbillingaddress;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelAddress;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.UserPreferences;

import java.util.ArrayList;

public class CustomerAddressAdapter extends
        RecyclerView.Adapter {


    /**
     * Read once in the constructor for login state and on each bind for the e-mail. mPreferences,
     * a second instance on the same activity, supplies the theme colour.
     */
    private UserPreferences cartPreferences;
    private boolean isLoggedIn;
    /**
     * Stays null unless the user was logged in at construction, and a null text leaves the e-mail
     * view empty.
     */
    private String email = null;
    private LayoutInflater inflater;
    /**
     * The caller's list, stored as given: the click handlers change its items' flags in place.
     */
    private ArrayList<ModelAddress> custAl;
    private Activity mActivity;
    private Fragment fragment;
    private UserPreferences mPreferences;
    private boolean isOnlyVirtual;

    /**
     * The fragment must be a CheckoutBillingAddressFragment, because the click handlers cast it to
     * store the selected positions.
     */
    CustomerAddressAdapter(ArrayList<ModelAddress> custAl, Activity mActivity, Fragment fragment, boolean isOnlyVirtual) {
        this.custAl = custAl;
        this.mActivity = mActivity;
        this.fragment = fragment;
        inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        cartPreferences = new UserPreferences(mActivity);
        isLoggedIn = cartPreferences.isLoggedIn();
        this.isOnlyVirtual = isOnlyVirtual;
        mPreferences = new UserPreferences(mActivity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.checkout_address_item_row,
                parent, false);
        return new CustomerCheckoutAddressViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final CustomerCheckoutAddressViewHolder mHolder = ((CustomerCheckoutAddressViewHolder) holder);
        if (isLoggedIn) {
            email = cartPreferences.getEmailId();
        }


        ModelAddress items = custAl.get(position);

        mHolder.fname.setText(items.getFirstName() + " " + items.getLastName());
        mHolder.mobileNo.setText(items.getTelephone());
        mHolder.emailId.setText(email);
        mHolder.street.setText(items.getStreet());
        // For example, city X with postcode 123 shows as "X - 123", and region R with country C as
        // "R, C".
        mHolder.cityPostcodeTv.setText(items.getCity() + " - " + items.getPostalCode());
        mHolder.regionCountryTv.setText(items.getRegion() + ", " + items.getCountry());

        mHolder.billingCb.setFocusable(false);
        mHolder.shippingCb.setFocusable(false);


        // Any value other than "0" counts as selected, so both "1" and any other string tick the
        // box.
        if (items.isShipping.equals("0")) {
            mHolder.shippingCb.setChecked(false);
        } else {
            mHolder.shippingCb.setChecked(true);
        }


        if (items.isBilling.equals("0")) {
            mHolder.billingCb.setChecked(false);

        } else {
            mHolder.billingCb.setChecked(true);
        }

        // The tint is queued on the current thread's looper and runs after this bind returns. It
        // colours every non-null compound drawable of both checkboxes with the theme colour
        // through SRC_ATOP.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Drawable[] compoundDrawables1 = mHolder.billingCb.getCompoundDrawables();
                for (Drawable drawable : compoundDrawables1) {
                    if (drawable != null)
                        drawable.setColorFilter(Color.parseColor(mPreferences.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
                }

                Drawable[] compoundDrawables = mHolder.shippingCb.getCompoundDrawables();
                for (Drawable drawable : compoundDrawables) {
                    if (drawable != null)
                        drawable.setColorFilter(Color.parseColor(mPreferences.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
                }
            }
        });

        // Both branches set visibility, because a recycled row may still carry the other state
        // from an earlier bind.
        if (isOnlyVirtual) {
            mHolder.shippingCbLayout.setVisibility(View.GONE);
        } else {
            mHolder.shippingCbLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return custAl.size();
    }

    class CustomerCheckoutAddressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.first_name_tv)
        TextView fname;
        @BindView(R.id.mobile_number_tv)
        TextView mobileNo;
        @BindView(R.id.email_id_tv)
        TextView emailId;
        @BindView(R.id.street_tv)
        TextView street;
        @BindView(R.id.city_postcode_tv)
        TextView cityPostcodeTv;
        @BindView(R.id.region_country_tv)
        TextView regionCountryTv;

        @BindView(R.id.billing_checkbox)
        AppCompatCheckBox billingCb;
        @BindView(R.id.shipping_checkbox)
        AppCompatCheckBox shippingCb;
        @BindView(R.id.shipping_check_box_layout)
        LinearLayout shippingCbLayout;

        /**
         * Binding must come first, because fname is null until ButterKnife fills it.
         */
        CustomerCheckoutAddressViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            ThemeUtils.setTextColor(fname);
        }

        @OnClick(R.id.billing_checkbox)
        public void onBillingCheckedChanged() {

            // The layout position doubles as the list index. With three rows, checking row 1 sets
            // its isBilling to "1", sets rows 0 and 2 to "0" and sets billingPos to 1. Unchecking
            // row 1 sets its flag to "0" and billingPos to -1.
            if (billingCb.isChecked()) {
                ((CheckoutBillingAddressFragment) fragment).billingPos = getLayoutPosition();

                custAl.get(getLayoutPosition()).isBilling = "1";
                for (int i = 0; i < custAl.size(); i++) {
                    if (i != getLayoutPosition()) {
                        custAl.get(i).isBilling = "0";
                    }
                }
            } else {
                custAl.get(getLayoutPosition()).isBilling = "0";
                ((CheckoutBillingAddressFragment) fragment).billingPos = -1;
            }

            // A full refresh rebinds every row, so the other rows lose their ticks from the
            // rewritten flags.
            notifyDataSetChanged();
        }


        @OnClick(R.id.shipping_checkbox)
        public void onShippingCheckedChanged() {
            // Follows the same single-selection rule as billing, applied to isShipping and
            // shippingPos.
            if (shippingCb.isChecked()) {
                custAl.get(getLayoutPosition()).isShipping = "1";
                ((CheckoutBillingAddressFragment) fragment).shippingPos = getLayoutPosition();

                for (int i = 0; i < custAl.size(); i++) {
                    if (i != getLayoutPosition()) {
                        custAl.get(i).isShipping = "0";
                    }
                }
            } else {
                custAl.get(getLayoutPosition()).isShipping = "0";
                ((CheckoutBillingAddressFragment) fragment).shippingPos = -1;
            }
            notifyDataSetChanged();
        }
    }
}
