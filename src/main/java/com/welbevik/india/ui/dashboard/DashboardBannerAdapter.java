/*
 * Supplies the dashboard banner pager with one page per ModelCategoryBlock. Each page is inflated,
 * given a background colour from the image path, and filled by Glide from that path.
 * instantiateItem adds the page view to the container and returns the view itself as the page key.
 * isViewFromObject matches that key by identity, and destroyItem removes the same view. A tap on a
 * banner goes to the DashboardFragment found in fragment_container, if that is the fragment shown
 * there.
 */
package com.welbevik.india.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelCategoryBlock;
import com.welbevik.india.utility.Utils;

import java.util.ArrayList;
import java.util.Objects;

public class DashboardBannerAdapter extends PagerAdapter {
    private ArrayList<ModelCategoryBlock> arrayList;
    private AppCompatActivity mActivity;

    public DashboardBannerAdapter(Activity activity, ArrayList<ModelCategoryBlock> arrayList) {
        // The activity must be an AppCompatActivity, otherwise this cast throws. It is needed so
        // the click handler can call getSupportFragmentManager.
        this.mActivity = (AppCompatActivity) activity;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View viewItem = ((LayoutInflater) Objects.requireNonNull(mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                .inflate(R.layout.dashboard_view_pager_image, container, false);
        ImageView imageView = viewItem.findViewById(R.id.dashboard_view_pager_image);
        String path = arrayList.get(position).getImgPath();
        Utils.setBackgroundColor(mActivity, path, imageView);
        Glide.with(mActivity)
                .setDefaultRequestOptions(Utils.getRequestOptions())
                .load(path)
                .thumbnail(0.1f)
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown while finding the fragment or handling the offer is printed
                // and swallowed, so a failing tap does not crash the screen.
                try {
                    Fragment f = mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (f instanceof DashboardFragment) {
                        // If the fragment reports that it closed its sliding drawer, the tap only
                        // closes the drawer and does not open the offer.
                        if (((DashboardFragment) f).closeSlidingDrawer())
                            return;
                        ((DashboardFragment) f).manageOfferClick(arrayList.get(position));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The pager expects instantiateItem to add the page to the container itself. destroyItem
        // later removes this same view.
        container.addView(viewItem);
        return viewItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so comparing references is enough.
        return view == object;
    }
}
