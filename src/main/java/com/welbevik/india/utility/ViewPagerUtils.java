/*
 * Builds a row of page dots for a ViewPager and keeps their active or inactive look in step with
 * the selected page. createIndicator inflates one dot per page, marks the first one active and
 * makes each dot jump to its page when tapped. addOnPageChangeListener then recolours every dot
 * whenever a page is selected. Both rely on the indicator layout holding exactly these dots, in
 * page order.
 */
package com.welbevik.india.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.welbevik.india.R;

public class ViewPagerUtils {

    public static void createIndicator(final ViewPager viewPager, final LinearLayout pageIndicatorLayout, int count) {

        Context context = viewPager.getContext();
        // A count of zero or less adds nothing. Existing children are not removed, so calling this
        // twice appends a second set and breaks the index-to-page match.
        for (int indicator_position = 0; indicator_position < count; indicator_position++) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View nextView = inflater.inflate(R.layout.view_pager_indicator, pageIndicatorLayout, false);
            ImageView viewPageIndicatorImageView = nextView.findViewById(R.id.view_page_indicator_id);

            if (indicator_position == 0) {
                ThemeUtils.setImageDrawableColor(viewPageIndicatorImageView, R.drawable.indicator_active_1);
            } else {
                ThemeUtils.setImageDrawableColor(viewPageIndicatorImageView, R.drawable.indicator_inactive_1);
            }

            pageIndicatorLayout.addView(nextView);
            // Copied to a final local so each click listener captures its own index; tapping the
            // third dot selects page 2.
            final int position = indicator_position;
            viewPageIndicatorImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
        }
    }

    public static void addOnPageChangeListener(final ViewPager viewPager,
                                               final LinearLayout pageIndicatorLayout) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each indicator child is a layout whose first child is the indicator image
                for (int index = 0; index < pageIndicatorLayout.getChildCount(); index++) {
                    // These casts require the indicator layout's root to be a LinearLayout with
                    // the ImageView as its first child.
                    ImageView imageView = (ImageView) ((LinearLayout) pageIndicatorLayout.getChildAt(index)).getChildAt(0);
                    // Exactly one dot, the one whose index equals the selected page, is drawn
                    // active.
                    if (index == position) {
                        ThemeUtils.setImageDrawableColor(imageView, R.drawable.indicator_active_1);
                    } else {
                        ThemeUtils.setImageDrawableColor(imageView, R.drawable.indicator_inactive_1);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
