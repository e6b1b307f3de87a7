/*
 * Runs a web-based PayPal checkout inside a WebView and turns the pages it reaches into app
 * navigation. onViewCreated reads the url, payment method, grand total and quote id from the
 * fragment arguments. The presenter then sets the session cookie for that url, and the page is
 * loaded with a WebViewClient that watches each address. Markers in an address decide what
 * happens: a success marker or the checkout success page opens OrderConfirmationActivity and
 * finishes the host activity, and a false marker shows a cancel toast. The loading dialog shown at
 * start is hidden when a page finishes, when the screen is left, and on pause or stop.
 */
package com.welbevik.india.ui.paypalpayment;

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

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.welbevik.india.R;
import com.welbevik.india.listeners.OnDialogClickListener;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.successfulorderconfirmation.OrderConfirmationActivity;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.DialogUtils;

public class PayPalPaymentFragment extends BaseFragment<PaypalContract.PaypalPresenter> implements PaypalContract.PaypalView {
    @BindView(R.id.payment_web_view)
    WebView webView;

    /**
     * Stays null when there are no arguments or no "url" key, and then nothing is loaded.
     */
    private String url = null;
    private String method = null;
    /**
     * amount and quote_id start empty, but Bundle.getString overwrites them with null when a key
     * is absent.
     */
    private String amount = "";
    private String quote_id = "";
    /**
     * Captured in init so the WebViewClient callbacks can start activities and finish the host;
     * the cast requires the host to be an AppCompatActivity.
     */
    private AppCompatActivity mActivity;

