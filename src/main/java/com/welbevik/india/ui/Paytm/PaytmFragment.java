/*
 * Loads a payment URL from the fragment arguments in a WebView and watches the addresses of the
 * pages it visits to decide how the payment ended. Before the first load, the presenter stores the
 * session cookie for that URL. A page URL that contains "success" (when the page starts or
 * finishes) or "failure" (when it finishes) leads to an Intent for OrderConfirmationActivity. The
 * Intent carries the order fields from the arguments and a status of "success" or "failed", and
 * leavePaymentScreen launches it once and finishes the host activity. Back presses ask for
 * confirmation; if the user agrees, the cart count is reset and the app returns to HomeActivity.
 */
package com.welbevik.india.ui.Paytm;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.welbevik.india.R;
import com.welbevik.india.listeners.OnDialogClickListener;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.successfulorderconfirmation.OrderConfirmationActivity;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.DialogUtils;

public class PaytmFragment extends BaseFragment<PaytmContract.PaytmPresenter> implements PaytmContract.PaytmView {

    @BindView(R.id.payment_web_view)
    WebView webView;

    /**
     * Stays null when there are no arguments or no "url" key; onViewCreated then shows a message
     * instead of loading.
     */
    private String url = null;

    private String method = null;

    private String amount = "";
    private String quote_id = "";
    private String lastOrderId;
    private String incrementId;
    private String lastQuoteId;
    private String lastSuccessQuoteId;
    private String lastRecurringProfileId = "";
    private AppCompatActivity mActivity;
    /**
     * A one-shot guard, because the same success URL can match in both onPageStarted and
     * onPageFinished.
     */
    private boolean isPayment = false;

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_other_payment;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setPresenter(new PaytmPresenter());
        // The host must be an AppCompatActivity, since its fragment manager and finish() are used
        // later.
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress dialog opens before loading; onPageFinished, onPause, onStop and
        // leavePaymentScreen close it.
        showProgressDialog(getString(R.string.loading), true);
        if (getArguments() != null) {
            url = getArguments().getString("url");
            method = getArguments().getString("payment_method");
            // Bundle.getString returns null for a missing key, which replaces the empty-string
            // defaults.
            amount = getArguments().getString("grand_total");
            quote_id = getArguments().getString("quote_id");
            lastOrderId = getArguments().getString("last_order_id");
            incrementId = getArguments().getString("increment_id");
            lastQuoteId = getArguments().getString("last_quote_id");
            lastRecurringProfileId = getArguments().getString("last_recurring_profile_ids");
            lastSuccessQuoteId = getArguments().getString("last_success_quote_id");
        }
        if (url != null) {
            // The cookie is set before loadWebView so the very first request carries the session.
            init();
            loadWebView();
        } else {
            showToast("Payment URL is invalid!");
        }
    }

    private void init() {
        getPresenter().cookieInitialization(url);
    }

    private void loadWebView() {

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                showLog("R-onPageStarted Url : " + url);

                try {
                    // This is a plain substring test on the whole URL, so any address with
                    // "success" in its path or query string counts.
                    if (url.contains("success")) {
                        showLog("save order call");
                        try {
                            Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                            intent.putExtra("total_amount", amount);
                            intent.putExtra("quote_id", quote_id);
                            intent.putExtra("last_order_id", lastOrderId);
                            intent.putExtra("increment_id", incrementId);
                            intent.putExtra("last_quote_id", lastQuoteId);
                            intent.putExtra("last_success_quote_id", lastSuccessQuoteId);
                            intent.putExtra("last_recurring_profile_ids", lastRecurringProfileId);
                            intent.putExtra("status", "success");
                            intent.putExtra("isFromPaypal", false);
                            leavePaymentScreen(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (url.contains("magemobcart_payment/false")) {
                        //Cancelled
                        showToast("Payment cancelled");
                    }
                    showLog("R-Payment URL : " + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                showLog("R-onPageFinished Url : " + url);

                // This check repeats the one in onPageStarted, and the isPayment guard stops a
                // second launch.
                if (url.contains("success")) {

                    webView.stopLoading();

                    showLog("save order call");
                    try {
                        Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                        intent.putExtra("total_amount", amount);
                        intent.putExtra("quote_id", quote_id);
                        intent.putExtra("last_order_id", lastOrderId);
                        intent.putExtra("increment_id", incrementId);
                        intent.putExtra("last_quote_id", lastQuoteId);
                        intent.putExtra("last_success_quote_id", lastSuccessQuoteId);
                        intent.putExtra("last_recurring_profile_ids", lastRecurringProfileId);
                        intent.putExtra("status", "success");
                        intent.putExtra("isFromPaypal", false);
                        leavePaymentScreen(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.contains("failure")) {

                    webView.stopLoading();

                    try {
                        Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                        intent.putExtra("total_amount", amount);
                        intent.putExtra("quote_id", quote_id);
                        intent.putExtra("last_order_id", lastOrderId);
                        intent.putExtra("last_quote_id", lastQuoteId);
                        intent.putExtra("last_success_quote_id", lastSuccessQuoteId);
                        intent.putExtra("last_recurring_profile_ids", lastRecurringProfileId);
                        intent.putExtra("status", "failed");
                        intent.putExtra("isFromPaypal", false);
                        leavePaymentScreen(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after every page, whether or not it matched.
                hideLoadingDialog();
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    showLog("shouldInterceptRequest" + request.getUrl().toString());
                }
                // Only logs; returning the default response lets the WebView fetch the resource as
                // usual.
                return super.shouldInterceptRequest(view, request);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                showLog("R-shouldOverrideUrlLoading Url : " + url);
                webView.loadUrl(url);
                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                super.onReceivedError(view, req, rerr);
                showLog("onReceivedError");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the load when the SSL check fails.
                super.onReceivedSslError(view, handler, error);
                showLog("onReceivedSslError");
            }
        });

        webView.loadUrl(url);
    }

    /**
     * Runs at most once: it pops this fragment, starts the confirmation screen with a slide
     * animation, and finishes the host activity.
     */
    public void leavePaymentScreen(Intent intent) {
        if (isPayment) return;
        isPayment = true;
        //Remove fragment from back stack
        mActivity.getSupportFragmentManager().popBackStack();
        hideLoadingDialog();
        mActivity.startActivity(intent);
        ActivityUtils.activitySlideInRightAnimation(mActivity);
        mActivity.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog whenever the fragment leaves the foreground.
        hideLoadingDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideLoadingDialog();
    }

    /**
     * This is not a framework override, so the host activity has to call it when back is pressed.
     */
    public void onBackPress() {
        hideLoadingDialog();
        showPaymentConfirmDialog();
    }

    public void showPaymentConfirmDialog() {
        DialogUtils.showTwoCallBackAlertDialog(mActivity,
                getString(R.string.checkout_title),
                getString(R.string.dialog_payment_flow_cancel),
                R.drawable.ic_vector_exclamation,
                new OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // The cart count is stored as the string "0". CLEAR_TOP closes any
                        // activities above an existing HomeActivity.
                        getPreference().setCartCount("0");
                        Intent intent = new Intent(mActivity, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        mActivity.finish();
                        ActivityUtils.activitySlideOutRightAnimation(mActivity);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
    }
}
