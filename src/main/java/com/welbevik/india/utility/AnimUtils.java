/*
 * Plays a shrink animation on a wishlist icon and, 320 ms after it starts, swaps the icon to the
 * wishlisted or un-wishlisted drawable through ThemeUtils. The two public entry points ignore a
 * null view and differ only in which drawable the delayed step sets.
 */
package com.welbevik.india.utility;

import android.content.Context;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.welbevik.india.R;

public class AnimUtils {

    public static void animWishlist(ImageView imageView) {
        if (imageView == null)
            return;
        startWishListIconAnim(imageView.getContext(), imageView);
    }

    public static void animUnWishlist(ImageView imageView) {
        if (imageView == null)
            return;
        startUnWishListIconAnim(imageView.getContext(), imageView);
    }

    private static void startWishListIconAnim(Context context, final ImageView imageView) {
        Animation wishAnimation = AnimationUtils.loadAnimation(context, R.anim.shrink);
        imageView.startAnimation(wishAnimation);

        // ** TODO Improve by using Animation.AnimationListener
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ThemeUtils.setImageDrawableColor(imageView, R.drawable.ic_vector_wishlist);
            }
        }, 320);
    }

    private static void startUnWishListIconAnim(Context context, final ImageView imageView) {
        Animation wishAnimation = AnimationUtils.loadAnimation(context, R.anim.shrink);
        imageView.startAnimation(wishAnimation);

        // ** TODO Improve by using Animation.AnimationListener
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ThemeUtils.setImageDrawableColor(imageView, R.drawable.ic_vector_unwishlist);
            }
        }, 320);
    }
}
