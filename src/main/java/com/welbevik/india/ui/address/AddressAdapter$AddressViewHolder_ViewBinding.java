/*
 * Binds each address row's holder fields to the row's views and attaches debounced click listeners
 * to the row container, the action icon, the edit button and the remove button. Each listener
 * calls the matching holder method. The four clickable views are also kept here so that unbind can
 * detach their listeners after clearing the holder's fields. A repeated unbind throws, because
 * target is nulled first.
 */
package com.welbevik.india.ui.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class AddressAdapter$AddressViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.AddressViewHolder target;

  /**
   * References to the clickable views, held only so their listeners can be removed in unbind.
   */
  private View rootLayoutView;

  private View btnActionView;

  private View btnEditView;

  private View btnRemoveView;

  public AddressAdapter$AddressViewHolder_ViewBinding(final AddressAdapter.AddressViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not of the
    // expected class. The description string names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.address_container, "field 'rootLayout' and method 'rootLayoutClick'");
    target.rootLayout = Utils.castView(view, R.id.address_container, "field 'rootLayout'", LinearLayout.class);
    rootLayoutView = view;
    // The debouncing listener ignores repeat taps that land before it re-enables, so a quick
    // double tap calls rootLayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rootLayoutClick();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.first_name_tv, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.email_id_tv, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.mobile_id_tv, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_btn_action, "field 'btnAction' and method 'btnActionLayoutClick'");
    target.btnAction = Utils.castView(view, R.id.address_btn_action, "field 'btnAction'", ImageView.class);
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnActionLayoutClick();
      }
    });
    // The action card gets no click handler here. Its visibility is set by the adapter from each
    // address's open flag.
    target.cvBtnContainer = Utils.findRequiredViewAsType(source, R.id.address_action_btn_container, "field 'cvBtnContainer'", CardView.class);
    view = Utils.findRequiredView(source, R.id.address_btn_edit, "field 'tvBtnEdit' and method 'btnEditClick'");
    target.tvBtnEdit = Utils.castView(view, R.id.address_btn_edit, "field 'tvBtnEdit'", TextView.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_btn_remove, "field 'tvBtnRemove' and method 'btnRemoveClick'");
    target.tvBtnRemove = Utils.castView(view, R.id.address_btn_remove, "field 'tvBtnRemove'", TextView.class);
    btnRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveClick();
      }
    });
    target.tvAddFirstLine = Utils.findRequiredViewAsType(source, R.id.address_tv_first_line, "field 'tvAddFirstLine'", TextView.class);
    target.tvCityPincode = Utils.findRequiredViewAsType(source, R.id.address_tv_city_pincode, "field 'tvCityPincode'", TextView.class);
    target.tvCountryRegion = Utils.findRequiredViewAsType(source, R.id.address_tv_country_state, "field 'tvCountryRegion'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressAdapter.AddressViewHolder target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails here without touching the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.tvName = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.btnAction = null;
    target.cvBtnContainer = null;
    target.tvBtnEdit = null;
    target.tvBtnRemove = null;
    target.tvAddFirstLine = null;
    target.tvCityPincode = null;
    target.tvCountryRegion = null;

    // Listeners are removed so the row views no longer reference the holder.
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
    btnActionView.setOnClickListener(null);
    btnActionView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnRemoveView.setOnClickListener(null);
    btnRemoveView = null;
  }
}
