/*
 * Fetches one page of product reviews over Volley and pushes the result into the attached view and
 * the hosting review activity. A blocking progress dialog appears only for offset "1", the first
 * page, and later pages rely on the list footer instead. Each callback first checks that a view is
 * still attached, because the response can arrive after the view is gone.
 */
package com.welbevik.india.ui.reviewfragment;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelReview;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.ui.review.ReviewActivity;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

public class ReviewFragPresenter extends BasePresenter<ReviewFragContract.ReviewFragView> implements ReviewFragContract.ReviewFragPresenter {

    @Override
    public void getReviews(String productId, int limit, String offset, String type){
        if (getView() == null) return;
        if(offset.equals("1")){
            getView().showProgressDialog(getContext().getString(R.string.loading),false);
        }
        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());
        volleyRestCall.getProductReviews(productId, limit, offset, type, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                // The loading flag is cleared before parsing, so the scroll listener can request
                // again even when parsing yields an error object.
                getView().setIsLoading(false);
                VolleyResponseParser volleyResponseParser = new VolleyResponseParser(getContext());
                Object modelObject = volleyResponseParser.parseReviews(result);
                if (modelObject instanceof ModelReview) {
                    ModelReview modelReviews = (ModelReview) modelObject;
                    getView().setDataAvailable(modelReviews.isDataAvailable());
                    getView().setupReviewList(modelReviews);
                    ((ReviewActivity)getContext()).setUpReviewSummary(modelReviews);
                    getView().hideLoadingDialog();
                }else {
                    // Any parse result that is not a ModelReview goes to the shared failure
                    // handler.
                    Utils.handleFailureResponse((Activity) getContext(), modelObject);
                }
            }
            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                getView().setIsLoading(false);
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }
}
