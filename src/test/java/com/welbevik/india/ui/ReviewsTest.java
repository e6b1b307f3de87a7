/*
 * Checks the review screen opened from a product's rating. It has three tabs, all reviews,
 * positive and negative, each a fragment with its own list, plus a count for each number of stars.
 * listed reads a tab's list size and returns -1 until the fragment's view, list and adapter all
 * exist, so the waits can poll while loading is still going on. Scrolling the first list past its
 * end loads the next page.
 */
package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.ui.review.ReviewActivity;

import org.junit.Test;

/**
 * A product's reviews: all of them page by page, the positive and the negative ones, counted by stars.
 */
public class ReviewsTest extends StoreTest {

    /**
     * tab is the fragment's index in the manager, in the order the fragments were added.
     */
    private static int listed(ReviewActivity reviews, int tab) {
        Fragment fragment = reviews.getSupportFragmentManager().getFragments().get(tab);
        View view = fragment.getView();
        RecyclerView list = view == null ? null : view.findViewById(R.id.review_recycler_view);
        // -1 never equals a count wanted, so a wait keeps polling until the list is ready.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void theReviewsAreSplitIntoPositiveAndNegative() {
        // The product screen's rating stars open its reviews.
        ProductDetailActivity detail = productScreen("101");
        detail.findViewById(R.id.activity_product_detail_container_products_review).performClick();
        ReviewActivity reviews = next(detail, ReviewActivity.class);
        idleUntil("the three tabs", () -> reviews.getSupportFragmentManager().getFragments().size() == 3);
        // The first page of all reviews holds five. The positive and negative tabs hold four and
        // two.
        idleUntil("the first page of reviews", () -> listed(reviews, 0) == 5);
        idleUntil("the positive reviews", () -> listed(reviews, 1) == 4);
        idleUntil("the negative reviews", () -> listed(reviews, 2) == 2);
        // Star counts show in parentheses: three five-star reviews and two two-star ones.
        assertEquals("(3)", ((TextView) reviews.findViewById(R.id.review_5_star_count)).getText().toString());
        assertEquals("(2)", ((TextView) reviews.findViewById(R.id.review_2_star_count)).getText().toString());

        ((RecyclerView) reviews.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.review_recycler_view)).scrollBy(0, 100000);
        idleUntil("the next page of reviews", () -> listed(reviews, 0) == 6);
    }
}
