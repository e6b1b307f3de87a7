/*
 * Shows a paged list of orders in a RecyclerView, with pull-to-refresh, an empty-state layout, and
 * links to the tracking and order detail screens. The fragment owns alOrders and passes that same
 * list to OrderListAdapter. OrderListPresenter fetches each page and hands it back through
 * setupOrderList, which appends the orders and switches between the list and the empty layout.
 * Paging state is kept in limit, offset, isLoading and isDataAvailable: scrolling to the bottom
 * asks the presenter for the next page, and a refresh clears the list and reloads from offset "0".
 */
package com.welbevik.india.ui.orderlist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelOrder;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.ui.orderdetail.OrderDetailsFragment;
import com.welbevik.india.ui.trackorder.TrackOrderFragment;
import com.welbevik.india.utility.FragmentUtils;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.ThemeUtils;

import java.util.ArrayList;

public class OrderListFragment extends BaseFragment<OrderListContract.OrderListPresenter>implements OrderListContract.OrderListView{
    /**
     * Shared by reference with the adapter; the presenter may append a null row as a loading
     * placeholder, which setupOrderList removes.
     */
    private ArrayList<ModelOrder.Order> alOrders;
    OrderListAdapter orderListAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Page size sent with each request; getLimit raises it to the number of loaded orders on
     * refresh, and nothing lowers it afterwards.
     */
    private int limit = 10;
    /**
     * True while a next-page request is in flight; it is set from onScroll's result and cleared in
     * setupOrderList, so repeated scroll events do not send duplicate requests.
     */
    private boolean isLoading = false;
    /**
     * Paging cursor: "0" for the first page, otherwise the entity id of the last order in the
     * previous full page.
     */
    private String offset = "0";
    private AppCompatActivity mActivity;
    /**
     * Stays true while the last page came back full; a short or empty page sets it false and stops
     * further loads on scroll.
     */
    private boolean isDataAvailable = true;

    @BindView(R.id.order_list_container)
    RecyclerView orderList;

    @BindView(R.id.order_list_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.btn_continue)
    LinearLayout btnContinueShopping;

    @BindView(R.id.order_list_back_iv)
    ImageView btnBack;

    @BindView(R.id.fragment_order_list_container_empty)
    LinearLayout emptyLayoutContainer;

    @BindView(R.id.no_order_iv)
    ImageView noOrderIv;

