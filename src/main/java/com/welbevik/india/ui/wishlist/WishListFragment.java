/*
 * Shows the user's wish list in a RecyclerView and lets the user refresh it, clear it, open a
 * product or leave the screen. Items live in mWishListItems, a single list created in init() and
 * handed to WishListAdapter; the presenter's callbacks (setUpWishListItems, updateWishListItem)
 * change that list and then notify the adapter. Loads go through refreshList, which is triggered
 * on view creation, on swipe, and on resume when the static refresh flag is set. The presenter
 * answers with setUpWishListItems or hideListView and calls stopRefresh on each reply while the
 * view is attached. The title shows the item count, placed before the text in right-to-left
 * layouts and after it otherwise.
 */
package com.welbevik.india.ui.wishlist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbevik.india.R;
import com.welbevik.india.listeners.OnDialogClickListener;
import com.welbevik.india.pojo.ModelWishListItem;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.ThemeUtils;

import java.util.ArrayList;

/**
 * fragment for displaying wish list
 */
public class WishListFragment extends BaseFragment<WishListContract.WishListPresenter> implements WishListContract.WishListView {

    /**
     * Backing list shared with the adapter. It is created empty in init() and afterwards only
     * refilled or shrunk in place, never reassigned, so this field and the adapter keep working on
     * the same object.
     */
    private ArrayList<ModelWishListItem> mWishListItems;
    LinearLayoutManager mLayoutManager;
    @BindView(R.id_2.fragment_wishlist_header)
    LinearLayout headerLayout;
    private WishListAdapter wishListAdapter;
    @BindView(R.id_2.rvWishlist)
    RecyclerView rvWishlist;
    @BindView(R.id_2.fragment_wishlist_btn_back)
    ImageView btnBack;
    @BindView(R.id_2.fragment_wishlist_container)
    LinearLayout containerWishList;
    @BindView(R.id_2.fragment_wishlist_container_empty)
    LinearLayout containerWishListIsEmpty;
    @BindView(R.id_2.btn_continue)
    LinearLayout btnContinueShopping;
    @BindView(R.id_2.fragment_wishlist_btn_clear_all)
    LinearLayout btnClearAll;
    @BindView(R.id_2.fragment_wishlist_include_continue_shopping)
    View NoDataLayout;
    @BindView(R.id_2.wishlist_swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id_2.wishlist_title_tv)
    TextView titleTv;
    /**
     * Host activity captured in init(Bundle, View). It is used for the adapter, the fragment
     * manager, dialogs and navigation, and onResume casts it to HomeActivity.
     */
    private AppCompatActivity mActivity;

