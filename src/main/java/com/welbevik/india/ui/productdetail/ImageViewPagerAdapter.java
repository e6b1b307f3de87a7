/*
 * Shows a swipeable row of product images, one page per URL in the array given to the constructor.
 * instantiateItem inflates a page, loads its image with Glide, adds the page to the container and
 * returns the page view itself as its key. That is why isViewFromObject compares by identity and
 * destroyItem can cast the key back to a View. Tapping an image opens ImgViewPagerActivity with
 * the whole URL array and the tapped index.
 */
package com.welbevik.india.ui.productdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welbevik.india.R;
import com.welbevik.india.ui.imgviewpager.ImgViewPagerActivity;
import com.welbevik.india.utility.Utils;

import java.util.Objects;

public class ImageViewPagerAdapter extends PagerAdapter {

    private Activity mActivity;
    private String[] imageUrls;
    private LayoutInflater inflater;

    ImageViewPagerAdapter(Activity mActivity, String[] imageUrls) {
        this.mActivity = mActivity;
        this.imageUrls = imageUrls;
        // The inflater is looked up once here and reused for every page.
        this.inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // attachToRoot is false so the layout params come from the container without attaching
        // yet; the explicit addView below is what attaches the page.
        View itemView = Objects.requireNonNull(inflater).inflate(R.layout.product_detail_view_pager, container, false);

        ImageView imageView = itemView.findViewById(R.id.product_detail_view_pager_product_image);

        // Opens the full-screen image viewer at the tapped image
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent mIntent = new Intent(mActivity, ImgViewPagerActivity.class);
                mIntent.putExtra("ProductImageURLs", imageUrls);
                mIntent.putExtra("index", position);
                mActivity.startActivity(mIntent);
            }
        });

        Glide.with(mActivity)
                .setDefaultRequestOptions(Utils.getRequestOptions())
                .load(imageUrls[position])
                .thumbnail(0.1f)
                .into(imageView);

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the View returned by instantiateItem, so the cast holds.
        container.removeView((View) object);

    }
}
