/*
 * Shows an order's tracking page inside a WebView. init attaches a TrackOrderPresenter, keeps the
 * host activity and tints the title. onViewCreated tints the back button, reads "tracking_url"
 * from the arguments, and then either loads that page or shows a tracking-not-available error
 * dialog. While a page loads, a WebViewClient shows a progress dialog and hides it when the page
 * finishes. The back button hides the keyboard and hands back handling to the activity.
 */
package com.welbevik.india.ui.trackorder;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbevik.india.R;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;

import java.util.Objects;

public class TrackOrderFragment extends BaseFragment<TrackOrderContract.TrackOrderPresenter> implements TrackOrderContract.TrackOrderView {

    /**
     * Set in init and used by goBack, so a back click depends on init having run first.
     */
    AppCompatActivity mActivity;
    @BindView(R.id.order_tracking_webview)
    WebView webView;
    @BindView(R.id.fragment_order_track_btn_back)
    ImageView btnBack;
    @BindView(R.id.tvTrackOrder)
    TextView tvTrackOrder;

    /**
     * Starts empty, so with no arguments at all startWebView takes the error branch.
     */
    String trackingUrl = "";

    public TrackOrderFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_track_order;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setPresenter(new TrackOrderPresenter());
        mActivity = (AppCompatActivity) getActivity();
        ThemeUtils.setTextColor(tvTrackOrder);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        Bundle bundle = getArguments();
        if (bundle != null)
            trackingUrl = bundle.getString("tracking_url", "");
        // A bundle that lacks the key leaves this empty, so the dialog is shown.
        startWebView(Objects.requireNonNull(trackingUrl));
    }

    private void initViews() {
        ThemeUtils.setImageDrawableColor(btnBack, 0);
    }

    @OnClick(R.id.fragment_order_track_btn_back)
    public void goBack() {
        Utils.hideKeyboard(getActivity());
        mActivity.onBackPressed();
    }

    private void startWebView(String url) {
        webView.setVisibility(View.VISIBLE);
        // An empty string means no tracking link. JavaScript is switched on before loadUrl so the
        // page's scripts run on the first load.
        if (!url.isEmpty()) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
            // The client is attached after loadUrl is called. Its callbacks pair a dialog show at
            // each page start with a hide at each page finish.
            webView.setWebViewClient(new WebViewClient() {
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    showProgressDialog(getString(R.string.loading), false);
                }

                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A clicked link is loaded again in this same WebView, which in turn triggers
                    // another onPageStarted and shows the dialog again.
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    hideLoadingDialog();
                }
            });
        } else {
            // The title argument is passed as an empty string, so only the message text identifies
            // the problem.
            DialogUtils.showConnectionErrorDialog(getActivity(), "", getString(R.string.tracking_not_available));
        }
    }
}