    /**
     * initialize the objects.
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // The presenter must be set here because refreshList, the click handlers and
        // startProductDetail all reach it through getPresenter().
        setPresenter(new WishListPresenter());
        mActivity = (AppCompatActivity) getActivity();
    }

    /**
     * Initializing views
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: init() creates mWishListItems before initRecyclerView passes it to the
        // adapter. The refresh listener and the adapter are both in place before startRefresh
        // triggers the first load.
        init();
        OnRefreshListener();
        initRecyclerView();
        startRefresh();
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mActivity);
        rvWishlist.setLayoutManager(mLayoutManager);
        wishListAdapter = new WishListAdapter(mActivity, mWishListItems,this);
        rvWishlist.setAdapter(wishListAdapter);
    }

    private void startRefresh() {

        // Posted to the layout's message queue so the spinner is switched on, and the load
        // started, after the current pass rather than inside onViewCreated.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
                refreshList();
            }
        });
    }

    private void init() {
        // Setting a null listener still marks the header and the empty-state container as
        // clickable, so taps on them are consumed instead of reaching the views beneath.
        headerLayout.setOnClickListener(null);
        mWishListItems = new ArrayList<>();
        containerWishListIsEmpty.setOnClickListener(null);
        ThemeUtils.setSecondaryLayoutDrawable(btnClearAll);
        ThemeUtils.setTextColor(titleTv);
        ThemeUtils.setStateListDrawableColor(btnContinueShopping);
        ThemeUtils.setImageDrawableColor(btnBack, 0);
    }

    /**
     * Swipe to refresh function
     */
    private void OnRefreshListener() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

    }

    /**
     * Removes the wishList fragment from the stack
     */
    @OnClick(R.id_2.fragment_wishlist_btn_back)
    void removeWishListFrag() {
        // Returns to the previous back-stack entry; the fragment manager carries out the pop
        // asynchronously.
        mActivity.getSupportFragmentManager().popBackStack();
    }

    /**
     * Removes all items from the wishlist
     */
    @OnClick(R.id_2.fragment_wishlist_btn_clear_all)
    void clearAllWishListItem() {
        // Only the positive button does anything: it shows the processing dialog and asks the
        // presenter to clear the list. The presenter's reply closes that dialog and, on success,
        // switches to the empty layout.
        DialogUtils.showTwoCallBackAlertDialog(mActivity, getString(R.string.wishlist_title), getString(R.string.clear_wishlist),
                R.drawable.ic_vector_question, new OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        showProgressDialog(getString(R.string.processing),true);
                        getPresenter().clearWishlist();

                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
    }

    /**
     * Pops all fragments but the first one and sends user to dashboard
     */
    @OnClick(R.id_2.btn_continue)
    void goToDashboard() {
        // popBackStack is asynchronous, so the entry count stays the same during the loop and the
        // loop queues count − 1 pops. With 3 entries, i = 1 and i = 2 queue two pops, leaving only
        // the first entry.
        for (int i = 1; i < mActivity.getSupportFragmentManager().getBackStackEntryCount(); ++i)
            mActivity.getSupportFragmentManager().popBackStack();
    }


    /**
     * Logic To Pull From Api
     */
    private void refreshList() {
        // Posting through a Handler on the calling thread's looper defers the request to a later
        // loop turn, after the caller has finished setting the refreshing state.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                getPresenter().getWishList();
            }
        });
    }

    /**
     * Shows the Layout when wishlist has no items in it
     */
    @Override
    public void hideListView() {
        // Resets the title to the bare text without a count, shows the empty container, and hides
        // both the list and the clear-all button. It is reached for an empty server list, a
        // successful clear, or removal of the last item.
        titleTv.setText(getString(R.string.wishlist));
        containerWishListIsEmpty.setVisibility(View.VISIBLE);
        containerWishList.setVisibility(View.GONE);
        btnClearAll.setVisibility(View.GONE);
    }

    /**
     * opens the detailed view of product
     */
    @Override
    public void startProductDetail(int position) {
        hideLoadingDialog();
        // Passes the tapped position together with the whole list as converted by the presenter,
        // so the detail screen indexes into the same order shown here.
        Intent intent = new Intent(mActivity, ProductDetailActivity.class);
        intent.putExtra("position",position);
        intent.putExtra("arrayList",getPresenter().getPassableArrayList(mWishListItems));
        intent.putExtra("isWishlist",true);
        // Example: with 4 items, the right-to-left title is "(4) " followed by the text; otherwise
        // it is the text followed by " (4)".
        if (getPreference().isRtl()) {
            titleTv.setText("(" + mWishListItems.size() + ") " + getString(R.string.wishlist));
        } else {
            titleTv.setText(getString(R.string.wishlist) + " (" + mWishListItems.size() + ")");
        }
        startActivity(intent);
        ActivityUtils.activitySlideInRightAnimation(mActivity);
    }

    @Override
    public void notifyAdapter() {
        wishListAdapter.notifyDataSetChanged();
    }
    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_wishlist;
    }

    @Override
    public void updateWishListItem(int position) {
        // position must be a valid index into the current list, or ArrayList.remove throws. The
        // presenter passes along the position it was given for the row.
        mWishListItems.remove(position);
        wishListAdapter.notifyDataSetChanged();
        hideLoadingDialog();
        if (getPreference().isRtl()) {
            titleTv.setText("(" + mWishListItems.size() + ") " + getString(R.string.wishlist));
        } else {
            titleTv.setText(getString(R.string.wishlist) + " (" + mWishListItems.size() + ")");
        }

        // Removing the last item switches to the empty layout, which also drops the count from the
        // title.
        if (mWishListItems.isEmpty()) {
            hideListView();
        }
    }

    @Override
    public void stopRefresh() {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * sets up the recyclerView with the data to display
     */
    @Override
    public void setUpWishListItems(ArrayList<ModelWishListItem> wishListItems) {
        // Clears and refills the existing list instead of assigning a new one, so the field stays
        // on the object handed to the adapter. An empty argument does not arrive from the
        // presenter, which sends empty results to hideListView instead.
        mWishListItems.clear();
        mWishListItems.addAll(wishListItems);
        notifyAdapter();
        if (getPreference().isRtl()) {
            titleTv.setText("(" + mWishListItems.size() + ") " + getString(R.string.wishlist));
        } else {
            titleTv.setText(getString(R.string.wishlist) + " (" + mWishListItems.size() + ")");
        }
    }


    /**
     * hides search, sets current Fragment name and refreshes the list if requested
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) mActivity).hideSearch();
        Functions.setCurrentFragmentName(this, R.string.fragment_wishlist);
        // refreshWishlist is a static flag. It is cleared before reloading, so each time it is set
        // produces exactly one reload.
        if (Constants.refreshWishlist) {
            Constants.refreshWishlist = false;
            swipeLayout.setRefreshing(true);
            refreshList();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Turns off the spinner when the fragment stops, whether or not the pending load has
        // replied.
        stopRefresh();
    }




}
