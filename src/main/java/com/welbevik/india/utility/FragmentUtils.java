/*
 * Manages the fragments shown in R.id.fragment_container through the support fragment manager.
 * Screens are added with slide animations that depend on UserPreferences.isRtl, swapped by tag, or
 * removed, and add and replace commits go on the back stack. The two replaceFragment entry points
 * first attach one back-stack listener per fragment manager, and that listener refreshes
 * dashboard, product, wish list and order list screens whenever the stack changes. The tag-based
 * paths look up any fragment already held under the tag, then either reuse the stack, pop back to
 * that fragment or add a new copy.
 */
package com.welbevik.india.utility;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;
import java.util.WeakHashMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welbevik.india.R;
import com.welbevik.india.ui.dashboard.DashboardFragment;
import com.welbevik.india.ui.orderlist.OrderListFragment;
import com.welbevik.india.ui.products.ProductsFragment;
import com.welbevik.india.ui.wishlist.WishListFragment;

public class FragmentUtils {

    /**
     * Used as a weak set of managers that already carry the back-stack listener. The Boolean is
     * only a marker, and an entry disappears once its manager is garbage-collected, so a new
     * manager gets a fresh listener.
     */
    private static final Map<FragmentManager, Boolean> stackListenerManagers = new WeakHashMap<>();

    /**
     * Adds the listener at most once per fragment manager, so repeated replaceFragment calls do
     * not pile up duplicate onBackStackChanged callbacks.
     */
    private static void registerStackChangedListener(AppCompatActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (!stackListenerManagers.containsKey(manager)) {
            stackListenerManagers.put(manager, Boolean.TRUE);
            manager.addOnBackStackChangedListener(getStackChangedListener(activity));
        }
    }

