/*
 * Lists the reviews of one product for one filter (all, positive or negative), chosen by the
 * "type" argument, and pages through them as the user scrolls. The fragment keeps one list and one
 * string offset per filter. setupReviewList appends each page to the current type's list, builds
 * the adapter on the first page and afterwards only notifies it, then stores the next-page offset
 * from the response. Scrolling to the bottom appends a null placeholder, which the adapter shows
 * as a loading footer and the next response removes. The isLoading flag, set here and cleared by
 * the presenter, keeps only one page request in flight.
 */
package com.welbevik.india.ui.reviewfragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welbevik.india.R;
import com.welbevik.india.customviews.NoDataFoundView;
import com.welbevik.india.pojo.ModelReview;
import com.welbevik.india.ui.base.BaseFragment;

import java.util.ArrayList;

public class ReviewFragment extends BaseFragment<ReviewFragContract.ReviewFragPresenter>
        implements ReviewFragContract.ReviewFragView {

    AppCompatActivity mActivity;
    /**
     * Holds the latest instance made by getInstance, and each call overwrites it.
     */
    public static ReviewFragment reviewFragment;

    @BindView(R.id.review_recycler_view)
    RecyclerView rvReviews;
    @BindView(R.id.no_review_found_view)
    NoDataFoundView mNoDataFoundView;
    @BindView(R.id.no_data_view)
    NestedScrollView mNoDataLayout;

    private ReviewAdapter reviewAdapter;
    private ArrayList<ModelReview.Review> allReviewAl;
    private ArrayList<ModelReview.Review> positiveAl;
    private ArrayList<ModelReview.Review> negativeAl;

    private LinearLayoutManager mLinearLayoutManger;

    /**
     * The values 0, 1 and 2 select the all, positive and negative list, offset and request type,
     * and any other value matches no branch.
     */
    private int type = 0;
    private String productId;
    /**
     * An offset of "1" marks the first page: it makes the presenter show a dialog and makes
     * setupReviewList create a new adapter.
     */
    private String allOffset = "1";
    private String posOffset = "1";
    private String negOffset = "1";
    private boolean isLoading = false;
    private boolean isDataAvailable = true;
    private int limit = 5;

    public static ReviewFragment getInstance(Bundle bundle) {
        reviewFragment = new ReviewFragment();

        reviewFragment.setArguments(bundle);
        return reviewFragment;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // The presenter is set before initView because initView issues the first request through
        // it.
        setPresenter(new ReviewFragPresenter());
        mActivity = (AppCompatActivity) getActivity();

        initView();

        rvReviews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls are checked. A page is requested when the last item is
                // visible, no request is running, and the most recent response set the
                // data-available flag to false. Example: with 10 items, 4 of them visible starting
                // at position 6, 6 + 4 >= 10, so loading starts.
                if (dy > 0) {
                    int totalItemCount = mLinearLayoutManger.getItemCount();
                    int visibleItemCount = mLinearLayoutManger.getChildCount();
                    int firstVisibleItem = mLinearLayoutManger.findFirstVisibleItemPosition();

                    if (!getDataAvailable() && visibleItemCount + firstVisibleItem >= totalItemCount && !isLoading) {
                        isLoading = true;
                        if (type == 0) {
                            // The null placeholder is appended before the request, so the footer
                            // shows while the request runs.
                            allReviewAl.add(null);
                            notifyItemInserted(type);
                            getPresenter().getReviews(productId, limit, allOffset, "all");
                        } else if(type == 1) {
                            positiveAl.add(null);
                            notifyItemInserted(type);
                            getPresenter().getReviews(productId, limit, posOffset, "pos");

                        } else if(type == 2) {
                            negativeAl.add(null);
                            notifyItemInserted(type);
                            getPresenter().getReviews(productId, limit, negOffset, "neg");
                        }

                    }
                }
            }
        });
    }

    private void initView(){

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, type stays 0 and productId stays null.
            type = bundle.getInt("type");
            productId = bundle.getString("product_id");
        }
        allReviewAl = new ArrayList<>();
        positiveAl = new ArrayList<>();
        negativeAl = new ArrayList<>();

        mLinearLayoutManger = new LinearLayoutManager(mActivity);
        rvReviews.setLayoutManager(mLinearLayoutManger);

        mNoDataLayout.setVisibility(View.GONE);
        mNoDataFoundView.getButton().setVisibility(View.GONE);
        String typeString = "all";
        if (type == 0) {
            typeString = "all";
        } else if (type == 1) {
            typeString = "pos";
        } else if (type == 2) {
            typeString = "neg";
        }

        getPresenter().getReviews(productId, limit,"1", typeString);
    }

    @Override
    public void setupReviewList(ModelReview modelReviews) {

        ArrayList<ModelReview.Review> efArrayList = modelReviews.getReviews();
        if (type == 0) {
            // List.remove(null) takes out only the first null. One placeholder is added per
            // request, so this drops the footer before the new page is appended.
            if (allReviewAl.contains(null)) {
                allReviewAl.remove(null);
            }
            allReviewAl.addAll(efArrayList);

            if (!allReviewAl.isEmpty()) {
                // An offset still at "1" means this is the first response for this type, so the
                // adapter is built around this list. Later pages only need a refresh, because the
                // adapter shares the same list.
                if (allOffset.equals("1")) {
                    reviewAdapter = new ReviewAdapter(mActivity, allReviewAl);
                    rvReviews.setAdapter(reviewAdapter);

                } else {
                    reviewAdapter.notifyDataSetChanged();
                }
                // The offset advances only when the list is non-empty, and an empty first page
                // shows the no-data layout instead.
                allOffset = modelReviews.getNextPage();
                mNoDataLayout.setVisibility(View.GONE);
            } else {
                mNoDataLayout.setVisibility(View.VISIBLE);
            }
        } else if (type == 1) {
            if (positiveAl.contains(null)) {
                positiveAl.remove(null);
            }
            positiveAl.addAll(efArrayList);

            if (!positiveAl.isEmpty()) {
                if (posOffset.equals("1")) {
                    reviewAdapter = new ReviewAdapter(mActivity, positiveAl);
                    rvReviews.setAdapter(reviewAdapter);

                } else {
                    reviewAdapter.notifyDataSetChanged();
                }
                posOffset = modelReviews.getNextPage();
                mNoDataLayout.setVisibility(View.GONE);
            } else {
                mNoDataLayout.setVisibility(View.VISIBLE);
            }
        } else if (type == 2) {
            if (negativeAl.contains(null)) {
                negativeAl.remove(null);
            }

            negativeAl.addAll(efArrayList);

            if (!negativeAl.isEmpty()) {
                if (negOffset.equals("1")) {
                    reviewAdapter = new ReviewAdapter(mActivity, negativeAl);
                    rvReviews.setAdapter(reviewAdapter);

                } else {
                    reviewAdapter.notifyDataSetChanged();
                }
                negOffset = modelReviews.getNextPage();
                mNoDataLayout.setVisibility(View.GONE);
            } else {
                mNoDataLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void setDataAvailable(boolean dataAvailable) {
        isDataAvailable = dataAvailable;
    }

    @Override
    public void notifyItemInserted(final int type) {
        // RecyclerView rejects change notifications made during a scroll callback, so the call is
        // posted to run after onScrolled returns. The position is the last index, which holds the
        // placeholder just added.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                int position = 0;
                if (type == 0) {
                    position = allReviewAl.size() - 1;
                } else if (type == 1) {
                    position = positiveAl.size() - 1;
                } else if (type == 2) {
                    position = negativeAl.size() - 1;
                }

                reviewAdapter.notifyItemInserted(position);
            }
        });
    }

    @Override
    public void setIsLoading(boolean b) {
        isLoading = b;
    }

    @Override
    public boolean getDataAvailable() {
        return isDataAvailable;
    }

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_review;
    }



}