    @Override
    protected void init(Bundle savedInstance, View view) {
        setPresenter(new PaypalPresenter());
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog stays up until onPageFinished, leavePaymentScreen, onPause or onStop hides
        // it; with a null url no page callback ever runs.
        showProgressDialog(getString(R.string.loading), true);

        if (getArguments() != null) {
            url = getArguments().getString("url");
            method = getArguments().getString("payment_method");
            amount = getArguments().getString("grand_total");
            quote_id = getArguments().getString("quote_id");
        }

        // The cookie is set before loadWebView so that the first request already carries the
        // session.
        if (url != null) {
            init();
            loadWebView();
        } else
            showToast("Payment URL is invalid!");
    }

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_pay_pal_payment;
    }

    private void init() {
        getPresenter().cookieInitialization(url);
    }

    private void loadWebView() {
        // The anonymous client reads the fragment's method, amount and quote_id fields at callback
        // time, not when it is built.
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLog("R-onPageStarted Url : " + url);

                try {
                    // Pages under /express/start/ only reach the final log line. Every other
                    // address is tested against the markers in order, so the first matching branch
                    // wins. A null method makes contains throw, and the outer catch swallows it.
                    if (!url.contains("/express/start/")) {
                        if (url.contains("magemobcart_payment/true") && method.contains("paypal")) {
                            Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                            intent.putExtra("make_call", true);
                            intent.putExtra("total_amount", amount);

                            try {
                                // Example: for
                                // ".../magemobcart_payment/true/order_detail/100000123/45", the
                                // substring is "order_detail/100000123/45", stripping the prefix
                                // leaves "100000123/45", and split gives increment_id "100000123"
                                // and entity_id "45". Without "order_detail", indexOf returns -1
                                // and substring throws; both extras stay unset but the intent
                                // still starts.
                                String fullURL = url.substring(url.indexOf("order_detail"));
                                String redirectURL = fullURL.replace("order_detail/", "");
                                String[] arrayOfURL = redirectURL.split("/");
                                intent.putExtra("increment_id", arrayOfURL[0]);
                                intent.putExtra("entity_id", arrayOfURL[1]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Same steps as leavePaymentScreen, except that the loading dialog is
                            // not hidden first.
                            mActivity.startActivity(intent);
                            ActivityUtils.activitySlideInRightAnimation(mActivity);
                            mActivity.finish();

                        } else if (url.contains("paypal/express/review") && method.contains("paypal")) {
                            // The review page is only logged; the WebView keeps loading it.
                            showLog("save order call");

                        } else if (url.contains("checkout/onepage/success/") && method.contains("paypal")) {
                            try {
                                // This branch passes quote_id instead of the order ids and the
                                // make_call flag.
                                Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                                intent.putExtra("total_amount", amount);
                                intent.putExtra("quote_id", quote_id);
                                leavePaymentScreen(intent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (url.contains("magemobcart_payment/false")) {
                            // The cancel marker is matched for any method; only a toast appears
                            // and the WebView stays on the page.
                            showToast("Payment cancelled");
                        }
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
                // Runs for every finished page, so the dialog is gone after the first load even if
                // redirects follow.
                hideLoadingDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                showLog("R-shouldOverrideUrlLoading Url : " + request.toString());
                try {
                    // This overload tests the fragment's url field, the address first loaded,
                    // rather than the request's address. Its success branch requires method to
                    // contain "paypal_".
                    if (PayPalPaymentFragment.this.url.contains("magemobcart_payment/true") && method.contains("paypal_")) {
                        Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                        intent.putExtra("make_call", true);
                        intent.putExtra("total_amount", amount);

                        try {
                            String fullURL = PayPalPaymentFragment.this.url.substring(PayPalPaymentFragment.this.url.indexOf("order_detail"));
                            String redirectURL = fullURL.replace("order_detail/", "");
                            String[] arrayOfURL = redirectURL.split("/");
                            intent.putExtra("increment_id", arrayOfURL[0]);
                            intent.putExtra("entity_id", arrayOfURL[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        leavePaymentScreen(intent);

                    } else if (PayPalPaymentFragment.this.url.contains("paypal/express/review") && method.contains("paypal")) {
                        showLog("save order call");

                    } else if (PayPalPaymentFragment.this.url.contains("checkout/onepage/success/") && method.contains("paypal")) {
                        // Unlike the onPageStarted branch, this success intent carries no
                        // quote_id.
                        try {
                            Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                            intent.putExtra("total_amount", amount);
                            leavePaymentScreen(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (PayPalPaymentFragment.this.url.contains("magemobcart_payment/false")) {

                        showToast("Payment cancelled");
                    }
                    showLog("R-Payment URL : " + PayPalPaymentFragment.this.url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets the WebView load the request itself.
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // WebResourceRequest.getUrl exists from API 21, hence the version check; the super
                // call keeps normal fetching.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    showLog("shouldInterceptRequest" + request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                showLog("R-shouldOverrideUrlLoading Url : " + url);
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                showLog("onReceivedError");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Defers to the default SSL error handling and only adds a log line.
                super.onReceivedSslError(view, handler, error);
                showLog("onReceivedSslError");

            }
        };

        // JavaScript is enabled for the payment pages. The client is attached before loadUrl so
        // that the first page start is observed.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
    }

    @Override
    public void leavePaymentScreen(Intent intent) {
        // The dialog is hidden before the host is finished, and finishing keeps back navigation
        // from returning to the payment page.
        hideLoadingDialog();
        mActivity.startActivity(intent);
        ActivityUtils.activitySlideInRightAnimation(mActivity);
        mActivity.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onStop both hide the dialog so it is not left showing once the fragment
        // leaves the screen.
        hideLoadingDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideLoadingDialog();
    }


    public void onBackPress() {
        // Hides the loading dialog before asking whether to abandon the payment.
        hideLoadingDialog();
        showPaymentConfirmDialog();
    }

    /**
     * DIALOG FOR CANCEL PAYMENT CONFIRMATION
     */
    public void showPaymentConfirmDialog() {
        DialogUtils.showTwoCallBackAlertDialog(mActivity,
                getString(R.string.checkout_title),
                getString(R.string.dialog_payment_flow_cancel),
                R.drawable.ic_vector_exclamation, new OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Confirming resets the stored cart count to "0" and clears the task back
                        // to HomeActivity. A negative click does nothing, leaving the payment page
                        // open.
                        getPreference().setCartCount("0");
                        Intent intent = new Intent(mActivity, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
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
