/*
 * init sets the presenter first, then the WebViewClient, and only then loads the page, so the
 * first URL loaded is checked too. The back key walks the WebView's own history before leaving the
 * screen.
 */
package com.welbevik.india.ui.productdesign;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welbevik.india.R;
import com.welbevik.india.ui.base.BaseActivity;

import butterknife.BindView;

/**
 * The store's designer page (byi_url) for a design your item product. When the designer puts the
 * design in the cart, the screen closes with RESULT_OK and the caller opens the cart.
 */
public class ProductDesignActivity extends BaseActivity<ProductDesignContract.ProductDesignPresenter>
        implements ProductDesignContract.ProductDesignView {

    @BindView(R.id.product_design_web_view)
    WebView webView;

    @Override
    protected int getResourceId() {
        return R.layout.activity_product_design;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setPresenter(new ProductDesignPresenter());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (getPresenter().isDesignAddedToCart(url)) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        // Loaded only after the client is set, so a redirect to the cart during this first load is
        // caught.
        webView.loadUrl(getIntent().getStringExtra("byi_url"));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the designer; only when no history is left
        // does the activity close, and no result is set on that path.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
