/*
 * Shows a product's name above its html description, both read from the starting intent under the
 * keys name and desc. init installs the presenter, tints the title and the close icon through
 * ThemeUtils, and loads the html into the WebView. The close icon finishes the activity.
 */
package com.welbevik.india.ui.fulldescription;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevik.india.R;
import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.utility.ThemeUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * A product's whole description, which is html, under the product's name.
 */
public class FullDescriptionActivity extends BaseActivity<FullDescriptionContract.FullDescriptionPresenter>
        implements FullDescriptionContract.FullDescriptionView {

    @BindView(R.id.full_description_tv_name)
    TextView tvName;
    @BindView(R.id.full_description_web_view)
    WebView webView;
    @BindView(R.id.full_description_iv_close)
    ImageView ivClose;

    @Override
    protected int getResourceId() {
        return R.layout.activity_full_description;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setPresenter(new FullDescriptionPresenter());
        ThemeUtils.setTextColor(tvName);
        ThemeUtils.setImageDrawableColor(ivClose, 0);
        // A missing name extra gives null, which a TextView shows as empty text.
        tvName.setText(getIntent().getStringExtra("name"));
        String desc = getIntent().getStringExtra("desc");
        // A missing desc extra loads an empty page instead of passing null. With a null base URL,
        // the html's relative links have no site to resolve against.
        webView.loadDataWithBaseURL(null, desc == null ? "" : desc, "text/html", "UTF-8", null);
    }

    @OnClick(R.id.full_description_iv_close)
    void close() {
        finish();
    }
}
