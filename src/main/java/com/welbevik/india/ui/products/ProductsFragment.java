/*
 * Shows a paged product list for a category, a "view more" group or a search term, asking the
 * presenter for pages and appending each one when setupProductList is called back. init sets up
 * the presenter and views, then getProducts(Bundle) picks the query mode from the arguments and
 * getProducts() requests page 1. Scrolling near the end asks the presenter for the next page,
 * while pull-to-refresh and onReload re-request page 1 sized to what is already loaded. All of
 * these paths share alProducts, the paging fields (nextPage, hasMoreProducts, isLoading) and the
 * query fields (cateId, searchBy, filterBy, mIsViewMore). Results from the filter and wishlist
 * screens come back through onActivityResult and reload or update the same list.
 */
package com.welbevik.india.ui.products;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbevik.india.R;
import com.welbevik.india.customviews.NoDataFoundView;
import com.welbevik.india.pojo.ModelFilterBy;
import com.welbevik.india.pojo.ModelProductList;
import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.pojo.ModelSortBy;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.ui.filter.FilterActivity;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.sortingfragment.SortingFragment;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.FragmentUtils;
import com.welbevik.india.utility.ThemeUtils;

import java.util.ArrayList;

/**
 * The presenter reaches this view through the contract callbacks: setupProductList, notifyAdapter,
 * notifyItemInserted, setCartCount, setSortByAndDirectionParam and stopRefresh.
 */
public class ProductsFragment extends BaseFragment<ProductsContract.ProductsPresenter> implements ProductsContract.ProductsView {

    private static final String TAG = ProductsFragment.class.getSimpleName();
    /**
     * onActivityResult handles this request code by asking the presenter to update the wishlist
     * state in alProducts.
     */
    public static final int RC_PRODUCT_WISHLIST = 99;
    /**
     * Request code that clickOnFilter starts FilterActivity with and that onActivityResult matches
     * to reload with the chosen filter.
     */
    public static final int RC_FILTER = 100;

    /**
     * EXTRA_FILTER_OPTION is read from the filter screen's result; EXTRA_SEARCH_KEY is read from
     * the fragment arguments and switches the list into search mode.
     */
    public static final String EXTRA_FILTER_OPTION = "filter_option";
    public static final String EXTRA_SEARCH_KEY = "search_key";

    /**
     * Page size for normal loads. A page with fewer items than this ends paging in
     * setupProductList.
     */
    public static final int LIMIT = 20;

    @BindView(R.id_2.product_header_view_toggle)
    ImageView btnToggleView;

    @BindView(R.id_2.product_header_btn_sorting)
    ImageView btnSorting;

    @BindView(R.id_2.product_header_btn_filter)
    ImageView btnFilter;

    @BindView(R.id_2.product_header_tv_category_name)
    TextView tvCategory;

    @BindView(R.id_2.product_header_tv_product_count)
    TextView tvProductCount;

    @BindView(R.id_2.product_list_filter_count)
    TextView tvFilterCount;

    @BindView(R.id_2.frg_product_list_pull_to_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id_2.frg_product_list_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id_2.frg_product_list_header)
    View header;

    @BindView(R.id_2.frg_product_list_no_data_found)
    NoDataFoundView mNoDataFoundView;

    @BindView(R.id_2.product_list_filter)
    FrameLayout productListFilter;

    /**
     * Both are typed as LinearLayoutManager, and mGridManager holds a two-column
     * GridLayoutManager, so the scroll listener can read either one with the same calls.
     */
    private LinearLayoutManager mGridManager;
    private LinearLayoutManager mListManager;

    /**
     * Starts false, which matches initRecyclerView setting the list manager last;
     * clickOnHeaderToggle flips it.
     */
    public boolean isGridView;
    /**
     * Holds the value returned by the presenter's onScroll and is cleared in setupProductList, so
     * no second page is requested while one is pending.
     */
    private boolean isLoading;
    private boolean hasMoreProducts;
    public static ArrayList<ModelSortBy> alSortBy;
    private ArrayList<ModelProducts> alProducts;
    /**
     * The last filter selection returned by FilterActivity, sent back to it on the next open so
     * the earlier choices reappear.
     */
    private ArrayList<ModelFilterBy> alTmpFilter;

