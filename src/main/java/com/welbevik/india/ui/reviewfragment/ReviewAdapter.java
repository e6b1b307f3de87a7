/*
 * Shows product reviews in a RecyclerView, where each null entry in the list is a loading footer
 * row and each other entry is a review row. The caller owns the list: it appends reviews and the
 * null placeholder and then notifies the adapter, while the adapter only reads the list. Review
 * rows are tinted with the theme colour from user preferences. Each average rating is divided by
 * 20 for both the text and the star bar.
 */
package com.welbevik.india.ui.reviewfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelReview;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.UserPreferences;

import java.util.ArrayList;

public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Activity mActivity;
    private ArrayList<ModelReview.Review> arrayList;
    UserPreferences mPreferences;

    /**
     * These type codes come from getItemViewType and are only compared in onCreateViewHolder to
     * pick the row layout.
     */
    private static final int LIST_VIEW = 2;
    private static final int FOOTER_VIEW = 1;


    ReviewAdapter(Activity activity, ArrayList<ModelReview.Review> arrayList) {
        mActivity = activity;
        this.arrayList = arrayList;
        mPreferences = new UserPreferences(mActivity);
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null element selects the footer layout, and any non-null element is a review row.
        return (arrayList.get(position) == null) ? FOOTER_VIEW : LIST_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        if (viewType == FOOTER_VIEW) {
            v = mInflater.inflate(R.layout.recycler_grid_loading, viewGroup, false);
            return new FooterHolder(v);
        }
        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_users_review, viewGroup, false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // Footer rows carry no data, because their spinner colour is set once in the holder
        // constructor.
        if (viewHolder instanceof FooterHolder) {
            Log.v("Grid Recycler", "Footer added");
        } else {
            ViewHolder holder = (ViewHolder) viewHolder;
            final ModelReview.Review reviews = arrayList.get(i);

            // Layers 2 and 1 of the star drawable take the theme colour and layer 0 is gray. The
            // theme string is parsed on every bind, and Color.parseColor throws if it is not a
            // valid colour.
            LayerDrawable stars = (LayerDrawable) holder.rbRating.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(Color.parseColor(mPreferences.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(1).setColorFilter(Color.parseColor(mPreferences.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);

            holder.tvUsername.setText(reviews.getNickname());
            holder.tvReviewDate.setText(reviews.getCreatedAt());
            holder.tvTitle.setText(reviews.getTitle());
            holder.tvReview.setText(reviews.getDetails());


            ThemeUtils.setBackgroundColor(holder.usersRatingLayout, 0);

            float userRating = reviews.getAvgRating();
            // Example: an average of 80 becomes 4.0, so the text reads "4.0" and the bar shows
            // four stars. An average of 0 skips the division and shows "0.0".
            if (userRating != 0.00) {
                userRating = (float) ((userRating) / 20.00);
                holder.tvUserRating.setText(String.valueOf(userRating));
            } else {
                holder.tvUserRating.setText("0.0");
            }

            // The bar gets the same scaled value as the text, or 0 when there is no rating.
            holder.rbRating.setRating(userRating);
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.product_review_username)
        TextView tvUsername;
        @BindView(R.id.product_review_users_review_title)
        TextView tvTitle;
        @BindView(R.id.product_review_users_review_description)
        TextView tvReview;
        @BindView(R.id.product_review_date)
        TextView tvReviewDate;
        @BindView(R.id.product_review_rb_rating_type_1)
        RatingBar rbRating;
        @BindView(R.id.product_users_rating_layout)
        LinearLayout usersRatingLayout;
        @BindView(R.id.product_review_users_rating)
        TextView tvUserRating;
        @BindView(R.id.product_users_rating_star_image_view)
        ImageView ivuserRatingStar;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_progress_bar)
        ProgressBar progressBar;

        FooterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The spinner is tinted here because binding a footer does nothing. The colour is read
            // through the outer adapter's activity, which this inner class can reach.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(new UserPreferences(mActivity).getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
