/*
 * Shows a product review form. When the view is created it prefills the nickname from the saved
 * user names and hides the form. It then asks the presenter for the product arguments and the
 * rating attributes. When those arrive, createRatingBar builds one star row per attribute and
 * reveals the form. Submitting validates the three text fields, checks that every row has stars,
 * then hands the text and a JSON of chosen options to the presenter. On success the presenter
 * calls back showSuccessDialog, and confirming that dialog pops the fragment off the back stack.
 * modelRating and product_id are filled by presenter callbacks and read on submit.
 */
package com.welbevik.india.ui.writereview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbevik.india.R;
import com.welbevik.india.listeners.OnDialogClickListener;
import com.welbevik.india.pojo.ModelRating;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.utility.Utils;

import java.util.ArrayList;
import java.util.Objects;

public class WriteReviewFragment extends BaseFragment<WriteReviewContract.WriteReviewPresenter> implements WriteReviewContract.WriteReviewView {

    @BindView(R.id.write_review_rating_bar_container)
    LinearLayout ratingListContainer;

    @BindView(R.id.write_review_et_nickname)
    EditText etNickname;

    @BindView(R.id.write_review_et_title)
    EditText etTitle;

    @BindView(R.id.write_review_et_review_content)
    EditText etContent;

    @BindView(R.id.write_review_main_layout)
    ScrollView scrollView;

    @BindView(R.id.fragment_write_review_btn_back)
    ImageView btnBack;

    @BindView(R.id.write_review_product_name)
    TextView productName;

    @BindView(R.id.tvWriteReview)
    TextView tvWriteReview;

    @BindView(R.id.write_review_btn_submit_review)
    LinearLayout btnSubmitReview;

    /**
     * Host activity, set in init(Bundle, View). It is used for hiding the keyboard, inflating
     * rows, reading preferences and popping the back stack, so it must be set before any of those
     * run.
     */
    private AppCompatActivity mActivity;
    /**
     * Starts as an empty model and is replaced by the server model in createRatingBar. Submit
     * reads its rating list, whose order matches the rows in ratingListContainer.
     */
    private ModelRating modelRating;
    private String product_id;
    /**
     * nickname, title and content hold the raw, untrimmed field text, copied by isValidateData
     * only when all three fields pass.
     */
    private String nickname;
    private String title = "";
    private String content = "";

    @OnClick(R.id.write_review_btn_submit_review)
    void submitReview() {
        if (isValidateData()) {
            int selectedRatingId = getPresenter().isAllRatingsProvided(ratingListContainer);
            if (selectedRatingId == -1) {
                if (modelRating != null) {
                    Utils.hideKeyboard(mActivity);
                    getPresenter().addProductReview(product_id, nickname, title, content, getPresenter().createJsonFromRatingBar(modelRating.getRatings(), ratingListContainer));
                }
            } else {
                showToast(getString(R.string.please_rate) + modelRating.getRatings().get(selectedRatingId).getRatingCode());
            }
        }
    }

    @OnClick(R.id.fragment_write_review_btn_back)
    void goBack() {
        Utils.hideKeyboard(mActivity);
        mActivity.getSupportFragmentManager().popBackStack();
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // getPresenter() in onViewCreated relies on this assignment having happened first.
        setPresenter(new WriteReviewPresenter());
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // getArguments() may return null; getProductIdAndName ignores a null bundle and any
        // missing keys.
        Bundle bundle = getArguments();
        getPresenter().getProductIdAndName(bundle);
        // Starts the network load; the form stays hidden until createRatingBar runs on success.
        getPresenter().getRatingAttributes();
    }

    private void init() {
        ThemeUtils.setSecondaryLayoutDrawable(btnSubmitReview);
        ThemeUtils.setTextColor(tvWriteReview);
        ThemeUtils.setImageDrawableColor(btnBack, 0);
        // Hidden until the rating attributes arrive, so no rows are visible to rate before they
        // exist.
        scrollView.setVisibility(View.GONE);
        UserPreferences userPreferences = new UserPreferences(mActivity);
        // Prefills the nickname as first and last name joined by one space, each passed through
        // capitalizeInitial.
        etNickname.setText(Utils.capitalizeInitial(userPreferences.getFirstName()).concat(" ").concat(Utils.capitalizeInitial(userPreferences.getLastName())));
        modelRating = new ModelRating();
    }

    private boolean isValidateData() {
        // trim().isEmpty() also rejects whitespace-only input. The first failing field gets the
        // error and focus, and later fields are not checked.
        if (etNickname.getText().toString().trim().isEmpty() || etNickname.length() <= 0) {
            etNickname.setError(getString(R.string.required_nickname));
            etNickname.requestFocus();
            return false;
        } else if (etTitle.getText().toString().trim().isEmpty() || etTitle.length() <= 0) {
            etTitle.setError(getString(R.string.required_title));
            etTitle.requestFocus();
            return false;
        } else if (etContent.getText().toString().trim().isEmpty() || etContent.length() <= 0) {
            etContent.setError(getString(R.string.required_content));
            etContent.requestFocus();
            return false;
        } else {
            nickname = etNickname.getText().toString();
            title = etTitle.getText().toString();
            content = etContent.getText().toString();
            return true;
        }
    }

    @Override
    public void createRatingBar(ModelRating modelRating) {
        this.modelRating = modelRating;
        ArrayList<ModelRating.Rating> ratingList = modelRating.getRatings();
        scrollView.setVisibility(View.VISIBLE);
        if (!ratingList.isEmpty()) {
            // Rows are inflated without attaching (false) and then added in list order, so row i
            // matches rating i when the presenter reads them back.
            final LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < ratingList.size(); i++) {
                View rowView = Objects.requireNonNull(inflater).inflate(R.layout.row_rating_bar_write_review, ratingListContainer, false);
                RatingBar ratingBar = rowView.findViewById(R.id.ratingBar);
                LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
                // Filled and partially filled star layers take the rating color, and layer 0 is
                // tinted light gray.
                stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.rating_bar_color), PorterDuff.Mode.SRC_ATOP);
                stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.rating_bar_color), PorterDuff.Mode.SRC_ATOP);
                stars.getDrawable(0).setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
                TextView ratingName = rowView.findViewById(R.id.tv_rating_name);
                // The rating id is stored as the bar's tag; the presenter reads it back as the
                // JSON key.
                ratingBar.setTag(ratingList.get(i).getRatingId());
                ratingName.setText(ratingList.get(i).getRatingCode());
                ratingListContainer.addView(rowView);
            }
        }
    }

    @Override
    public void showSuccessDialog(ModelStatus status) {
        // Only the positive button acts, popping this fragment off the back stack; the negative
        // handler does nothing.
        DialogUtils.showSingleCallBackAlertDialog(mActivity, getString(R.string.thank_you), status.getMessage(), "success", new OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                mActivity.getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    @Override
    public void setProductId(String product_id) {
        this.product_id = product_id;
    }

    @Override
    public void setProductName(String product_name) {
        productName.setText(product_name);
    }

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_write_review;
    }
}