    @BindView(R.id.tvOrderTitle)
    TextView tvOrderTitle;

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_my_orders;
    }

    @Override
    protected void init(Bundle savedInstanceState, @NonNull View view) {
        setPresenter(new OrderListPresenter());
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the static flag so a cancel made before this list existed does not cause an extra
        // refresh in onResume.
        OrderDetailsFragment.isOrderCanceled = false;

        ThemeUtils.setTextColor(tvOrderTitle);

        // Order matters: initializeViews creates alOrders, which initRecyclerView then passes to
        // the adapter; reversed, the adapter would get null.
        initializeViews();
        initRecyclerView();
        OnRefreshListener();


        ThemeUtils.setImageDrawableColor(btnBack, 0);



        // With no network, no request is made, and the list stays empty with no spinner.
        if (mActivity != null && Functions.isNetworkAvailable(mActivity)) {
            // Posting defers the call until the view is attached, so the refresh spinner is shown
            // during the first load.
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(true);
                    getPresenter().getOrderList(limit, offset);
                }
            });
        }
    }

    /**
     * swipe refresh listener
     */
    private void OnRefreshListener() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });
    }

    /**
     * Manage click event
     */
    @OnClick(R.id.order_list_back_iv)
    public void goBack() {
        mActivity.onBackPressed();
    }

    /**
     * Manage click event
     */
    @OnClick(R.id.btn_continue)
    void goToDashboard() {
// popBackStack is asynchronous, so the entry count does not drop inside the loop; it requests one
// pop per entry beyond the first, e.g. 4 entries give 3 pops and leave the bottom entry.
for (int i = 1; i < mActivity.getSupportFragmentManager().getBackStackEntryCount(); ++i) {
    mActivity.getSupportFragmentManager().popBackStack();
}

    }

    /**
     * init recyclerview
     */
    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mActivity);
        orderList.setLayoutManager(mLayoutManager);
        orderListAdapter = new OrderListAdapter(alOrders, mActivity, this);
        orderList.setAdapter(orderListAdapter);
        orderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a downward scroll can reach the end of the list.
                if (dy > 0) //check for scroll down
                {
                    int visibleItemCount = mLayoutManager.getItemCount();
                    // Adding 1 turns the zero-based position into a count, e.g. 10 items with
                    // position 9 visible gives 10 >= 10, meaning the last row is on screen.
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition() + 1;
                    if (lastVisibleItem >= visibleItemCount) {
                        if (!isLoading)
                            isLoading = getPresenter().onScroll(alOrders, limit, offset);
                    }
                }
            }
        });
    }

    private void startRefresh() {
        // Reloads everything already shown in one request: with 25 orders loaded and limit 10,
        // limit becomes 25.
        limit = getLimit(alOrders);
        offset = "0";
        // The adapter holds this same list, so it must be notified as soon as the list is cleared,
        // before the reload starts.
        alOrders.clear();
        orderListAdapter.notifyDataSetChanged();
        getPresenter().getOrderList(limit, offset);
    }

    /**
     * initialize fragment views
     */
    private void initializeViews() {
        alOrders = new ArrayList<>();

        ThemeUtils.setDrawableColorGray(noOrderIv, 0);
        ThemeUtils.setStateListDrawableColor(btnContinueShopping);
    }

    public void trackOrder(int position) {
        Fragment fragment = new TrackOrderFragment();
        Bundle bundle = new Bundle();
        // position indexes the shared list, so it must point at a real order, not the null loading
        // row.
        bundle.putString("tracking_url", this.alOrders.get(position).getTrackingUrl());
        fragment.setArguments(bundle);

        // add rather than replace keeps this fragment underneath the tracking screen, and going
        // back returns to it.
        mActivity.getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .addToBackStack("Order Tracking")
                .commit();
    }

    public void viewOrderDetailPage(String entityId){
        Fragment fragment = new OrderDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("entity_id", entityId);
        fragment.setArguments(bundle);
        FragmentUtils.replaceFragment(mActivity, fragment, "Order Details");
    }


    /**
     * Manage Header
     */
    @Override
    public void onResume() {
        super.onResume();
        Functions.setCurrentFragmentName(this, R.string.fragment_my_orders);
        // The static flag is reset before refreshing so the reload happens only once per cancel.
        if(OrderDetailsFragment.isOrderCanceled){
            OrderDetailsFragment.isOrderCanceled = false;
            startRefresh();
        }
    }

    @Override
    public void setupOrderList(ArrayList<ModelOrder.Order> alOrders) {
        // Removes the loading placeholder that onScroll appended; only one is expected, since
        // isLoading blocks a second scroll load.
        if (this.alOrders.contains(null))
            this.alOrders.remove(null);
        if (!alOrders.isEmpty()) {
            // Example with limit 10: 10 orders whose last entity id is "57" set offset to "57" and
            // keep paging on; 4 orders mark the end of the data.
            if (alOrders.size() < limit)
                setDataAvailable(false);

            else {
                setDataAvailable(true);
                offset = alOrders.get((alOrders).size() - 1).getEntityId();
            }
        this.alOrders.addAll(alOrders);

            if(!this.alOrders.isEmpty()) {
                orderList.setVisibility(View.VISIBLE);
                orderList.setEnabled(true);
                emptyLayoutContainer.setVisibility(View.GONE);
           }else{
                orderList.setVisibility(View.GONE);
                emptyLayoutContainer.setVisibility(View.VISIBLE);
            }
        }else
            setDataAvailable(false);

        // Covers both an empty first page and a failed request, which the presenter reports as an
        // empty list.
        if(this.alOrders.isEmpty()){
            orderList.setVisibility(View.GONE);
            emptyLayoutContainer.setVisibility(View.VISIBLE);
        }
        // Ending the load here lets the next scroll to the bottom request another page.
        isLoading = false;
        if(swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        orderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemInserted(int refreshListSize) {
        orderListAdapter.notifyItemInserted(refreshListSize);
    }

    @Override
    public boolean getDataAvailable() {
        return isDataAvailable;
    }

    public void setDataAvailable(boolean dataAvailable) {
        isDataAvailable = dataAvailable;
    }

    @Override
    public int getLimit(ArrayList<ModelOrder.Order> alOrders) {
        // Writes the raised value back to the limit field, so later page requests use it too.
        if (alOrders.size() > limit)
            limit = alOrders.size();
        return limit;
    }
}
