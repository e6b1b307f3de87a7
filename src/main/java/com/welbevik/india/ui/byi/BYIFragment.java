/*
 * Shows a two-column grid of products fetched through BYIPresenter, and switches between the grid
 * and a no-data view as the presenter reports. onViewCreated sets up the header, the back button,
 * the empty-state button and the grid, then asks the presenter for the list. The presenter answers
 * later through setProducts, showNoDataFound and hideNoDataFound. Those callbacks write into the
 * product list and adapter that initRecyclerView creates.
 */
package com.welbevik.india.ui.byi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbevik.india.R;
import com.welbevik.india.customviews.NoDataFoundView;
import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.ThemeUtils;

import java.util.ArrayList;

public class BYIFragment extends BaseFragment<BYIContract.ByiPresenter> implements BYIContract.ByiView {

    @BindView(R.id.frg_byi_no_data_found)
    NoDataFoundView mNoDataFoundView;
    @BindView(R.id.fragment_offer_btn_back)
    ImageView btnBack;
    @BindView(R.id.frg_byi_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Backing list given to BYIAdapter; setProducts refills this same instance rather than
     * assigning a new one.
     */
    private ArrayList<ModelProducts> mProducts;
    private BYIAdapter mAdapter;
    /**
     * Host activity cast to AppCompatActivity, used for its support fragment manager and as the
     * adapter's context.
     */
    private AppCompatActivity mActivity;
    @BindView(R.id.frg_byi_header)
    LinearLayout frgByiHeader;
    @BindView(R.id.tvDesignLabel)
    TextView tvDesignLabel;

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_byi;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setPresenter(new BYIPresenter());
        mActivity = (AppCompatActivity) getActivity();
        ThemeUtils.setTextColor(tvDesignLabel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the list and adapter must exist before the product request goes out,
        // because its callbacks write into mProducts and mAdapter.
        init();
        initNoDataLayout();
        initRecyclerView();
        getPresenter().getByiProductList();

    }

    private void initNoDataLayout() {
        mNoDataFoundView.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popBackStack only queues a pop, so the count read here stays the same during the
                // loop; with 4 entries it runs for i = 1, 2, 3 and queues three pops, leaving the
                // bottom entry.
                for (int i = 1; i < mActivity.getSupportFragmentManager().getBackStackEntryCount(); i++) {
                    mActivity.getSupportFragmentManager().popBackStack();
                }
            }
        });
    }

    private void init() {

        // Passing a null listener still marks the header clickable on Android, so taps on it are
        // consumed instead of reaching views underneath.
        frgByiHeader.setOnClickListener(null);
        ThemeUtils.setImageDrawableColor(btnBack, 0);

    }

    @OnClick(R.id.fragment_offer_btn_back)
    void goBack() {
        mActivity.getSupportFragmentManager().popBackStack();
    }

    private void initRecyclerView() {

        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mProducts = new ArrayList<>();
        mAdapter = new BYIAdapter(mActivity, mProducts, this);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        Functions.setCurrentFragmentName(this, R.string.fragment_byi_title);
    }

    @Override
    public void showNoDataFound() {
        mRecyclerView.setVisibility(View.GONE);
        mNoDataFoundView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProducts(ArrayList<ModelProducts> products) {

        mProducts.clear();
        mProducts.addAll(products);
        // Full refresh: every visible cell is rebound after the list contents are replaced in
        // place.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void hideNoDataFound() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mNoDataFoundView.setVisibility(View.GONE);
    }
}
