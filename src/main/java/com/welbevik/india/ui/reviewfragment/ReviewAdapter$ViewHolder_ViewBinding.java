/*
 * Looks up the eight views of one review row by id and stores each one in the matching field of
 * the adapter's row holder. On unbind it nulls all of those fields again, so the holder no longer
 * references the row's views.
 */
package com.welbevik.india.ui.reviewfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class ReviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReviewAdapter.ViewHolder target;

  /**
   * Each lookup throws, naming the field, if the id is missing from the row layout or the view has
   * another type. The layout and the field types must therefore stay in step.
   */
  public ReviewAdapter$ViewHolder_ViewBinding(ReviewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.product_review_username, "field 'tvUsername'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.product_review_users_review_title, "field 'tvTitle'", TextView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.product_review_users_review_description, "field 'tvReview'", TextView.class);
    target.tvReviewDate = Utils.findRequiredViewAsType(source, R.id.product_review_date, "field 'tvReviewDate'", TextView.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.product_review_rb_rating_type_1, "field 'rbRating'", RatingBar.class);
    target.usersRatingLayout = Utils.findRequiredViewAsType(source, R.id.product_users_rating_layout, "field 'usersRatingLayout'", LinearLayout.class);
    target.tvUserRating = Utils.findRequiredViewAsType(source, R.id.product_review_users_rating, "field 'tvUserRating'", TextView.class);
    target.ivuserRatingStar = Utils.findRequiredViewAsType(source, R.id.product_users_rating_star_image_view, "field 'ivuserRatingStar'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReviewAdapter.ViewHolder target = this.target;
    // The target is dropped before its fields are nulled, and a later call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.tvTitle = null;
    target.tvReview = null;
    target.tvReviewDate = null;
    target.rbRating = null;
    target.usersRatingLayout = null;
    target.tvUserRating = null;
    target.ivuserRatingStar = null;
  }
}
