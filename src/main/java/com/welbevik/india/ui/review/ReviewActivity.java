/*
 * Shows a product's reviews: a rating summary card above three tabbed review lists that share one
 * product id. init themes the toolbar and star views, collects the per-star bars and counters, and
 * reads the product id and average rating from the intent. Only then does it build the tabs, so
 * the id is known before any tab arguments are written. setUpReviewSummary later fills the card
 * from a ModelReview and reveals it. Leaving by the back button or by system back finishes the
 * activity with a slide animation.
 */
package com.welbevik.india.ui.review;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelRatingSummary;
import com.welbevik.india.pojo.ModelReview;
import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.ui.reviewfragment.ReviewFragment;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.UserPreferences;

import java.util.ArrayList;

public class ReviewActivity extends BaseActivity<ReviewContract.ReviewPresenter> implements ReviewContract.ReviewView {

    @BindView(R.id.review_summary_layout)
    CardView reviewSummaryLayout;

    @BindView(R.id.action_bar_btn_back)
    ImageView btnBack;

    @BindView(R.id.action_bar_tv_activity_name)
    TextView tvActivityName;

    @BindView(R.id.activity_full_screen_product_review_avg_rating)
    RatingBar avgProductRating;

    @BindView(R.id.review_summary_average_tv)
    TextView averageTv;

    @BindView(R.id.review_summary_total_review_count)
    TextView totalReviewCountTv;

    @BindView(R.id.review_viewpager)
    ViewPager reviewPager;

    @BindView(R.id.review_filter_layout)
    TabLayout tabLayout;

    private Activity mActivity;

    @BindView(R.id.collapsingToolBarLayout)
    CollapsingToolbarLayout collapsingToolBarLayout;

    @BindView(R.id.review_summery_star_image_view)
    ImageView ivReviewStar;

    UserPreferences userPreferences;

    /**
     * Indexes 0 to 4 hold the 1-star to 5-star bars, filled in initializeSummary;
     * setUpReviewSummary relies on this order.
     */
    private ArrayList<ProgressBar> reviewSummaryPb;
    private ArrayList<TextView> reviewSummaryCountTv;
    private String product_id;
    /**
     * Stays "0" when the intent lacks the extra; it is read only when a productId extra is also
     * present.
     */
    private String average_rating = "0";

    @Override
    protected int getResourceId() {
        return R.layout.activity_full_screen_product_review;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setPresenter(new ReviewPresenter());

        mActivity = this;
        userPreferences = new UserPreferences(mActivity);

        ThemeUtils.setTextColor(tvActivityName);

        ThemeUtils.setImageDrawableColor(btnBack, 0);

        ThemeUtils.setPrimaryLayoutDrawable(collapsingToolBarLayout);

        ThemeUtils.setImageDrawableColor(ivReviewStar, 0);

        ActivityUtils.activitySlideInRightAnimation(this);

        initializeSummary();

        if (getIntent().hasExtra("productId")) {
            product_id = getIntent().getStringExtra("productId");
            if (getIntent().hasExtra("avg_rating"))
                average_rating = getIntent().getStringExtra("avg_rating");
        }
        initFilterTabLayout();

        tvActivityName.setText(getString(R.string.title_activity_full_screen_product_review));
    }

    @OnClick({R.id.action_bar_btn_back})
    void goBack() {
        finish();
        ActivityUtils.activitySlideInLeftAnimation(mActivity);
    }

    private void initFilterTabLayout() {
        // With three pages, a limit of 3 keeps every tab's fragment alive, so switching tabs does
        // not rebuild its list.
        reviewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(reviewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(userPreferences.getThemeColor()));

        ReviewPagerAdapter adapter = new ReviewPagerAdapter(getSupportFragmentManager());

        // Each tab fragment receives its position as "type" plus the product id; the tab titles
        // come from the adapter's second argument.
        Bundle bundle0 = new Bundle();
        bundle0.putInt("type", 0);
        bundle0.putString("product_id", product_id);
        adapter.addFragment(ReviewFragment.getInstance(bundle0), "All");
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        bundle1.putString("product_id", product_id);
        adapter.addFragment(ReviewFragment.getInstance(bundle1), "Positive");
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        bundle2.putString("product_id", product_id);
        adapter.addFragment(ReviewFragment.getInstance(bundle2), "Negative");

        reviewPager.setAdapter(adapter);

    }