    private ProductListAdapter mAdapter;
    /**
     * Paging values are kept as strings from the response; a nextPage of "0" means there is no
     * further page, and an itemCount of "0" means no total is shown.
     */
    String nextPage = "1";
    String currentPage = "1";
    String itemCount = "0";
    /**
     * Category id in category mode, group id in view-more mode, and "" in search mode.
     */
    String cateId;
    private String searchBy;
    private String filterBy;
    //STRING PARAM FOR SORTING
    private String sortBy;
    private String direction;
    private SortingFragment mBottomSheetDialog;
    private AppCompatActivity mActivity;
    /**
     * First visible position, recorded only while scrolling down; clickOnHeaderToggle scrolls the
     * new layout back to it.
     */
    private int mScrollPosition = 0;
    /**
     * Set only by getProducts(Bundle) when the arguments hold "view_more"; in this mode a
     * different presenter request is used and the sort and filter controls are hidden.
     */
    private boolean mIsViewMore = false;



    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_products;
    }

    /**
     * Order matters here: the presenter must exist before any request is made, initRecyclerView
     * creates alProducts before getProducts clears it, and the sort/filter visibility must come
     * after getProducts(Bundle) because that call sets mIsViewMore.
     */
    @Override
    protected void init(Bundle savedInstanceState, View root) {
        //Set Contract Interface
        setPresenter(new ProductsPresenter());
        mActivity = (AppCompatActivity) getActivity();
        initNoDataFound();
        initProductListHeader();
        initRecyclerView();
        initBottomSheet();
        getPresenter().getShortingAttributes();
        getProducts(getArguments());
        if (mIsViewMore){
            btnSorting.setVisibility(View.GONE);
            btnFilter.setVisibility(View.GONE);
            productListFilter.setVisibility(View.GONE);
        }else{
            btnSorting.setVisibility(View.VISIBLE);
            btnFilter.setVisibility(View.VISIBLE);
            productListFilter.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only one argument key picks the mode, in this order: "categoryId", then "view_more", then
     * the search key. A null or empty bundle keeps the previous cateId and searchBy but still
     * resets mIsViewMore to false. Search mode disables the filter button and hides its badge; any
     * other non-empty bundle enables it again.
     */
    public void getProducts(Bundle bundle) {
        mIsViewMore = false;
        String categoryName = getString(R.string.feture_category_name_txt);
        if (bundle != null && !bundle.isEmpty()) {
            btnFilter.setEnabled(true);
            ThemeUtils.setImageDrawableColor(btnFilter, R.drawable.ic_vector_filter_holo);
            if (bundle.containsKey("categoryId")) {
                cateId = bundle.getString("categoryId");
                searchBy = null;
            } else if (bundle.containsKey("view_more")) {
                mIsViewMore = true;
                cateId = bundle.getString("view_more");
                searchBy = null;
            } else if (bundle.containsKey(EXTRA_SEARCH_KEY)) {
                searchBy = bundle.getString(EXTRA_SEARCH_KEY);
                categoryName = searchBy;
                btnFilter.setEnabled(false);
                btnFilter.setImageResource(R.drawable.no_filter);
                if (tvFilterCount.getVisibility() == View.VISIBLE) {
                    tvFilterCount.setVisibility(View.GONE);
                }
                cateId = "";
            }
            // "categoryName" overrides the header title in every mode, including the search term
            // set just above.
            if (bundle.containsKey("categoryName")) {
                categoryName = bundle.getString("categoryName");
            }
        }
        tvCategory.setText(categoryName);
        String count = "(0 " + getString(R.string.items) + ")";
        tvProductCount.setText(count);

        // The list is shown ahead of the load; setupProductList later decides whether the empty
        // view replaces it.
        toggleListViewVisibility(true);
        getProducts();
    }

    /**
     * Restarts from page 1 and empties the list first, so new results never append to old ones.
     * View-more mode ignores searchBy and filterBy.
     */
    public void getProducts() {
        nextPage = "1";
        alProducts.clear();
        showProgressDialog(getString(R.string.loading), false);
        if (mIsViewMore){
            getPresenter().getViewMoreProductList(LIMIT, nextPage, cateId);
        }else{
            getPresenter().getProductList(LIMIT, nextPage, cateId, searchBy, filterBy);
        }
    }


    /**
     * The "no data" button pops back-stack entries, starting from 1 so that one entry stays. For
     * example, with 3 entries it requests 2 pops, which leaves the first screen showing.
     */
    private void initNoDataFound() {
        LinearLayout button = mNoDataFoundView.getButton();
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 1; i < mActivity.getSupportFragmentManager().getBackStackEntryCount(); i++) {
                    mActivity.getSupportFragmentManager().popBackStack();
                }
            }
        });
    }

    private void initProductListHeader() {
        header.setOnClickListener(null);
        ThemeUtils.setTextColor(tvCategory);
        ThemeUtils.setTextColor(tvProductCount);
        ThemeUtils.setImageDrawableColor(btnSorting, 0);
        ThemeUtils.setImageDrawableColor(btnFilter, 0);
        ThemeUtils.setImageDrawableColor(btnToggleView, 0);
    }

    private void initBottomSheet() {
        mBottomSheetDialog = SortingFragment.newInstance(TAG);
    }

    /**
     * Both layout managers are built once and swapped later. The list manager is set last, so the
     * list layout is the first one shown.
     */
    private void initRecyclerView() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshProductList();
            }
        });

        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // layout pass on each change.
        mRecyclerView.setHasFixedSize(true);

        mGridManager = new GridLayoutManager(getActivity(), 2);
        ((GridLayoutManager) mGridManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // product cells take one column, the progress row spans both
                switch (mAdapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return 2;
                    default:
                        return -1;
                }
            }
        });
        mRecyclerView.setLayoutManager(mGridManager);

        mListManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mListManager);

        alProducts = new ArrayList<>();
        mAdapter = new ProductListAdapter(mActivity, alProducts);
        mRecyclerView.setAdapter(mAdapter);
        // Bundle-type products open an alert instead of the detail screen. Any exception, such as
        // a position that is out of range after the list was cleared, is printed and the click is
        // ignored.
        mAdapter.setOnItemClickListener(new ProductListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                try {
                    if (!alProducts.isEmpty()) {

                        if (!alProducts.get(position).getType().equals("bundle")) {
                            HomeActivity.loadProductDetail(mActivity, position, alProducts);
                        } else {
                            DialogUtils.showSimpleDialog(mActivity,
                                    getString(R.string.alert),
                                    mActivity.getString(R.string.bundle_product_detail_message),
                                    "error");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        });
        mRecyclerView.addItemDecoration(RecyclerItemDecoration.newInstance(7, 6, 2));
        performOnScrollListener();
    }

    /**
     * Only downward scrolls are checked. The sum of the child count and the first visible position
     * reaching the item count means the end of the loaded items is on screen. For example, with a
     * total of 20, 6 children and a first visible position of 14, the sum is 20, so the next page
     * is requested if more exist and none is pending.
     */
    private void performOnScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    try {
                        int totalItemCount, lastVisibleItem, firstVisibleItem;
                        if (isGridView) {
                            totalItemCount = mGridManager.getItemCount();
                            lastVisibleItem = mGridManager.getChildCount();
                            firstVisibleItem = mScrollPosition = mGridManager.findFirstVisibleItemPosition();
                        } else {
                            totalItemCount = mListManager.getItemCount();
                            lastVisibleItem = mListManager.getChildCount();
                            firstVisibleItem = mScrollPosition = mListManager.findFirstVisibleItemPosition();
                        }
                        if (hasMoreProducts
                                && (lastVisibleItem + firstVisibleItem >= totalItemCount)
                                && isLoading == false) {
                            // The presenter receives the list itself; when the scrolled page
                            // arrives, setupProductList removes a null entry from it.
                            isLoading = getPresenter().onScroll(alProducts, nextPage, cateId, searchBy, filterBy,mIsViewMore);
                        }

                        if (isGridView) {
                            mScrollPosition = mGridManager.findFirstVisibleItemPosition();
                        } else {
                            mScrollPosition = mListManager.findFirstVisibleItemPosition();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Pages are appended, not replaced, so callers that start over clear alProducts first.
     * hasMoreProducts needs a full page and a nextPage other than "0". For example, 20 items with
     * nextPage "3" gives true, while 12 items gives false.
     */
    @Override
    public void setupProductList(ModelProductList plObj) {
        currentPage = plObj.getCurrentPage();
        nextPage = plObj.getNextPage();
        itemCount = plObj.getItemCount();
        hasMoreProducts = (plObj.getProductList().size() >= LIMIT) && !nextPage.equals("0");
        alProducts.addAll(plObj.getProductList());
        toggleListViewVisibility(!alProducts.isEmpty());
        try {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // Takes out the null entry that belongs to a scroll load before counting, so the count
            // shows only real products.
            if (isLoading) {
                alProducts.remove(null);
                isLoading = false;
            }
            if (!alProducts.isEmpty()) {
                // With 40 products and an itemCount of "57", the header reads "(40/57 items)";
                // with an itemCount of "0", it reads "(40 items)".
                String count = "(" + alProducts.size() + " " + getString(R.string.items) + ")";
                if (!itemCount.equals("0")) {
                    count = "(" + alProducts.size() + "/" + itemCount + " " + getString(R.string.items) + ")";
                }
                tvProductCount.setText(count);
                mAdapter.notifyDataSetChanged();
                toggleListViewVisibility(true);
            } else {
                tvProductCount.setText(getString(R.string.no_product_found_text));
                toggleListViewVisibility(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCartCount(String cartCount) {
        ((HomeActivity)mActivity).tvCartCount.setText(cartCount);
    }

    /**
     * The notification is posted through a Handler on the calling thread instead of being sent
     * straight away. This moves it out of the current call, such as a scroll callback, where
     * RecyclerView refuses adapter changes.
     */
    @Override
    public void notifyItemInserted(final int pos){
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyItemInserted(pos);
            }
        });

    }

    /**
     * The layout toggle and the sort button are disabled whenever the empty view is shown.
     */
    private void toggleListViewVisibility(boolean b) {
        if (b) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataFoundView.setVisibility(View.GONE);
            btnToggleView.setEnabled(true);
            btnSorting.setEnabled(true);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataFoundView.setVisibility(View.VISIBLE);
            String count = "(0 " + getString(R.string.items) + ")";
            tvProductCount.setText(count);
            btnToggleView.setEnabled(false);
            btnSorting.setEnabled(false);
        }
    }

    /**
     * Reloads from page 1 in a single request that is as large as what is loaded. For example, 60
     * loaded products give a request for 60 items, so the list keeps its length; fewer than LIMIT
     * products give a request for LIMIT items. The pull spinner shows progress here, not the
     * progress dialog.
     */
    private void refreshProductList() {
        int x = LIMIT;
        if (!alProducts.isEmpty() && alProducts.size() >= LIMIT) {
            x = alProducts.size();
        }
        alProducts.clear();
        mAdapter.notifyDataSetChanged();
        if (mIsViewMore){
            getPresenter().getViewMoreProductList(x, "1", cateId);
        }else{
            getPresenter().getProductList(x, "1", cateId, searchBy, filterBy);
        }
    }

    /**
     * The adapter is set again after each layout manager swap. A saved position of 0 skips the
     * scroll, and the position is updated only by downward scrolls.
     */
    @OnClick(R.id_2.product_header_view_toggle)
    void clickOnHeaderToggle() {
        int resId;
        if (!isGridView) {
            resId = R.drawable.list_3_line;
            mRecyclerView.setLayoutManager(mGridManager);
            mRecyclerView.setAdapter(mAdapter);
            if (mScrollPosition != 0) {
                mGridManager.scrollToPosition(mScrollPosition);
            }
        } else {
            resId = R.drawable.grid_theme;
            mRecyclerView.setLayoutManager(mListManager);
            mRecyclerView.setAdapter(mAdapter);
            if (mScrollPosition != 0) {
                mListManager.scrollToPosition(mScrollPosition);
            }
        }
        ThemeUtils.setImageDrawableColor(btnToggleView, resId);
        isGridView = !isGridView;
    }

    @OnClick(R.id_2.product_header_btn_sorting)
    void showShortingFragment() {
        SortingFragment fragment = SortingFragment.newInstance(TAG);
        fragment.show(mActivity.getSupportFragmentManager(), SortingFragment.newInstance(TAG).getTag());
    }

    /**
     * Sends the earlier selections when there are any; otherwise it sends the category id, so the
     * filter screen starts from that category.
     */
    @OnClick(R.id_2.product_header_btn_filter)
    void clickOnFilter() {
        if (alTmpFilter != null && !alTmpFilter.isEmpty()) {
            Intent intent = new Intent(mActivity, FilterActivity.class);
            intent.putExtra("filter_data", alTmpFilter);
            startActivityForResult(intent, RC_FILTER);
        } else {
            Intent intent = new Intent(mActivity, FilterActivity.class);
            intent.putExtra("categoryId", cateId);
            startActivityForResult(intent, RC_FILTER);
        }

    }

    /**
     * A filter result reloads page 1 with the new filterBy through getProductList. The returned
     * selection list is kept for the next open, and a total_count greater than 0 shows the badge
     * with that number.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_FILTER:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) return;
                    if (data.hasExtra(EXTRA_FILTER_OPTION)) {
                        filterBy = data.getStringExtra(EXTRA_FILTER_OPTION);
                        showLog("Selected Options : " + filterBy);
                        alProducts.clear();
                        mAdapter.notifyDataSetChanged();
                        showProgressDialog(getString(R.string.loading), false);
                        getPresenter().getProductList(LIMIT, "1", cateId, searchBy, filterBy);
                    }

                    if (data.hasExtra("final_filter_list")) {
                        // The filter string is also stored as the tag of the count view.
                        alTmpFilter = (ArrayList<ModelFilterBy>) data.getSerializableExtra("final_filter_list");
                        tvProductCount.setTag(filterBy);
                    }
                    if (data.hasExtra("total_count")) {
                        if (data.getIntExtra("total_count", 0) > 0) {
                            tvFilterCount.setVisibility(View.VISIBLE);
                            tvFilterCount.setText(String.valueOf(data.getIntExtra("total_count", 0)));
                            ThemeUtils.setShapeColor(tvFilterCount);
                        } else {
                            tvFilterCount.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case RC_PRODUCT_WISHLIST:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.hasExtra("productId")) {
                        getPresenter().updateWishList(data.getStringExtra("productId"), "0", null, true, alProducts);
                    }
                }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the product screen, an activity, no back stack changes, so the list shown
        // reloads here too: its search bar, and a wish made there. Lists held under it are resumed
        // first and leave the shared flag to it.
        if (FragmentUtils.getCurrentfragment(mActivity) == this) {
            onReload();
        }
    }

    /**
     * The cast means this fragment works only inside HomeActivity.
     */
    public void onReload() {
        ((HomeActivity)mActivity).showSearch();
        // A refresh happens only once per wishlist change, because the shared flag is cleared
        // before reloading. A list still on its first load gets the wishes with it and leaves the
        // flag to the lists under it.
        if (Constants.isWishListed && !alProducts.isEmpty()) {
            Constants.isWishListed = false;
            mRefreshLayout.setRefreshing(true);
            refreshProductList();
        }
    }

    /**
     * Clears a static field on FilterActivity, which outlives this fragment, by setting it to an
     * empty string.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FilterActivity.prevCategoryId = "";
    }

    @Override
    public void setSortByAndDirectionParam(String sortBy, String direction) {
        this.sortBy = sortBy;
        this.direction = direction;
    }

    @Override
    public void stopRefresh() {
        if(mRefreshLayout.isRefreshing()){
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Hides the dialog and the pull spinner so neither stays on screen; a response that arrives
     * later still goes through setupProductList.
     */
    @Override
    public void onStop() {
        super.onStop();
        hideLoadingDialog();
        stopRefresh();
    }
}
