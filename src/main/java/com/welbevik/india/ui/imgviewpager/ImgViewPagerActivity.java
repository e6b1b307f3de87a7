/*
 * Shows a product's images full screen in a swipeable pager, with a thumbnail strip that mirrors
 * and controls the current page and buttons to share or download the shown image. The URLs and
 * start index come from intent extras. The field position starts at that index and then follows
 * onPageSelected, and share, download and the retry after returning from settings all read the URL
 * at that position. Share and download both go through checkPermission, which first asks for
 * storage write access and then either downloads the file or saves a PNG copy and opens the share
 * sheet. The pager's lock state is restored from the saved bundle under "isLocked".
 */
package com.welbevik.india.ui.imgviewpager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welbevik.india.R;
import com.welbevik.india.customviews.ImageViewPager;
import com.welbevik.india.listeners.OnDownloadComplete;
import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

public class ImgViewPagerActivity extends BaseActivity<ImgViewPagerContract.ImgViewPagerPresenter> implements ImgViewPagerContract.ImgViewPagerView {

    @BindView(R.id.view_pager)
    androidx.viewpager.widget.ViewPager mViewPager;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.full_screen_image_indicator_container)
    LinearLayout pageIndicatorLayout;
    @BindView(R.id.product_detail_view_pager_go_back)
    ImageView backIv;
    /**
     * These are static and reassigned by initViews on every creation, so they point at the views
     * of the most recently created instance.
     */
    public static HorizontalScrollView imgIndicatorContainer;
    public static ImageView shareIv;
    public static ImageView downloadIv;
    /**
     * Filled from the "ProductImageURLs" extra. It stays null when that extra is absent.
     */
    private String[] productImageURLs;
    /**
     * Index of the shown page. The "index" extra is read only when the URL extra is present;
     * otherwise it starts at 0.
     */
    private int position = 0;
    private Activity mActivity;
    private String downloadLink = null;

    @Override
    protected int getResourceId() {
        return R.layout.activity_image_view_pager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The presenter is set first so that getPresenter() is ready for onActivityResult.
        setPresenter(new ImgViewPagerPresenter());
        ActivityUtils.activitySlideInRightAnimation(this);
        mActivity = this;
        ThemeUtils.setImageDrawableColor(backIv, R.drawable.ic_vector_left_arrow);
        if (getIntent().hasExtra("ProductImageURLs")) {
            productImageURLs = getIntent().getStringArrayExtra("ProductImageURLs");
            if (getIntent().hasExtra("index")) {
                position = getIntent().getIntExtra("index", 0);
            }
        }
        // initViews must run before autoHideImageIndicator and the click listeners below, which
        // all use the static views it looks up.
        initViews();
        mViewPager.setAdapter(new ZoomImagePagerAdapter(productImageURLs, this));
        // The indicators are built after position is read, so the right thumbnail starts
        // highlighted. setCurrentItem then moves the pager to the same page.
        createPageIndicator();
        mViewPager.setCurrentItem(position);
        autoHideImageIndicator();
        if (savedInstanceState != null) {
            // The cast assumes that the layout's view_pager is an ImageViewPager. Without a saved
            // bundle the pager keeps its default lock state.
            boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
            ((ImageViewPager) mViewPager).setLocked(isLocked);
        }

        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The field position, kept by onPageSelected, chooses the image.
                        if (productImageURLs[position] != null && !productImageURLs[position].isEmpty()) {
                            checkPermission(productImageURLs[position], true);
                        }
                    }
                });
            }
        });
        downloadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null URL at the current position makes the tap do nothing.
                if (productImageURLs[position] != null && !productImageURLs[position].isEmpty()) {
                    checkPermission(productImageURLs[position], false);
                }
            }
        });
    }

    @OnPageChange(R.id.view_pager)
    public void onPageSelected(int position) {
        this.position = position;
        for (int i = 0; i < pageIndicatorLayout.getChildCount(); i++) {
            // Each child is one inflated product_image_indicator layout, added in URL order by
            // createPageIndicator, so child i belongs to page i.
            ImageView indicatorImage = (ImageView) pageIndicatorLayout.getChildAt(i).findViewById(R.id.product_detail_image_indicator);
            if (position == i)
                ThemeUtils.setViewPagerSelector(indicatorImage);
            else
                ThemeUtils.setViewPagerDeSelector(indicatorImage);
        }
    }

    @OnClick(R.id.product_detail_view_pager_go_back)
    void finishActivity() {
        // Called by the binding's debounced click on the back arrow, so it also gets the slide-out
        // animation.
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        imgIndicatorContainer = findViewById(R.id.activity_full_screen_container_horizontal_scroll_view_image_indicator);
        shareIv = findViewById(R.id.product_detail_view_pager_img_share);
        downloadIv = findViewById(R.id.product_detail_view_pager_img_download);
        ThemeUtils.setImageDrawableColor(downloadIv, 0);
        ThemeUtils.setImageDrawableColor(shareIv, 0);
    }

    private void createPageIndicator() {
        // One thumbnail per URL, loaded by Glide at one tenth of full size. pageIndex is a final
        // copy of i, so each click listener jumps to its own page.
        for (int i = 0; i < productImageURLs.length; i++) {
            final int pageIndex = i;
            LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            // Inflated without a parent and attached afterwards by addView at the end of the loop.
            View indicatorLayout = inflater.inflate(R.layout.product_image_indicator, null);
            ImageView indicatorImage = indicatorLayout.findViewById(R.id.product_detail_image_indicator);
            if (i == position) {
                ThemeUtils.setViewPagerSelector(indicatorImage);
            } else {
                ThemeUtils.setViewPagerDeSelector(indicatorImage);
            }
            Glide.with(mActivity).
                    setDefaultRequestOptions(Utils.getRequestOptions())
                    .load(productImageURLs[i]).thumbnail(0.1f)
                    .into(indicatorImage);

            indicatorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(pageIndex);
                }
            });
            pageIndicatorLayout.addView(indicatorLayout);
        }
    }

    /**
     * The share button, the download button and the thumbnail strip are hidden 2000 ms after
     * creation. A tap on the photo shows them again (ZoomImagePagerAdapter).
     */
    public void autoHideImageIndicator() {
        // new Handler() binds to the looper of the thread calling this method, here the main
        // thread during init, so the views are hidden on the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                shareIv.setVisibility(View.GONE);
                downloadIv.setVisibility(View.GONE);
                imgIndicatorContainer.setVisibility(View.GONE);
            }
        }, 2000);
    }

    public void onBackPressed() {
        // super is not called. finish() ends the activity and the slide-out animation follows it.
        finish();
        ActivityUtils.activitySlideOutRightAnimation(this);
    }

    private void checkPermission(String imageLink, boolean isShare) {
        // Asks only for WRITE_EXTERNAL_STORAGE. After an earlier denial, askAgain shows an
        // explanation dialog whose answer is passed back through response. The result acts only on
        // a grant (download or share, chosen by isShare) or on a permanent denial (a snackbar to
        // settings with Constants.RC_FROM_SETTING). A plain denial does nothing.
        PermissionManager.Builder()
                .permission(PermissionEnum.WRITE_EXTERNAL_STORAGE)
                .askAgain(true)
                .askAgainCallback(new AskAgainCallback() {
                    @Override
                    public void showRequestPermission(UserResponse response) {
                        DialogUtils.showAskAgainPermissionDialog(mActivity, getString(R.string.storage_per_required), getString(R.string.app_name) + getString(R.string.storage_per_message), response);
                    }
                })
                .callback(new FullCallback() {
                    @Override
                    public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied,
                                       ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {
                        // Only one permission is requested, so a non-empty granted list means
                        // storage access was granted.
                        if (permissionsGranted.size() > 0) {
                            if (!isShare) {
                                // Downloading reports success with a toast once the download
                                // utility calls back.
                                Utils.startFileDownloading(mActivity, imageLink, new OnDownloadComplete() {
                                    @Override
                                    public void onCompleted() {
                                        showToast(mActivity.getString(R.string.file_downloded_successfully));
                                    }
                                });
                            } else {
                                // Sharing loads the image as a bitmap, writes it as a PNG into the
                                // public Downloads folder under a name with the current
                                // milliseconds, so each share creates a new file, and then offers
                                // that file to other apps.
                                Glide.with(mActivity).asBitmap().load(imageLink).thumbnail(0.1f)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                                try {
                                                    File file = new File(Environment.getExternalStoragePublicDirectory(
                                                            Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
                                                    // Creates the Downloads folder if it is missing, so
                                                    // that opening the output stream does not fail on a
                                                    // missing directory.
                                                    file.getParentFile().mkdirs();

                                                    FileOutputStream outputStream = new FileOutputStream(file);

                                                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                                                    outputStream.close();
                                                    // The authority is the package name plus
                                                    // ".fileprovider". It must match a FileProvider
                                                    // declared by the app, or getUriForFile throws. The
                                                    // read grant flag below lets the receiving app open
                                                    // the uri.
                                                    Uri bmpUri = FileProvider.getUriForFile(mActivity, mActivity.getApplicationContext().getPackageName() + ".fileprovider", file);
                                                    Intent shareIntent = new Intent();
                                                    shareIntent.setAction(Intent.ACTION_SEND);
                                                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                    shareIntent.setType("image/png");
                                                    startActivity(Intent.createChooser(shareIntent, "Share Image"));
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            }
                        } else if (permissionsDeniedForever.size() > 0) {
                            Utils.showSettingSneakBar(mActivity, rootLayout, Constants.RC_FROM_SETTING);
                        }
                    }
                }).ask(mActivity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system's permission result to PermissionManager, which is what delivers the
        // result to the callback built in checkPermission.
        PermissionManager.handleResult(
                mActivity,
                requestCode,
                permissions,
                grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 456: returning from the app settings screen opened by the permission snackbar
        if (requestCode == Constants.RC_FROM_SETTING) {
            // On return from settings only the download path is retried, for the current image,
            // and only if the permission is now held.
            if (getPresenter().hasExternalStoragePermission()) {
                checkPermission(productImageURLs[position], false);
            }
        }
    }
}
