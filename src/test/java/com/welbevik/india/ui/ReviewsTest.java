package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.review.ReviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A product's reviews: all of them page by page, the positive and the negative ones, counted by stars.
 */
public class ReviewsTest extends StoreTest {

    private static int listed(ReviewActivity reviews, int tab) {
        Fragment fragment = reviews.getSupportFragmentManager().getFragments().get(tab);
        View view = fragment.getView();
        RecyclerView list = view == null ? null : view.findViewById(R.id.review_recycler_view);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void theReviewsAreSplitIntoPositiveAndNegative() {
        ReviewActivity reviews = Robolectric.buildActivity(ReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class).putExtra("productId", "101").putExtra("avg_rating", "65")).setup().get();
        idleUntil("the three tabs", () -> reviews.getSupportFragmentManager().getFragments().size() == 3);
        idleUntil("the first page of reviews", () -> listed(reviews, 0) == 5);
        idleUntil("the positive reviews", () -> listed(reviews, 1) == 4);
        idleUntil("the negative reviews", () -> listed(reviews, 2) == 2);
        assertEquals("(3)", ((TextView) reviews.findViewById(R.id.review_5_star_count)).getText().toString());
        assertEquals("(2)", ((TextView) reviews.findViewById(R.id.review_2_star_count)).getText().toString());

        ((RecyclerView) reviews.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.review_recycler_view)).scrollBy(0, 100000);
        idleUntil("the next page of reviews", () -> listed(reviews, 0) == 6);
    }
}
