/*
 * Drives the review screen. It copies the product id and name from the fragment arguments into the
 * view, and reads the star rows back from the layout. It loads rating attributes and posts reviews
 * through VolleyRestCall. Both network calls show a progress dialog, then on reply hide it and
 * either pass a parsed model to the view or hand the failure to the shared error helpers. Every
 * callback first checks getView(), because the reply can arrive after the view is gone.
 */
package com.welbevik.india.ui.writereview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelRating;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;

import org.json.JSONObject;

public class WriteReviewPresenter extends BasePresenter<WriteReviewContract.WriteReviewView> implements WriteReviewContract.WriteReviewPresenter {

    public WriteReviewPresenter() {
    }

    @Override
    public void getProductIdAndName(Bundle bundle) {
        if (bundle != null) {
            // A key is applied only when present with a non-null value; a missing productId leaves
            // the fragment's product_id null.
            if (bundle.containsKey("productId") && bundle.getString("productId") != null) {
                getView().setProductId(bundle.getString("productId"));
            }

            if (bundle.containsKey("product_name") && bundle.getString("product_name") != null) {
                getView().setProductName(bundle.getString("product_name"));
            }
        }
    }

    @Override
    public void getRatingAttributes() {
        // Without a view there is nowhere to show progress or results, so nothing is requested.
        if (getView() == null)
            return;

        getView().showProgressDialog(getContext().getString(R.string.loading), false);
        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());
        volleyRestCall.getProductRatingAttributes(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {

                if (getView() == null)
                    return;

                VolleyResponseParser responseParser = new VolleyResponseParser(getContext());
                // The parser returns either a ModelRating or some other object; anything that is
                // not a ModelRating goes to handleFailureResponse.
                Object object = responseParser.parseRatingAttribute(response);
                // The dialog is hidden before branching so it closes on both outcomes.
                getView().hideLoadingDialog();
                if (object instanceof ModelRating) {
                    ModelRating modelRating = (ModelRating) object;
                    getView().createRatingBar(modelRating);
                } else {
                    Utils.handleFailureResponse((Activity) getContext(), object);
                }
            }

            @Override
            public void onFailure(VolleyError error) {

                if (getView() == null)
                    return;

                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void addProductReview(String productId, String nickName, String title, String content, String rating) {
        if (getView() == null)
            return;

        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());
        volleyRestCall.addProductReview(productId, nickName, title, content, rating, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {

                if (getView() == null)
                    return;

                VolleyResponseParser responseParser = new VolleyResponseParser(getContext());
                Object object = responseParser.parseSuccessStatusResponse(response);
                getView().hideLoadingDialog();
                if (object instanceof ModelStatus) {
                    ModelStatus modelStatus = (ModelStatus) object;
                    // A status of false is shown as an alert with the server's message instead of
                    // the success dialog.
                    if (modelStatus.isStatus()) {
                        getView().showSuccessDialog(modelStatus);
                    } else {
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert), modelStatus.getMessage(), "error");
                    }
                } else {
                    Utils.handleFailureResponse((Activity) getContext(), object);
                }
            }

            @Override
            public void onFailure(VolleyError error) {

                if (getView() == null)
                    return;

                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public String createJsonFromRatingBar(ArrayList<ModelRating.Rating> rating, LinearLayout linearLayout) {
        JSONObject jsonObject = new JSONObject();
        // Stays null unless at least one row has a nonzero rating. It is rewritten after each put,
        // so it holds the whole object built so far.
        String res = null;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            // Each child is cast to a LinearLayout row in the same order as the rating list, so
            // index i pairs row i with rating i.
            LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(i);
            RatingBar ratingBar = linearLayout1.findViewById(R.id.ratingBar);

            try {
                final String key = ratingBar.getTag().toString();
                // The cast drops fractions: 3.5 stars becomes 3, and 0.5 becomes 0.
                final int value = (int) ratingBar.getRating();
                ArrayList<ModelRating.Option> options = rating.get(i).getOptions();
                if (value != 0) {
                    // Star count selects an option by position: 3 stars picks options.get(2), and
                    // that option's id is stored under the rating id key.
                    jsonObject.put(key, options.get(value - 1).getOptionId());
                    res = jsonObject.toString();
                } else {
                    getView().showToast(getContext().getString(R.string.please_rate) + rating.get(i).getRatingCode());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        getView().showLog("Rating Json : " + res);

        return res;
    }

    @Override
    public int isAllRatingsProvided(LinearLayout linearLayout) {
        // Keeps -1 when every row has at least one whole star.
        int selectedRatingId = -1;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(i);
            RatingBar ratingBar = linearLayout1.findViewById(R.id.ratingBar);
            final int value = (int) ratingBar.getRating();
            // A bar below one star truncates to 0 and counts as unrated. The first such row stops
            // the scan, so only the earliest gap is reported.
            if (value == 0) {
                selectedRatingId = i;
                break;
            }
        }

        return selectedRatingId;
    }
}
