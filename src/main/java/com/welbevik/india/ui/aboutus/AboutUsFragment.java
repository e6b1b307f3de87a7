/*
 * Shows the about-us screen. The presenter reads the about-us value from the shared store details
 * in GVs and calls back startWebView, which renders that value in the web view or falls back to a
 * bundled asset page. The back button forwards to the hosting activity's back handling.
 */
package com.welbevik.india.ui.aboutus;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbevik.india.R;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.utility.GVs;
import com.welbevik.india.utility.ThemeUtils;

public class AboutUsFragment extends BaseFragment<AboutusContract.AboutusPresenter> implements AboutusContract.AboutusView {

    @BindView(R.id.about_us_header)
    LinearLayout aboutusHeader;
    @BindView(R.id.fragment_about_us_btn_back)
    ImageView btnBack;
    @BindView(R.id.about_us_webview)
    WebView webView;
    @BindView(R.id.tvAboutAs)
    TextView tvAboutAs;

    AppCompatActivity mActivity;

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_about_us;
    }

    @Override
    protected void init(Bundle savedInstanceState, View v) {
        setPresenter(new AboutusPresenter());
        // The cast throws ClassCastException if the host is not an AppCompatActivity, and goBack
        // relies on this reference.
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        aboutusHeader.setOnClickListener(null);
        ThemeUtils.setTextColor(tvAboutAs);
        ThemeUtils.setImageDrawableColor(btnBack, 0);
        // Uses the presenter set in init, and the result comes back through startWebView.
        getPresenter().getAboutusUrl(GVs.storeDetails);
    }

    @OnClick(R.id.fragment_about_us_btn_back)
    void goBack() {
        mActivity.onBackPressed();
    }

    @Override
    public void startWebView(String url) {
        // A non-empty string is rendered as HTML markup, not fetched as an address. An empty one,
        // which the presenter also sends for the text "null", loads the local asset page.
        if (!url.isEmpty()) {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            webView.loadUrl("file:///android_asset/about_us.html");
        }
    }
}
