/*
 * Shows a product web page in a WebView and lets the user close the screen or download that page's
 * URL as a file. On init it installs a SampleProductPresenter, tints the icons, then hands the
 * intent extras to the presenter, which calls loadValidURL back only when a non-empty URL is
 * present. That callback stores the URL in downloadURl, which the download flow later reads, so a
 * download started before any URL arrives uses the empty default.
 */
package com.welbevik.india.ui.sampleproduct;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbevik.india.R;
import com.welbevik.india.listeners.OnDownloadComplete;
import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

public class SampleProductActivity extends BaseActivity<SampleProductContract.SampleProductPresenter>
        implements SampleProductContract.SampleProductView {

    @BindView(R.id.sample_product_web_view)
    WebView webViewSampleProduct;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.tvSampleProduct)
    TextView tvSampleProduct;
    private Activity mActivity;
    /**
     * Holds the URL last passed to loadValidURL; it stays "" if the presenter never calls back.
     */
    String downloadURl = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        mActivity = this;
        // Set before getPresenter() is used two lines below to read the URL.
        setPresenter(new SampleProductPresenter());

        init();

        // getExtras returns null when the intent carries no extras; the presenter checks for that
        // case.
        Bundle bundle = getIntent().getExtras();
        getPresenter().getUrlFromBundle(bundle);
    }

    public void init() {

        ThemeUtils.setImageDrawableColor(ivClose, 0);
        ThemeUtils.setImageDrawableColor(ivDownload, 0);
        ThemeUtils.setTextColor(tvSampleProduct);

    }

    @Override
    public void loadValidURL(String productUrl) {

        downloadURl = productUrl;

        WebSettings webSettings = webViewSampleProduct.getSettings();
        // JavaScript is turned on for the loaded page, and the plain WebViewClient below keeps
        // link navigation inside this WebView instead of handing it to a browser app.
        webSettings.setJavaScriptEnabled(true);

        webViewSampleProduct.setWebViewClient(new WebViewClient());

        webViewSampleProduct.loadUrl(productUrl);
    }

    @OnClick(R.id.iv_close)
    public void closeActivity() {
        mActivity.finish();
    }

    @OnClick(R.id.iv_download)
    public void downloadFile() {
        // With storage permission already granted the download starts at once; otherwise
        // permission is requested, and the download resumes from onRequestPermissionsResult.
        if (PermissionUtils.isGranted(mActivity
                , PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
            startDownloading();
        } else {
            com.welbevik.india.utility.PermissionUtils.checkWriteStoragePermission(mActivity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result goes to the permission library first, then the download is retried;
        // startDownloading checks the permission again, so after a denial nothing happens.
        PermissionManager.handleResult(mActivity, requestCode, permissions, grantResults);
        startDownloading();
    }

    public void startDownloading() {
        if (PermissionUtils.isGranted(mActivity
                , PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
            // Downloads downloadURl and shows a success toast once the listener reports
            // completion.
            Utils.startFileDownloading(mActivity, downloadURl, new OnDownloadComplete() {
                @Override
                public void onCompleted() {
                    showToast(mActivity.getString(R.string.file_downloded_successfully));
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_sample_product;
    }

}
