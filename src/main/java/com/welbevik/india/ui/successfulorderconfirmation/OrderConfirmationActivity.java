/*
 * Shows the outcome of a checkout from its intent extras: total_amount always, then a result read
 * straight from status and increment_id, or, when make_call is true, a result the presenter
 * fetches from the store. The view order button appears only for a placed order, a logged-in
 * customer and a known order id, which is last_order_id in the direct case and entity_id after the
 * store confirms. Both buttons and back lead home with the task cleared; the view order button
 * also passes notify_order_id.
 */
package com.welbevik.india.ui.successfulorderconfirmation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.utility.ThemeUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The end of a checkout: the order placed (number and total) or the payment failed. A payment
 * page that ends on the store's order page (make_call) has the store confirm the order first.
 */
public class OrderConfirmationActivity extends BaseActivity<OrderConfirmationContract.OrderConfirmationPresenter>
        implements OrderConfirmationContract.OrderConfirmationView {

    @BindView(R.id.order_confirmation_iv_status)
    ImageView ivStatus;
    @BindView(R.id.order_confirmation_tv_title)
    TextView tvTitle;
    @BindView(R.id.order_confirmation_tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.order_confirmation_tv_total)
    TextView tvTotal;
    @BindView(R.id.order_confirmation_btn_view_order)
    TextView btnViewOrder;
    @BindView(R.id.order_confirmation_btn_continue)
    TextView btnContinue;

    /**
     * Starts empty, so the view order button stays hidden until an id is known.
     */
    private String orderId = "";

    @Override
    protected int getResourceId() {
        return R.layout.activity_order_confirmation;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setPresenter(new OrderConfirmationPresenter());
        ThemeUtils.setTextColor(tvTitle);
        ThemeUtils.setSecondaryLayoutDrawable(btnContinue);
        Intent intent = getIntent();
        tvTotal.setText(intent.getStringExtra("total_amount"));
        if (intent.getBooleanExtra("make_call", false)) {
            getPresenter().confirmOrder(intent.getStringExtra("increment_id"), intent.getStringExtra("entity_id"));
        } else {
            orderId = intent.hasExtra("last_order_id") ? intent.getStringExtra("last_order_id") : "";
            // Any status other than exactly failed counts as placed, so a missing status also
            // shows the placed screen.
            showResult(!"failed".equals(intent.getStringExtra("status")), intent.getStringExtra("increment_id"));
        }
    }

    private void showResult(boolean isPlaced, String orderNumber) {
        ivStatus.setImageResource(isPlaced ? R.drawable.ic_status_completed : R.drawable.ic__vector_cancel);
        tvTitle.setText(isPlaced ? R.string.order_placed : R.string.order_failed);
        // A failed order shows no number; a placed one fills order_number with the increment id.
        tvOrderId.setText(isPlaced ? getString(R.string.order_number, orderNumber) : "");
        // For a placed order by a logged-in customer with orderId 57 the button shows; a guest or
        // an empty orderId hides it.
        btnViewOrder.setVisibility(isPlaced && getPreference().isLoggedIn() && !orderId.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOrderConfirmed(ModelStatus status) {
        // Set before showResult, which reads orderId to decide whether the view order button
        // shows.
        orderId = getIntent().getStringExtra("entity_id");
        showResult(status.isStatus(), getIntent().getStringExtra("increment_id"));
    }

    @OnClick(R.id.order_confirmation_btn_view_order)
    void viewOrder() {
        goHome(new Intent(this, HomeActivity.class).putExtra("notify_order_id", orderId));
    }

    @OnClick(R.id.order_confirmation_btn_continue)
    void continueShopping() {
        goHome(new Intent(this, HomeActivity.class));
    }

    /**
     * Home becomes the only screen, so back does not return to the finished checkout.
     */
    private void goHome(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back works like continue shopping, leading home instead of back to the checkout or
        // payment screens.
        continueShopping();
    }
}
