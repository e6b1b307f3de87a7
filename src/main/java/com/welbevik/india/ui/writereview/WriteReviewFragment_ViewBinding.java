/*
 * Wires WriteReviewFragment to its layout with ButterKnife. The constructor looks up each bound
 * view by id, casts it into the fragment's field, and attaches debounced click listeners that call
 * goBack and submitReview. unbind reverses this, nulling the fields and listeners so the fragment
 * no longer holds views. It can run only once per binding.
 */
package com.welbevik.india.ui.writereview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class WriteReviewFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind finds it null and throws.
   */
  private WriteReviewFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the fragment's fields
   * are cleared.
   */
  private View btnBackView;

  private View btnSubmitReviewView;

  public WriteReviewFragment_ViewBinding(final WriteReviewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so layout and field types must agree.
    target.ratingListContainer = Utils.findRequiredViewAsType(source, R.id.write_review_rating_bar_container, "field 'ratingListContainer'", LinearLayout.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.write_review_et_nickname, "field 'etNickname'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.write_review_et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.write_review_et_review_content, "field 'etContent'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.write_review_main_layout, "field 'scrollView'", ScrollView.class);
    // The view is fetched once and used both as the field and as the click source. The description
    // names both so a lookup error mentions them.
    view = Utils.findRequiredView(source, R.id.fragment_write_review_btn_back, "field 'btnBack' and method 'goBack'");
    target.btnBack = Utils.castView(view, R.id.fragment_write_review_btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs, so a fast double tap
    // calls goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goBack();
      }
    });
    target.productName = Utils.findRequiredViewAsType(source, R.id.write_review_product_name, "field 'productName'", TextView.class);
    target.tvWriteReview = Utils.findRequiredViewAsType(source, R.id.tvWriteReview, "field 'tvWriteReview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.write_review_btn_submit_review, "field 'btnSubmitReview' and method 'submitReview'");
    target.btnSubmitReview = Utils.castView(view, R.id.write_review_btn_submit_review, "field 'btnSubmitReview'", LinearLayout.class);
    btnSubmitReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitReview();
      }
    });
  }

  @Override
  public void unbind() {
    WriteReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind throws.
    this.target = null;

    target.ratingListContainer = null;
    target.etNickname = null;
    target.etTitle = null;
    target.etContent = null;
    target.scrollView = null;
    target.btnBack = null;
    target.productName = null;
    target.tvWriteReview = null;
    target.btnSubmitReview = null;

    // Removing the listeners drops the views' references to the fragment held through the
    // anonymous listeners.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitReviewView.setOnClickListener(null);
    btnSubmitReviewView = null;
  }
}
