/*
 * Defines the review screen's two halves. The view takes product details, a built rating form and
 * a success result. The presenter reads the arguments, loads rating attributes, posts the review
 * and reads the star rows back from a layout.
 */
package com.welbevik.india.ui.writereview;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.welbevik.india.pojo.ModelRating;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.ArrayList;

public interface WriteReviewContract {

    interface WriteReviewView extends BaseView {
        void createRatingBar(ModelRating modelRating);

        void showSuccessDialog(ModelStatus modelStatus);

        void setProductId(String product_id);

        void setProductName(String product_name);
    }

    interface WriteReviewPresenter extends BaseContract<WriteReviewView> {

        void getProductIdAndName(Bundle bundle);

        void getRatingAttributes();

        void addProductReview(String productId, String nickName, String title, String content, String rating);

        String createJsonFromRatingBar(ArrayList<ModelRating.Rating> rating, LinearLayout linearLayout);

        /**
         * Returns the position of the first row without a whole star, or -1 when every row is
         * rated.
         */
        int isAllRatingsProvided(LinearLayout linearLayout);
    }
}