    private void initializeSummary() {
        reviewSummaryCountTv = new ArrayList<>();
        reviewSummaryPb = new ArrayList<>();

        reviewSummaryPb.add((ProgressBar) reviewSummaryLayout.findViewById(R.id.review_1_star_progress));
        reviewSummaryPb.add((ProgressBar) reviewSummaryLayout.findViewById(R.id.review_2_star_progress));
        reviewSummaryPb.add((ProgressBar) reviewSummaryLayout.findViewById(R.id.review_3_star_progress));
        reviewSummaryPb.add((ProgressBar) reviewSummaryLayout.findViewById(R.id.review_4_star_progress));
        reviewSummaryPb.add((ProgressBar) reviewSummaryLayout.findViewById(R.id.review_5_star_progress));

        reviewSummaryCountTv.add((TextView) reviewSummaryLayout.findViewById(R.id.review_1_star_count));
        reviewSummaryCountTv.add((TextView) reviewSummaryLayout.findViewById(R.id.review_2_star_count));
        reviewSummaryCountTv.add((TextView) reviewSummaryLayout.findViewById(R.id.review_3_star_count));
        reviewSummaryCountTv.add((TextView) reviewSummaryLayout.findViewById(R.id.review_4_star_count));
        reviewSummaryCountTv.add((TextView) reviewSummaryLayout.findViewById(R.id.review_5_star_count));

        // Layers 1 and 2 of the rating bar's drawable take the theme colour and layer 0 a fixed
        // light grey, so the stars match the theme.
        LayerDrawable layerDrawable = (LayerDrawable) avgProductRating.getProgressDrawable();
        layerDrawable.getDrawable(2).setColorFilter(Color.parseColor(getPreference().getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        layerDrawable.getDrawable(1).setColorFilter(Color.parseColor(getPreference().getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        layerDrawable.getDrawable(0).setColorFilter(0xffcccccc, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Expects at most five summaries, in 1-star to 5-star order, since entry i writes to the ith
     * bar and counter; a sixth entry throws IndexOutOfBoundsException. With no summaries nothing
     * is updated and the card keeps its current visibility.
     */
    public void setUpReviewSummary(ModelReview rating) {

        float cumulativeReviewCount = rating.getTotalReview();
        ArrayList<ModelRatingSummary> ratingSummaries = rating.getRatingSummaries();
        if (ratingSummaries.size() > 0) {
            for (int i = 0; i < ratingSummaries.size(); ++i) {
                float reviewCount = ratingSummaries.get(i).getCount();
                reviewSummaryCountTv.get(i).setText("(" + (int) reviewCount + ")");
                // Each star's share of all reviews as a whole percent, truncated: 3 of 12 gives
                // 25. A total of zero makes the division yield NaN or infinity, which cast to 0 or
                // Integer.MAX_VALUE.
                int percentage = (int) ((reviewCount / cumulativeReviewCount) * 100);
                reviewSummaryPb.get(i).setProgress(percentage);
            }

            // The literal text "null" is skipped as well as a real null, leaving the average
            // fields untouched.
            if (average_rating != null && !average_rating.equals("null")) {
                try {
                    // Dividing by 20 maps 100 to 5 stars, so "86" becomes 4.3 and displays as
                    // "4.3", formatted with the default locale.
                    float rating_out_of_5 = Float.valueOf(average_rating) / 20;
                    String str_rating_out_of_5 = String.format("%.1f", rating_out_of_5);
                    averageTv.setText("" + str_rating_out_of_5);
                    avgProductRating.setRating(rating_out_of_5);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            totalReviewCountTv.setText("" + (int) cumulativeReviewCount);
            reviewSummaryLayout.setVisibility(View.VISIBLE);


        }

    }

    @Override
    public void onBackPressed() {
        // Overrides default back handling so that system back, like the toolbar button, finishes
        // with a custom transition, though a different one from goBack.
        finish();
        ActivityUtils.activitySlideOutRightAnimation(mActivity);
    }
}
