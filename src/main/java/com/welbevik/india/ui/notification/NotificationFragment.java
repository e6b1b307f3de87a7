/*
 * Shows the user's notifications in a swipeable list, opens the screen each one points to, and
 * offers a clear-all action. On view creation it builds the list and adapter over one shared list,
 * hides the home badge and cancels the tray notifications. It then either asks the presenter to
 * load notifications or, when the user is logged out, shows the empty layout with a login button.
 * Presenter results come back through the contract's view methods, which change the shared list
 * and redraw the adapter. A successful login result reloads the list.
 */
package com.welbevik.india.ui.notification;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.welbevik.india.R;
import com.welbevik.india.customviews.NoDataFoundView;
import com.welbevik.india.listeners.OnDialogClickListener;
import com.welbevik.india.pojo.ModelNotification;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.ui.offer.OfferFragment;
import com.welbevik.india.ui.orderdetail.OrderDetailsFragment;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.FragmentUtils;
import com.welbevik.india.utility.NotificationHandler;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.UserPreferences;

import java.util.ArrayList;

public class NotificationFragment extends BaseFragment<NotificationContract.NotificationPresenter>
        implements NotificationContract.NotificationView {

    @BindView(R.id.activity_notification_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.activity_notification_root)
    LinearLayout rootLayout;

    @BindView(R.id.activity_notification_btn_no_data_found)
    NoDataFoundView mNoDataFoundView;

    @BindView(R.id.fragment_notification_btn_back)
    ImageView btnBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.fragment_notification_btn_clear_all)
    LinearLayout clearAllLayout;

    /**
     * One list shared with the adapter and filled by the presenter; it is created in
     * initRecyclerView, so it is null until the view is built.
     */
    private ArrayList<ModelNotification> alNotifications;

    private NotificationAdapter mAdapter;

    LinearLayoutManager mLayoutManager;
    private AppCompatActivity mActivity;
    /**
     * The fragment in the main container, handed to the adapter and used to start the login screen
     * so the result goes to it.
     */
    private Fragment fragment;
    /**
     * Request code for the login screen started from the empty layout's button.
     */
    public static final int RC_NOTIFICATION = 99;
    /**
     * Static, so it stays set across instances; it is set true when a product notification is
     * tapped and never reset in this class.
     */
    public static boolean isFromNotification = false;

    public NotificationFragment() {
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {

        setPresenter(new NotificationPresenter());
        mActivity = (AppCompatActivity) getActivity();
        if (mActivity != null) {

            fragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }

        ThemeUtils.setBackgroundColor(clearAllLayout, 0);
        ThemeUtils.setSecondaryLayoutDrawable(clearAllLayout);
        ThemeUtils.setTextColor(tvTitle);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The recycler must be built before loading, because the presenter fills alNotifications,
        // which initRecyclerView creates.
        initToolbar();
        initRecyclerView();
        initNoDataFoundView();

        ((HomeActivity)mActivity).tvNotiCount.setVisibility(View.GONE);

        //if user is logged in then load notifications, otherwise display no data layout
        if (getPreference().isLoggedIn()) {

            showProgressDialog(getString(R.string.loading), false);
            // The shared list is passed so the presenter fills the same object the adapter draws.
            getPresenter().getAllNotification(alNotifications);
        } else {

            showNoDataLayout();
        }
        //Cancel all Notification
        NotificationManager notificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Clears every notification this app has posted in the tray, since the user is now
            // looking at the list.
            notificationManager.cancelAll();
        }
    }

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_notification;
    }

    private void initNoDataFoundView() {

        LinearLayout button = mNoDataFoundView.getButton();
        // The message and button label depend on login state; the click handler below reads the
        // label back to decide what to do.
        if (getPreference().isLoggedIn()) {

            mNoDataFoundView.getPrimaryMsgView().setText(getString(R.string.no_notification_found));
            mNoDataFoundView.getBtnLblView().setText(getString(R.string.activity_home));
        } else {

            mNoDataFoundView.getPrimaryMsgView().setText(getString(R.string.login_for_notification));
            mNoDataFoundView.getBtnLblView().setText(getString(R.string.login_btn_text));
        }
        //Click on no data found button; the action depends on the label
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Compares the label with the login text, ignoring case; any other label means go
                // back instead.
                boolean b = mNoDataFoundView.getBtnLblView().getText().toString().equalsIgnoreCase(getString(R.string.login_btn_text));
                if (b) {
                    // if login label shown then redirect to LoginActivity
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra("login_required", true);
                    // Login is started from the container fragment with RC_NOTIFICATION and a
                    // login_required flag.
                    fragment.startActivityForResult(intent, RC_NOTIFICATION);
                    ActivityUtils.activitySlideOutRightAnimation(mActivity);
                } else {
                    // Pops one entry fewer than the stack holds, leaving the bottom entry in
                    // place; for example, 3 entries give 2 pops.
                    for (int i = 1; i < mActivity.getSupportFragmentManager().getBackStackEntryCount(); i++) {

                        mActivity.getSupportFragmentManager().popBackStack();
                    }
                }
            }
        });
    }

    //Customize toolbar
    private void initToolbar() {
        ThemeUtils.setImageDrawableColor(btnBack, 0);
        // Setting even a null listener makes the root clickable, so taps on empty space are taken
        // by it rather than passing to views behind.
        rootLayout.setOnClickListener(null);
    }

    //RecyclerView setup
    private void initRecyclerView() {

        alNotifications = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new NotificationAdapter(mActivity, alNotifications, fragment);
        mRecyclerView.setAdapter(mAdapter);
        performRecyclerClick();

    }

    private void performRecyclerClick() {

        mAdapter.setOnNotificationClick(new NotificationAdapter.OnNotificationClickListener() {
            @Override
            public void onNotificationClick(View view, int position) {
                // The position is the row's layout position at tap time.
                ModelNotification notification = alNotifications.get(position);

                // Set before the read check, so the flag is set for both read and unread product
                // notifications.
                if ("product".equalsIgnoreCase(notification.getType())) {
                    isFromNotification = true;
                }

                //if notification is not already read, set read status first
                if (!notification.isRead()) {

                  // Unread notifications go to the presenter first, with a loading dialog shown;
                  // read ones open at once.
                  showProgressDialog(getString(R.string.loading), false);
                    getPresenter().setReadStatus(notification);
                }
                //if notification is already read
                else {
                    readNotification(notification);
                }

            }
        });
    }

   /*
    * redirect to particular module
    */
    @Override
    public void readNotification(ModelNotification notification) {

        // Marked read locally and redrawn before routing, so the row turns white even when the
        // type leads nowhere.
        notification.setRead(true);
        notifyAdapter();
        if (notification.getType() == null || notification.getType().isEmpty()) {
            return;
        }
        // Any type other than the five cases below does nothing further.
        switch (notification.getType()) {

            case "product":

                // Each case acts only when its id or URL is non-empty.
                if (!notification.getProductId().isEmpty()) {

                    String productId = notification.getProductId();
                    Intent intent = new Intent(mActivity, ProductDetailActivity.class);
                    intent.putExtra("notify_product_id", productId);
                    startActivity(intent);
                }

                break;
            case "category_offers":

                if (!notification.getCategoryId().isEmpty()) {

                    String categoryId = notification.getCategoryId();
                    String category_name = notification.getCategoryName();
                    // Category offers open the home activity with the category id and name as
                    // extras.
                    Intent intent = new Intent(mActivity, HomeActivity.class);
                    intent.putExtra("categoryId", categoryId);
                    intent.putExtra("categoryName", category_name);
                    startActivity(intent);
                }
                break;
            case "offer":

                if (!notification.getContentURL().isEmpty()) {

                    String contentUrl = notification.getContentURL();
                    // Offer and other both open an OfferFragment with the content URL, added under
                    // the tag OrderFragment.
                    Fragment fragment = new OfferFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("notify_content_url", contentUrl);
                    bundle.putBoolean("notification", false);
                    fragment.setArguments(bundle);
                    FragmentUtils.addFragment(mActivity, fragment, "OrderFragment");
                }
                break;
            case "order":

                if (!notification.getOrderId().isEmpty()) {

                    String orderId = notification.getOrderId();
                    // Logged out users log in first, then see the order.
                    if (new UserPreferences(mActivity).isLoggedIn()) {

                        Fragment fragment = new OrderDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("notification", false);
                        bundle.putString("entity_id", orderId);
                        fragment.setArguments(bundle);
                        FragmentUtils.addFragment(mActivity, fragment, "OrderFragment");

                    } else {

                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("notify_order_id", orderId);
                        startActivity(intent);
                    }
                }
                break;

            case "other":

                if (!notification.getContentURL().isEmpty()) {

                    String contenturl = notification.getContentURL();
                    Fragment offerfragment = new OfferFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("notify_content_url", contenturl);
                    bundle.putBoolean("notification", false);
                    offerfragment.setArguments(bundle);
                    FragmentUtils.addFragment(mActivity, offerfragment, "OrderFragment");
                }
                break;
        }
    }

    @Override
    public void setupClearNotificationResponse(ModelStatus response) {

        // The server message is shown as given, and the local list is then emptied.
        hideLoadingDialog();
        showToast(response.getMessage());
        if (!alNotifications.isEmpty()) {

            alNotifications.clear();
        }
        if (alNotifications.isEmpty()) {

            showNoDataLayout();
        } else {

            hideNoDataLayout();
        }
        notifyAdapter();
    }

    @OnClick(R.id.fragment_notification_btn_back)
    public void goBack() {

        mActivity.onBackPressed();
    }

    @OnClick(R.id.fragment_notification_btn_clear_all)
    void clearAllNotification() {

        String title = getString(R.string.clear_noti_title);
        String message = getString(R.string.clear_noti_message);
        // Nothing is cleared until the user confirms; cancel does nothing.
        DialogUtils.showTwoCallBackAlertDialog(mActivity, title, message, R.drawable.ic_vector_question, new OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                getPresenter().clearAllNotification(true);
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    @Override
    public void showNoDataLayout() {
        mNoDataFoundView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoDataLayout() {
        mNoDataFoundView.setVisibility(View.GONE);
    }

    @Override
    public void notifyAdapter() {
        // Redraws every row; used after marking read and after clearing.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removes a deleted notification from the list.
     */
    @Override
    public void setupResponse(ModelNotification notification, int position) {

        // Removed by object, then the adapter is told about the given position; both must refer to
        // the same item for the row change to match.
        alNotifications.remove(notification);
        mAdapter.notifyItemRemoved(position);

        NotificationHandler notificationHandler = new NotificationHandler(mActivity);
        // The deleted notification is then passed on to NotificationHandler.
        notificationHandler.handleNotification(notification);
    }

    @Override
    public void handleNotification(ModelNotification notification) {

        NotificationHandler notificationHandler = new NotificationHandler(mActivity);
        notificationHandler.handleNotification(notification);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on, for any request code, and the login state is read again from
        // preferences rather than from the result.
        if (resultCode == Activity.RESULT_OK) {
            if (getPreference().isLoggedIn()) {
                //if login then show no notification
                mNoDataFoundView.getPrimaryMsgView().setText(getString(R.string.no_notification_found));
                mNoDataFoundView.getBtnLblView().setText(getString(R.string.activity_home));
                showProgressDialog(getString(R.string.loading), false);
                // Reloads into the same shared list the adapter draws.
                getPresenter().getAllNotification(alNotifications);
            } else {

                //if not login then show login for notification
                mNoDataFoundView.getPrimaryMsgView().setText(getString(R.string.login_for_notification));
                mNoDataFoundView.getBtnLblView().setText(getString(R.string.login_btn_text));
                showNoDataLayout();
            }
        }
    }
}
