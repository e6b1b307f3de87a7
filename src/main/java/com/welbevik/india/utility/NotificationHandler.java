/*
 * Routes a push notification's type and id to the matching screen. Inside HomeActivity the handler
 * either updates the fragment currently in R.id.fragment_container or replaces it, while product
 * notifications open ProductDetailActivity. From any other activity it relaunches HomeActivity,
 * ProductDetailActivity or LoginActivity with extras and finishes the current activity.
 * showNotification shows an in-app Snackbar whose tap feeds the same routing. Order routing
 * depends on the stored login state.
 */
package com.welbevik.india.utility;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelNotification;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.ui.offer.OfferFragment;
import com.welbevik.india.ui.orderdetail.OrderDetailsFragment;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.ui.products.ProductsFragment;

public class NotificationHandler {

    private AppCompatActivity mActivity;
    /**
     * Only used for the isLoggedIn check that decides between order details and login.
     */
    private UserPreferences cartPreferences;

    public NotificationHandler(AppCompatActivity activity) {
        mActivity = activity;

        cartPreferences = new UserPreferences(activity);
    }

    /**
     * A null or empty type does nothing here, unlike the relaunch path below, which still opens
     * HomeActivity.
     */
    public void handleNotification(AppCompatActivity activity, ModelNotification notification) {
        if (notification.getType() == null || notification.getType().isEmpty())
            return;

        // This one bundle becomes either the new fragment's arguments or the payload passed to a
        // fragment already on screen.
        Bundle mIntent = new Bundle();
        if (activity instanceof HomeActivity) {
            // The fragment currently shown decides each case: if it already has the target type it
            // is updated in place, otherwise a new one replaces it.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

            switch (notification.getType()) {
                case "product":
                    String productId = notification.getProductId();
                    // An empty id aborts silently. The id is expected to be non-null, because
                    // isEmpty is called on it directly.
                    if (productId.isEmpty())
                        return;
                    Intent intent = new Intent(activity, ProductDetailActivity.class);
                    intent.putExtra("notify_product_id", productId);
                    activity.startActivity(intent);
                    break;
                case "category_offers":
                    String categoryId = notification.getCategoryId();
                    String categoryName = notification.getCategoryName();
                    if (categoryId.isEmpty())
                        return;
                    mIntent.putString("categoryId", categoryId);
                    mIntent.putString("categoryName", categoryName);
                    // Reusing a visible ProductsFragment reloads it with the new category instead
                    // of stacking another instance.
                    if (fragment instanceof ProductsFragment) {
                        ProductsFragment fragment1 = (ProductsFragment) fragment;
                        fragment1.getProducts(mIntent);
                    } else {
                        fragment = new ProductsFragment();
                        fragment.setArguments(mIntent);
                        FragmentUtils.replaceFragment(activity, fragment, "Product");
                    }
                    break;
                case "offer":
                // "offer" and "other" both open the content URL in OfferFragment.
                case "other":
                    String contentURL = notification.getContentURL();
                    if (contentURL.isEmpty())
                        return;
                    mIntent.putString("notify_content_url", contentURL);
                    if (fragment instanceof OfferFragment) {
                        OfferFragment fragment1 = (OfferFragment) fragment;
                        fragment1.getPresenter().getUrlFromBundle(mIntent);
                    } else {
                        fragment = new OfferFragment();
                        fragment.setArguments(mIntent);
                        FragmentUtils.replaceFragment(activity, fragment, "Offer");
                    }
                    break;
                // Pushes name an order "order_status"; the store's notification list names it
                // "order", and only reaches the launch path below.
                case "order_status":
                    String orderId = notification.getOrderId();
                    if (orderId.isEmpty())
                        return;
                    if (cartPreferences.isLoggedIn()) {
                        mIntent.putString("notify_order_id", orderId);
                        if (fragment instanceof OrderDetailsFragment) {
                            OrderDetailsFragment fragment1 = (OrderDetailsFragment) fragment;
                            fragment1.setOrderDetails(mIntent);
                        } else {
                            fragment = new OrderDetailsFragment();
                            fragment.setArguments(mIntent);
                            FragmentUtils.replaceFragment(activity, fragment, "OrderDetail");
                        }
                    } else {
                        // This assigns the intent variable declared under the "product" case,
                        // because all cases of a switch share one scope.
                        intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("notify_order_id", orderId);
                        activity.startActivity(intent);
                    }
                    break;
            }
        } else
            handleNotification(notification);
    }

    /**
     * Relaunch path used outside HomeActivity. The intent defaults to HomeActivity, so an unknown
     * type or an empty id still opens the home screen, with only the "notification" extra set.
     */
    public void handleNotification(ModelNotification notification) {
        Intent intent = new Intent(mActivity, HomeActivity.class);
        if (notification.getType() != null && !notification.getType().isEmpty()) {
            switch (notification.getType()) {
                case "product":
                    String productId = notification.getProductId();
                    if (!productId.isEmpty()) {
                        intent = new Intent(mActivity, ProductDetailActivity.class);
                        intent.putExtra("notify_product_id", productId);
                    }
                    break;
                case "category_offers":
                    String categoryId = notification.getCategoryId();
                    if (!categoryId.isEmpty()) {
                        String categoryName = notification.getCategoryName();
                        intent = new Intent(mActivity, HomeActivity.class);
                        intent.putExtra("categoryId", categoryId);
                        intent.putExtra("categoryName", categoryName);
                    }
                    break;
                case "offer":
                case "other":
                    String contentURL = notification.getContentURL();
                    if (!contentURL.isEmpty()) {
                        intent = new Intent(mActivity, HomeActivity.class);
                        intent.putExtra("notify_content_url", contentURL);
                    }
                    break;
                case "order":
                case "order_status":
                    String orderId = notification.getOrderId();
                    if (!orderId.isEmpty()) {
                        // A logged-out user is sent to LoginActivity with the same order id extra,
                        // presumably to reach the order after signing in.
                        if (cartPreferences.isLoggedIn()) {
                            intent = new Intent(mActivity, HomeActivity.class);
                            intent.putExtra("notify_order_id", orderId);
                        } else {
                            intent = new Intent(mActivity, LoginActivity.class);
                            intent.putExtra("notify_order_id", orderId);
                        }
                    }
                    break;
            }
        }
        intent.putExtra("notification", true);
        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing HomeActivity instance in the
        // task. The current activity is then finished, so it does not remain behind the new
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivity(intent);
        mActivity.finish();
        ActivityUtils.activitySlideInRightAnimation(mActivity);
    }

    public void showNotification(View view, ModelNotification data) {
        // Snackbar views must be touched on the main thread. runOnUiThread runs the block at once
        // when already there and posts it otherwise, so this may be called from any thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Snackbar snackbar = Snackbar
                            .make(view, data.getTitle(), Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("Hide", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });
                    // Tapping the bar body dismisses it and routes the notification with mActivity
                    // as the current activity, so inside HomeActivity it navigates in place.
                    snackbar.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                            handleNotification(mActivity, data);
                        }
                    });
                    if(Functions.getAndroidSDKVersion() < 21) {
                        TextView text1 = snackbar.getView().findViewById(R.id.snackbar_text);
                        text1.setTextColor(Color.WHITE);
                    }
                    snackbar.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
