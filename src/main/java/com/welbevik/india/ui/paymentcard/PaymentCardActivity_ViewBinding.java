/*
 * Connects PaymentCardActivity's annotated fields to views found by id under a root view, and
 * routes Submit and Cancel clicks to clickSubmit and clickCancel. The two button views are kept so
 * unbind can detach their listeners and null every field, after which the activity holds no view
 * references.
 */
package com.welbevik.india.ui.paymentcard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class PaymentCardActivity_ViewBinding implements Unbinder {
  private PaymentCardActivity target;

  /**
   * Submit button view, kept so unbind can remove its click listener.
   */
  private View view7f0800ae;

  /**
   * Cancel button view, kept so unbind can remove its click listener.
   */
  private View view7f0800ad;

  public PaymentCardActivity_ViewBinding(PaymentCardActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentCardActivity_ViewBinding(final PaymentCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when its id is missing or its view
    // has a different type.
    target.creditCardLayout = Utils.findRequiredViewAsType(source, R.id.payment_gateway_card_layout, "field 'creditCardLayout'", LinearLayout.class);
    target.cardNameEt = Utils.findRequiredViewAsType(source, R.id.payment_method_card_name_et, "field 'cardNameEt'", EditText.class);
    target.cardNumEt = Utils.findRequiredViewAsType(source, R.id.payment_method_card_numEt, "field 'cardNumEt'", EditText.class);
    target.cardCcnEt = Utils.findRequiredViewAsType(source, R.id.payment_method_card_cvnEt, "field 'cardCcnEt'", EditText.class);
    target.cardTypeSpinner = Utils.findRequiredViewAsType(source, R.id.payment_method_card_type_spinner, "field 'cardTypeSpinner'", Spinner.class);
    target.cardMonthSpiner = Utils.findRequiredViewAsType(source, R.id.payment_method_card_monthTv, "field 'cardMonthSpiner'", Spinner.class);
    target.cardYearSpiner = Utils.findRequiredViewAsType(source, R.id.payment_method_card_yearTv, "field 'cardYearSpiner'", Spinner.class);
    target.cvnTv = Utils.findRequiredViewAsType(source, R.id.payment_method_card_tv_cvn, "field 'cvnTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'clickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view7f0800ae = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click is
    // handled, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'clickCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view7f0800ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentCardActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditCardLayout = null;
    target.cardNameEt = null;
    target.cardNumEt = null;
    target.cardCcnEt = null;
    target.cardTypeSpinner = null;
    target.cardMonthSpiner = null;
    target.cardYearSpiner = null;
    target.cvnTv = null;
    target.btnSubmit = null;
    target.btnCancel = null;

    // Listeners are cleared through the kept views because the button fields are already null at
    // this point.
    view7f0800ae.setOnClickListener(null);
    view7f0800ae = null;
    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
  }
}
