/*
 * Serves one zoomable page per image URL to a ViewPager. Each page is inflated from a layout, and
 * Glide loads its URL into the page's PhotoView. Tapping the photo shows or hides the share,
 * download and indicator controls, which are held in static fields of ImgViewPagerActivity. The
 * inflated View is also the page's key object, so instantiateItem adds it to the container and
 * destroyItem removes that same object.
 */
package com.welbevik.india.ui.imgviewpager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welbevik.india.R;
import com.welbevik.india.utility.Utils;

import java.util.Objects;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ZoomImagePagerAdapter extends PagerAdapter {

    private String[] imageURLs;
    private Activity activity;

    ZoomImagePagerAdapter(String[] imageURLs, Activity activity) {
        this.imageURLs = imageURLs;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count is the length of the URL array, so position in instantiateItem always
        // indexes inside it.
        return imageURLs.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This check holds because instantiateItem returns the inflated View itself as the key
        // object.
        return view == object;
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = Objects.requireNonNull((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        View itemView = inflater.inflate(R.layout.product_detail_full_image_share_download, container, false);

        PhotoView photoView = itemView.findViewById(R.id.fill_image_photo_view);
        // thumbnail(0.1f) makes Glide first load the same image at a tenth of the target size. For
        // a 1000 px wide view, a roughly 100 px preview shows until the full image arrives.
        Glide.with(activity).setDefaultRequestOptions(Utils.getRequestOptions()).load(imageURLs[position]).thumbnail(0.1f).into(photoView);

        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {

                // The indicator container's visibility drives the toggle, and the share and
                // download icons follow it so all three change together. If the container is
                // INVISIBLE, neither branch runs and the tap changes nothing.
                if (ImgViewPagerActivity.imgIndicatorContainer.getVisibility() == View.VISIBLE) {
                    ImgViewPagerActivity.shareIv.setVisibility(View.GONE);
                    ImgViewPagerActivity.downloadIv.setVisibility(View.GONE);
                    ImgViewPagerActivity.imgIndicatorContainer.setVisibility(View.GONE);
                } else if (ImgViewPagerActivity.imgIndicatorContainer.getVisibility() == View.GONE) {
                    ImgViewPagerActivity.shareIv.setVisibility(View.VISIBLE);
                    ImgViewPagerActivity.downloadIv.setVisibility(View.VISIBLE);
                    ImgViewPagerActivity.imgIndicatorContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        // PagerAdapter requires the page to be added to the container here; the same View is
        // returned as its key.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