    /**
     * Commits a plain removal with no animation and no back-stack entry, so popping the stack does
     * not restore the fragment.
     */
    public static void removeFragment(AppCompatActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

    /**
     * Attaches the bundle as arguments, then either replaces the container contents with the new
     * fragment or falls through to the animated add.
     */
    public static void replaceFragment(AppCompatActivity activity, Fragment fragment, Bundle bundle, String tag) {
        // The listener is registered once per fragment manager.
        registerStackChangedListener(activity);

        Fragment existing_fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Classes are compared by their toString text, so this branch runs only when the tagged
        // fragment is of the same class as the new one.
        if (existing_fragment != null && fragment.getClass().toString().equals(existing_fragment.getClass().toString())) {
            // Arguments are set only when a bundle is given, so a fragment built with its own
            // arguments keeps them when bundle is null.
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            // Replaces without custom animations and with an unnamed back-stack entry, so
            // popBackStack(tag, ...) in removeFragment cannot match this entry by name.
            activity.getSupportFragmentManager().beginTransaction().
                    replace(R.id.fragment_container, fragment, tag).addToBackStack(null).commit();
        } else {
            // A fragment of a different class under the tag, or no fragment under it, leads to an
            // animated add on top of what is shown.
            addFragment(activity, fragment, bundle, tag);
        }
    }


    /**
     * Adds on top of the current fragment, which stays in the container underneath. The back-stack
     * entry is named after the tag so removeFragment can pop back to it by name. RTL users get the
     * left-side slide animations and others the right-side ones, with hold as both the exit and
     * pop-enter animation.
     */
    public static void addFragment(AppCompatActivity activity, Fragment fragment, String tag) {
        if (new UserPreferences(activity).isRtl()) {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_left, R.anim.hold, R.anim.hold, R.anim.slide_out_from_left)
                    .add(R.id.fragment_container, fragment, tag).addToBackStack(tag).commit();
        } else {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_right, R.anim.hold, R.anim.hold, R.anim.slide_out_from_right)
                    .add(R.id.fragment_container, fragment, tag).addToBackStack(tag).commit();
        }
    }

    /**
     * Returns the fragment the support manager finds for the container id, or null when nothing is
     * in it; the back-stack listener uses the same lookup.
     */
    public static Fragment getCurrentfragment(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Searches the platform android.app fragment manager, which is separate from the support
     * manager the other methods here use. Returns null when activity is null.
     */
    public static android.app.Fragment getFragmentByTag(Activity activity, String tag) {
        if (activity == null)
            return null;

        return activity.getFragmentManager().findFragmentByTag(tag);
    }


    /**
     * Unlike addFragment, replace takes the fragments now in the container out before adding this
     * one. The back-stack entry is still named after the tag, so Back restores the previous
     * screens.
     */
    public static void replaceDashboardFragment(AppCompatActivity activity, Fragment fragment, String tag) {
        if (new UserPreferences(activity).isRtl()) {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_left, R.anim.hold, R.anim.hold, R.anim.slide_out_from_left)
                    .replace(R.id.fragment_container, fragment, tag).addToBackStack(tag).commit();
        } else {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_right, R.anim.hold, R.anim.hold, R.anim.slide_out_from_right)
                    .replace(R.id.fragment_container, fragment, tag).addToBackStack(tag).commit();
        }
    }


    /**
     * Same as the public three-argument addFragment, but first sets the bundle as arguments when
     * one is given; only replaceFragment with a bundle reaches it.
     */
    private static void addFragment(AppCompatActivity activity, Fragment fragment, Bundle bundle, String tag) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        if (new UserPreferences(activity).isRtl()) {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_left, R.anim.hold, R.anim.hold, R.anim.slide_out_from_left)
                    .add(R.id.fragment_container, fragment, tag).addToBackStack(tag).commit();
        } else {
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_right, R.anim.hold, R.anim.hold, R.anim.slide_out_from_right)
                    .add(R.id.fragment_container, fragment, tag).addToBackStack(tag).commit();
        }
    }

    /**
     * The name says replace, but the work is done by removeFragment, which may keep the existing
     * tagged fragment instead of adding the one passed in.
     */
    public static void replaceFragment(AppCompatActivity activity, Fragment fragment, String tag) {
        registerStackChangedListener(activity);
        removeFragment(activity, fragment, tag);
    }

    /**
     * Captures the activity, so after each pop or commit the listener reads whatever fragment then
     * sits in the container.
     */
    private static FragmentManager.OnBackStackChangedListener getStackChangedListener(final AppCompatActivity activity) {
        return new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
                // Dashboard, wish list and order list screens are refreshed by calling onResume
                // directly, and products by onReload. Any other fragment, or an empty container,
                // is left alone.
                Fragment currfragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (currfragment instanceof DashboardFragment) {
                    currfragment.onResume();
                } else if (currfragment instanceof ProductsFragment) {
                    ((ProductsFragment) currfragment).onReload();
                } else if (currfragment instanceof WishListFragment) {
                    currfragment.onResume();
                } else if (currfragment instanceof OrderListFragment) {
                    currfragment.onResume();
                }
            }
        };
    }

    /**
     * Picks one of three outcomes from the fragment held under tag and the fragment now on screen.
     * With a ProductsFragment under "products" that is also on screen, a new copy is added on top.
     * With a DashboardFragment under the tag while a WishListFragment is on screen, the stack is
     * popped back through the dashboard entry and the new fragment is added. With nothing under
     * the tag, the fragment is simply added.
     */
    private static void removeFragment(AppCompatActivity activity, Fragment fragment, String tag) {
        Fragment existing_fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (existing_fragment != null) {
            Fragment curr_fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

            // When the held fragment is the same class as the one on screen and is not a
            // ProductsFragment, nothing is committed and the passed fragment is never used.
            if (existing_fragment.getClass().toString().equals(curr_fragment.getClass().toString())) {
                if (existing_fragment instanceof ProductsFragment) {
                    addFragment(activity, fragment, tag);
                }
            } else {
                // The screens opened since the held fragment are closed with it, as the Home
                // buttons close them, and the new copy takes its place on the back stack.
                activity.getSupportFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                addFragment(activity, fragment, tag);
            }
        } else {
            addFragment(activity, fragment, tag);
        }
    }
}
