/*
 * Shows a URL in a WebView after the presenter has checked it from the fragment arguments. init
 * attaches the presenter and keeps the host activity, which must be an AppCompatActivity.
 * onViewCreated then styles the header and hands the arguments to the presenter. The presenter
 * calls back into loadValidURL, showAlertDialog or startDashboardFragment. The error dialog's
 * positive action also leads to the dashboard.
 */
package com.welbevik.india.ui.offer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbevik.india.R;
import com.welbevik.india.listeners.OnDialogClickListener;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.ThemeUtils;

public class OfferFragment extends BaseFragment<OfferContract.OfferPresenter>
        implements OfferContract.OfferView {

    /**
     * Accepts strings that start with http, https or ftp followed by ://, then any run of URL
     * characters. The last character must come from a narrower set that leaves out period, comma,
     * colon, semicolon, exclamation mark and question mark. A string with no scheme prefix does
     * not match.
     */
    public static final String URL_PATTERN = "^(https?|ftp)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
    AppCompatActivity mActivity;
    @BindView(R.id.offer_webview)
    WebView webView;
    @BindView(R.id.fragment_offer_btn_back)
    ImageView btnBack;
    @BindView(R.id.tvOfferTitle)
    TextView tvOfferTitle;

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_offers;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        setPresenter(new OfferPresenter());
        // Stored because goBack, startDashboardFragment and showAlertDialog all use it.
        // startDashboardFragment also casts it to HomeActivity, so only that activity can host
        // this fragment in that path.
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ThemeUtils.setTextColor(tvOfferTitle);
        ThemeUtils.setImageDrawableColor(btnBack,0);
        Bundle args = getArguments();
        // Runs after super.onViewCreated so the presenter's callbacks find the views already
        // bound. A null or empty bundle goes straight to the dashboard.
        getPresenter().getUrlFromBundle(args);
    }

    @OnClick(R.id.fragment_offer_btn_back)
    void goBack() {
        mActivity.onBackPressed();
    }

    @Override
    public void startDashboardFragment() {
        ((HomeActivity) mActivity).getPresenter().addDashboardFragment();
    }

    @Override
    public void loadValidURL(String s) {
        // Settings are applied before loadUrl so the first page already runs with JavaScript
        // enabled and with file and content access turned off.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);

        webView.loadUrl(s);
        // Returning false keeps link navigation inside this WebView. Each page start shows the
        // loading dialog and each page finish hides it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgressDialog(getString(R.string.loading), false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingDialog();
            }

        });
    }

    @Override
    public void showAlertDialog(Context context, String message) {
        // The context parameter is not used; the dialog is built on the stored activity. Only the
        // positive button has an action, and it opens the dashboard.
        DialogUtils.showSingleCallBackAlertDialog(mActivity,
                mActivity.getString(R.string.error_text),
                message,
                "error",
                new OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        startDashboardFragment();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
    }
}
