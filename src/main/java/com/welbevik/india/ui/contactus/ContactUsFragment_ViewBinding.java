/*
 * Connects ContactUsFragment's annotated fields and click handlers to the views of its inflated
 * layout. The constructor looks up each required view by id and assigns it to the fragment's
 * package-visible fields. The submit button, the back button and the contact-number text also get
 * debounced click listeners that call clickSubmit, goBack and callToHelp. unbind may run once: it
 * nulls every field the constructor set and detaches those three listeners.
 */
package com.welbevik.india.ui.contactus;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
    private ContactUsFragment target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    private View submitView;
    private View backView;
    private View contactNoView;

    public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the layout lacks the id or the view has a different type, and
        // the field description goes into the message.
        target.etFullName = Utils.findRequiredViewAsType(source, R.id.contact_us_et_full_name, "field 'etFullName'", EditText.class);
        target.etEmailId = Utils.findRequiredViewAsType(source, R.id.contact_us_et_email, "field 'etEmailId'", EditText.class);
        target.etTelephone = Utils.findRequiredViewAsType(source, R.id.contact_us_et_telephone, "field 'etTelephone'", EditText.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.contact_us_et_comment, "field 'etComment'", EditText.class);

        view = Utils.findRequiredView(source, R.id.contact_us_btn_submit, "field 'btnSubmit' and method 'clickSubmit'");

        target.btnSubmit = Utils.castView(view, R.id.contact_us_btn_submit, "field 'btnSubmit'", LinearLayout.class);
        submitView = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself on the
        // main thread's next pass, so two taps in the same pass call clickSubmit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSubmit();
            }
        });

        view = Utils.findRequiredView(source, R.id.fragment_offer_btn_back, "field 'btnBack' and method 'goBack'");

        target.btnBack = Utils.castView(view, R.id.fragment_offer_btn_back, "field 'btnBack'", ImageView.class);

        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });

        target.tvContactUs = Utils.findRequiredViewAsType(source, R.id.tvContactUs, "field 'tvContactUs'", TextView.class);
        target.tvContactUsAddress = Utils.findRequiredViewAsType(source, R.id.contact_us_tv_address, "field 'tvContactUsAddress'", TextView.class);
        target.tvContactUsEmail = Utils.findRequiredViewAsType(source, R.id.contact_us_tv_email, "field 'tvContactUsEmail'", TextView.class);

        // Views that take a click are fetched as plain views first and cast afterwards, so one
        // reference serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.contact_us_tv_contact_no, "field 'tvContactUsContactNo' and method 'callToHelp'");

        target.tvContactUsContactNo = Utils.castView(view, R.id.contact_us_tv_contact_no, "field 'tvContactUsContactNo'", TextView.class);
        contactNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callToHelp();
            }
        });

        target.helpDetailsLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_help_details_layout, "field 'helpDetailsLayout'", LinearLayout.class);
        target.helpDetailsAddressLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_help_details_address_layout, "field 'helpDetailsAddressLayout'", LinearLayout.class);
        target.helpDetailsEmailLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_help_details_email_layout, "field 'helpDetailsEmailLayout'", LinearLayout.class);
        target.helpDetailsContactNoLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_help_details_contact_no_layout, "field 'helpDetailsContactNoLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ContactUsFragment target = this.target;
        // A cleared target means unbind already ran, so calling it again throws instead of
        // touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etFullName = null;
        target.etEmailId = null;
        target.etTelephone = null;
        target.etComment = null;
        target.btnSubmit = null;
        target.btnBack = null;
        target.tvContactUs = null;
        target.tvContactUsAddress = null;
        target.tvContactUsEmail = null;
        target.tvContactUsContactNo = null;
        target.helpDetailsLayout = null;
        target.helpDetailsAddressLayout = null;
        target.helpDetailsEmailLayout = null;
        target.helpDetailsContactNoLayout = null;

        // Detaching the listeners drops their captured reference to the fragment along with the
        // views.
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
        contactNoView.setOnClickListener(null);
        contactNoView = null;
    }
}
