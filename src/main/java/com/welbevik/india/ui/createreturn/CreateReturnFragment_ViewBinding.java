/*
 * Connects CreateReturnFragment's fields to the views of its inflated layout and sends clicks on
 * eight of those views to the fragment's methods. The constructor looks up every view by id
 * through ButterKnife's Utils, which throws if an id is missing or the view has the wrong class.
 * It also stores each clickable view so that unbind can later detach its listener. Unbind must run
 * once, after construction: it nulls the fragment's fields, removes the listeners and drops its
 * own references. A second call throws.
 */
package com.welbevik.india.ui.createreturn;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.welbevik.india.searchableSpinner.SearchableSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class CreateReturnFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set in the constructor and cleared at the start of unbind,
     * which is how a repeated unbind is detected.
     */
    private CreateReturnFragment target;

    /**
     * Each of these fields holds a view that was given a click listener. They are kept only so
     * unbind can remove that listener; views bound as plain fields are not stored here.
     */
    private View viewTvAgree;
    private View viewFragmentMyOrderDetailsBtnBack;
    private View viewBillingPageBtnSaveAddress;
    private View viewCountryAddress;
    private View viewRegionAddress;
    private View viewTvEdit;
    private View viewSubmitRequestLayout;
    private View viewTvSelectImage;

    public CreateReturnFragment_ViewBinding(final CreateReturnFragment target, View source) {
        this.target = target;

        // view is reused for every clickable view. Each one is found once, cast into the
        // fragment's field, stored for unbind and then given its listener.
        View view;
        // The quoted text names the field in the exception thrown when the id is absent from
        // source or the view is not the stated class.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
        target.tvReturnDetail = Utils.findRequiredViewAsType(source, R.id.tvReturnDetail, "field 'tvReturnDetail'", TextView.class);
        target.tvCustName = Utils.findRequiredViewAsType(source, R.id.return_details_customer_name, "field 'tvCustName'", TextView.class);
        target.tvCustEmail = Utils.findRequiredViewAsType(source, R.id.return_details_customer_email, "field 'tvCustEmail'", TextView.class);
        target.tvCusAddressName = Utils.findRequiredViewAsType(source, R.id.return_details_customer_address_name, "field 'tvCusAddressName'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.return_details_customer_address_city, "field 'tvCity'", TextView.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.return_details_customer_address_country, "field 'tvCountry'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.return_details_customer_customer_mobile, "field 'tvMobile'", TextView.class);
        target.tvRegion = Utils.findRequiredViewAsType(source, R.id.return_details_customer_address_region, "field 'tvRegion'", TextView.class);
        target.tvPostalCode = Utils.findRequiredViewAsType(source, R.id.return_details_customer_address_postal_code, "field 'tvPostalCode'", TextView.class);
        target.tvStreet = Utils.findRequiredViewAsType(source, R.id.return_details_customer_address_street, "field 'tvStreet'", TextView.class);
        // The submit row is both a field and a click target. It is found once as a View and then
        // cast, instead of being looked up twice, and the message names both uses.
        view = Utils.findRequiredView(source, R.id.submitRequestLayout, "field 'submitRequestLayout' and method 'submitData'");
        target.submitRequestLayout = Utils.castView(view, R.id.submitRequestLayout, "field 'submitRequestLayout'", LinearLayout.class);
        viewSubmitRequestLayout = view;
        // DebouncingOnClickListener is ButterKnife's debouncing listener, so rapid repeat taps on
        // the submit row do not each reach submitData.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitData();
            }
        });
        target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
        // The checkbox is bound only as a field. Ticking it triggers nothing from here; only
        // tapping the text next to it has a handler.
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'goToReturnPolicy'");
        target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
        viewTvAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToReturnPolicy();
            }
        });
        target.productContainer = Utils.findRequiredViewAsType(source, R.id.fragment_return_details_container_product_list, "field 'productContainer'", LinearLayout.class);
        target.agreeLayout = Utils.findRequiredViewAsType(source, R.id.agreeLayout, "field 'agreeLayout'", LinearLayout.class);
        // The back arrow's id is fragment_my_order_details_btn_back. The field ivBack and the
        // handler goBack both hang off that id, so a rename in the layout must keep them matched.
        view = Utils.findRequiredView(source, R.id.fragment_my_order_details_btn_back, "field 'ivBack' and method 'goBack'");
        target.ivBack = Utils.castView(view, R.id.fragment_my_order_details_btn_back, "field 'ivBack'", ImageView.class);
        viewFragmentMyOrderDetailsBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'editProduct'");
        target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
        viewTvEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editProduct();
            }
        });
        // The searchable spinner gets no listener here. The fragment drives it itself, through the
        // clickCountryEt and clickRegionEt handlers below.
        target.searchableSpinner = Utils.findRequiredViewAsType(source, R.id.searchable_spinner, "field 'searchableSpinner'", SearchableSpinner.class);
        target.etFName = Utils.findRequiredViewAsType(source, R.id.first_name_address, "field 'etFName'", EditText.class);
        target.etLName = Utils.findRequiredViewAsType(source, R.id.last_name_address, "field 'etLName'", EditText.class);
        target.etStreet = Utils.findRequiredViewAsType(source, R.id.street_address, "field 'etStreet'", EditText.class);
        // The country view is bound as a TextView, while the region view just below is an
        // EditText. Both route clicks to the fragment, and unbind clears both listeners.
        view = Utils.findRequiredView(source, R.id.country_address, "field 'tvCustomerCountry' and method 'clickCountryEt'");
        target.tvCustomerCountry = Utils.castView(view, R.id.country_address, "field 'tvCustomerCountry'", TextView.class);
        viewCountryAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCountryEt();
            }
        });
        view = Utils.findRequiredView(source, R.id.region_address, "field 'etRegion' and method 'clickRegionEt'");
        target.etRegion = Utils.castView(view, R.id.region_address, "field 'etRegion'", EditText.class);
        viewRegionAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRegionEt();
            }
        });
        target.etCity = Utils.findRequiredViewAsType(source, R.id.city_address, "field 'etCity'", EditText.class);
        target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.postcode_address, "field 'etPostalCode'", EditText.class);
        target.etTelephone = Utils.findRequiredViewAsType(source, R.id.telephone_address, "field 'etTelephone'", EditText.class);
        target.customerAddressLayout = Utils.findRequiredViewAsType(source, R.id.customerAddressLayout, "field 'customerAddressLayout'", LinearLayout.class);
        // Tapping tvSelectImage calls chooseFile. The name label and the container below it are
        // plain fields with no handler.
        view = Utils.findRequiredView(source, R.id.tvSelectImage, "field 'tvSelectImage' and method 'chooseFile'");
        target.tvSelectImage = Utils.castView(view, R.id.tvSelectImage, "field 'tvSelectImage'", TextView.class);
        viewTvSelectImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseFile();
            }
        });
        target.selectedImageName = Utils.findRequiredViewAsType(source, R.id.selectedImageName, "field 'selectedImageName'", TextView.class);
        target.selectedImageContainer = Utils.findRequiredViewAsType(source, R.id.selected_image_container, "field 'selectedImageContainer'", LinearLayout.class);
        // The field and the handler are both named saveAddress. The field receives the
        // LinearLayout, and the listener calls the method of the same name.
        view = Utils.findRequiredView(source, R.id.billing_page_btn_save_address, "field 'saveAddress' and method 'saveAddress'");
        target.saveAddress = Utils.castView(view, R.id.billing_page_btn_save_address, "field 'saveAddress'", LinearLayout.class);
        viewBillingPageBtnSaveAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveAddress();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing it, so the field resets below still reach the
        // fragment.
        CreateReturnFragment target = this.target;
        // After the first unbind, target is null, so any further call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the fragment no longer holds views of the released
        // layout. Fragment code that calls into these fields after unbind gets a
        // NullPointerException.
        target.rootLayout = null;
        target.tvReturnDetail = null;
        target.tvCustName = null;
        target.tvCustEmail = null;
        target.tvCusAddressName = null;
        target.tvCity = null;
        target.tvCountry = null;
        target.tvMobile = null;
        target.tvRegion = null;
        target.tvPostalCode = null;
        target.tvStreet = null;
        target.submitRequestLayout = null;
        target.etComment = null;
        target.cbAgree = null;
        target.tvAgree = null;
        target.productContainer = null;
        target.agreeLayout = null;
        target.ivBack = null;
        target.tvEdit = null;
        target.searchableSpinner = null;
        target.etFName = null;
        target.etLName = null;
        target.etStreet = null;
        target.tvCustomerCountry = null;
        target.etRegion = null;
        target.etCity = null;
        target.etPostalCode = null;
        target.etTelephone = null;
        target.customerAddressLayout = null;
        target.tvSelectImage = null;
        target.selectedImageName = null;
        target.selectedImageContainer = null;
        target.saveAddress = null;

        // Each stored view loses its listener. The anonymous listeners capture the fragment, so
        // this breaks the link from the views back to it.
        viewTvAgree.setOnClickListener(null);
        viewTvAgree = null;
        viewFragmentMyOrderDetailsBtnBack.setOnClickListener(null);
        viewFragmentMyOrderDetailsBtnBack = null;
        viewBillingPageBtnSaveAddress.setOnClickListener(null);
        viewBillingPageBtnSaveAddress = null;
        viewCountryAddress.setOnClickListener(null);
        viewCountryAddress = null;
        viewRegionAddress.setOnClickListener(null);
        viewRegionAddress = null;
        viewTvEdit.setOnClickListener(null);
        viewTvEdit = null;
        viewSubmitRequestLayout.setOnClickListener(null);
        viewSubmitRequestLayout = null;
        viewTvSelectImage.setOnClickListener(null);
        viewTvSelectImage = null;
    }
}
