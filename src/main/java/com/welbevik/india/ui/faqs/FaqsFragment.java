/*
 * Shows the FAQ screen in a web view. init creates the presenter and keeps the host activity.
 * onViewCreated then themes the header and asks that presenter for FAQ content, and the presenter
 * answers through startWebView. The back icon returns through the host activity's back handling.
 */
package com.welbevik.india.ui.faqs;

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

public class FaqsFragment extends BaseFragment<FaqsContract.FaqsPresenter> implements FaqsContract.FaqsView {

    @BindView(R.id.fragment_faqs_btn_back)
    ImageView btnBack;
    @BindView(R.id.faqs_webview)
    WebView webView;
    @BindView(R.id.tvFAQs)
    TextView tvFaqs;
    @BindView(R.id.faqs_header)
    LinearLayout faqsHeader;
    AppCompatActivity mActivity;

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_faqs;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setPresenter(new FaqsPresenter());
        mActivity = (AppCompatActivity) getActivity();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing null still marks the header clickable in Android, so taps on it are consumed
        // rather than reaching views beneath.
        faqsHeader.setOnClickListener(null);
        ThemeUtils.setTextColor(tvFaqs);
        ThemeUtils.setImageDrawableColor(btnBack, 0);
        // Reads the shared store details; without usable FAQ text the app's own page shows.
        getPresenter().getFaqsUrl(GVs.storeDetails);
    }

    @OnClick(R.id.fragment_faqs_btn_back)
    void goBack() {
        mActivity.onBackPressed();
    }

    @Override
    public void startWebView(String faqUrl) {
        // Non-empty text is rendered as HTML markup with no base URL; an empty string falls back
        // to the bundled asset page.
        if (!faqUrl.isEmpty()) {
            webView.loadDataWithBaseURL(null, faqUrl, "text/html", "utf-8", null);
        } else {
            webView.loadUrl("file:///android_asset/faqs.html");
        }
    }
}
