/*
 * Splits the review screen into a view, which holds the list, the paging flags and the loading
 * state, and a presenter, which fetches one page of reviews by product, page size, offset and
 * type.
 */
package com.welbevik.india.ui.reviewfragment;

import com.welbevik.india.pojo.ModelReview;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface ReviewFragContract {
    interface ReviewFragView extends BaseView {
        void setupReviewList(ModelReview reviews);
        boolean getDataAvailable();
        void setDataAvailable(boolean dataAvailable);
        void setIsLoading(boolean b);
        void notifyItemInserted(int type);
    }

    interface ReviewFragPresenter extends BaseContract<ReviewFragView> {
        void getReviews(String productId, int limit, String offset, String type);
    }
}
