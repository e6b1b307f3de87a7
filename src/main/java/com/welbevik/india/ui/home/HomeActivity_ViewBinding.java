/*
 * Connects HomeActivity's ten fields to the views of its layout and sends clicks on seventeen
 * views to its handlers. Nine drawer entries share clickOnDrawerItem and are found only to receive
 * a listener. Every lookup goes through ButterKnife's Utils, which throws when an id is missing or
 * a view has the wrong class. Each clickable view is stored so that unbind can later clear its
 * listener. Unbind must be called once: it nulls the fields, detaches all listeners and forgets
 * the activity, and a second call throws.
 */
package com.welbevik.india.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind clears it first, which is how a repeated call is detected.
     */
    private HomeActivity target;

    /**
     * One field per view that was given a click listener, kept only so that unbind can remove each
     * listener.
     */
    private View viewActivityHomeButton;
    private View viewActivityHomeBtnMyOrders;
    private View viewActivityHomeBtnMyAddress;
    private View viewActivityHomeBtnWishlist;
    private View viewActivityHomeBtnNotification;
    private View viewTvMyReturn;
    private View viewHomeActionAboutUs;
    private View viewHomeActionContactUs;
    private View viewHomeActionSettings;
    private View viewActivityHomeTvUsername;
    private View viewHomeActionFaqs;
    private View viewHomeActionByi;
    private View viewActivityHomeTvLogout;
    private View viewActivityHomeBtnMenu;
    private View viewActivityHomeSearchLayout;
    private View viewActivityHomeBtnCart;
    private View viewActivityHomeBtnNotificationBell;

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_home_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        // searchLayout is declared as a plain View, so it is stored without a cast. The same
        // instance opens search on click and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.activity_home_search_layout, "field 'searchLayout' and method 'openSearch'");
        target.searchLayout = view;
        viewActivityHomeSearchLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openSearch();
            }
        });
        target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.activity_home_tv_cart_count, "field 'tvCartCount'", TextView.class);
        // The notification dot is found without a type check, because its field is a plain View.
        target.tvNotiCount = Utils.findRequiredView(source, R.id.activity_home_notification_dot, "field 'tvNotiCount'");
        target.ivProfile = Utils.findRequiredViewAsType(source, R.id.activity_home_iv_profile, "field 'ivProfile'", ImageView.class);
        // clickOnUsername receives the tapped view, because it passes that view's id on to the
        // presenter.
        view = Utils.findRequiredView(source, R.id.activity_home_tv_username, "field 'tvUsername' and method 'clickOnUsername'");
        target.tvUsername = Utils.castView(view, R.id.activity_home_tv_username, "field 'tvUsername'", TextView.class);
        viewActivityHomeTvUsername = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, which here is always the username text.
                target.clickOnUsername(p0);
            }
        });
        target.categoryContainer = Utils.findRequiredViewAsType(source, R.id.activity_home_category_container, "field 'categoryContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_home_tv_logout, "field 'tvLogout' and method 'clickOnLogout'");
        target.tvLogout = Utils.castView(view, R.id.activity_home_tv_logout, "field 'tvLogout'", TextView.class);
        viewActivityHomeTvLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnLogout();
            }
        });
        // btnByi is both the field that init shows or hides and the click target for clickOnByi. A
        // hidden entry cannot be tapped.
        view = Utils.findRequiredView(source, R.id.home_action_byi, "field 'btnByi' and method 'clickOnByi'");
        target.btnByi = view;
        viewHomeActionByi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnByi();
            }
        });
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.activity_home_tv_version, "field 'tvVersion'", TextView.class);
        // This id and the eight below have no field in the activity. They are looked up only to
        // attach a listener, so the message names just the method.
        view = Utils.findRequiredView(source, R.id.activity_home_button, "method 'clickOnDrawerItem'");
        viewActivityHomeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed in so that clickOnDrawerItem can tell the nine entries
                // apart by id alone.
                target.clickOnDrawerItem(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_home_btn_my_orders, "method 'clickOnDrawerItem'");
        viewActivityHomeBtnMyOrders = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnDrawerItem(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_home_btn_my_address, "method 'clickOnDrawerItem'");
        viewActivityHomeBtnMyAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnDrawerItem(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_home_btn_wishlist, "method 'clickOnDrawerItem'");
        viewActivityHomeBtnWishlist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnDrawerItem(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_home_btn_notification, "method 'clickOnDrawerItem'");
        viewActivityHomeBtnNotification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnDrawerItem(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMyReturn, "method 'clickOnDrawerItem'");
        viewTvMyReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnDrawerItem(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_action_about_us, "method 'clickOnDrawerItem'");
        viewHomeActionAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnDrawerItem(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_action_contact_us, "method 'clickOnDrawerItem'");
        viewHomeActionContactUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnDrawerItem(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_action_settings, "method 'clickOnDrawerItem'");
        viewHomeActionSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnDrawerItem(p0);
            }
        });
        // FAQs has its own handler because it adds its fragment directly instead of going through
        // the presenter's id route.
        view = Utils.findRequiredView(source, R.id.home_action_faqs, "method 'clickOnFaqs'");
        viewHomeActionFaqs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOnFaqs();
            }
        });
        // The menu button opens the drawer from the start edge. Back presses and the drawer items
        // close it again through closeDrawer.
        view = Utils.findRequiredView(source, R.id.activity_home_btn_menu, "method 'openDrawer'");
        viewActivityHomeBtnMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDrawer();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_home_btn_cart, "method 'openCart'");
        viewActivityHomeBtnCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCart();
            }
        });
        // The bell in the top bar calls openNotifications, which takes the same route as the
        // notification entry in the drawer.
        view = Utils.findRequiredView(source, R.id.activity_home_btn_notification_bell, "method 'openNotifications'");
        viewActivityHomeBtnNotificationBell = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openNotifications();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local so the fields can still be nulled after the reference is
        // cleared.
        HomeActivity target = this.target;
        // A second unbind finds target already null and throws instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the ten fields that the activity declares are nulled here. The id-only drawer views
        // have no field to reset.
        target.drawerLayout = null;
        target.searchLayout = null;
        target.tvCartCount = null;
        target.tvNotiCount = null;
        target.ivProfile = null;
        target.tvUsername = null;
        target.categoryContainer = null;
        target.tvLogout = null;
        target.btnByi = null;
        target.tvVersion = null;

        // Every stored view loses its listener. Each anonymous listener holds the activity, so
        // this lets the activity be released along with the layout.
        viewActivityHomeButton.setOnClickListener(null);
        viewActivityHomeButton = null;
        viewActivityHomeBtnMyOrders.setOnClickListener(null);
        viewActivityHomeBtnMyOrders = null;
        viewActivityHomeBtnMyAddress.setOnClickListener(null);
        viewActivityHomeBtnMyAddress = null;
        viewActivityHomeBtnWishlist.setOnClickListener(null);
        viewActivityHomeBtnWishlist = null;
        viewActivityHomeBtnNotification.setOnClickListener(null);
        viewActivityHomeBtnNotification = null;
        viewTvMyReturn.setOnClickListener(null);
        viewTvMyReturn = null;
        viewHomeActionAboutUs.setOnClickListener(null);
        viewHomeActionAboutUs = null;
        viewHomeActionContactUs.setOnClickListener(null);
        viewHomeActionContactUs = null;
        viewHomeActionSettings.setOnClickListener(null);
        viewHomeActionSettings = null;
        viewActivityHomeTvUsername.setOnClickListener(null);
        viewActivityHomeTvUsername = null;
        viewHomeActionFaqs.setOnClickListener(null);
        viewHomeActionFaqs = null;
        viewHomeActionByi.setOnClickListener(null);
        viewHomeActionByi = null;
        viewActivityHomeTvLogout.setOnClickListener(null);
        viewActivityHomeTvLogout = null;
        viewActivityHomeBtnMenu.setOnClickListener(null);
        viewActivityHomeBtnMenu = null;
        viewActivityHomeSearchLayout.setOnClickListener(null);
        viewActivityHomeSearchLayout = null;
        viewActivityHomeBtnCart.setOnClickListener(null);
        viewActivityHomeBtnCart = null;
        viewActivityHomeBtnNotificationBell.setOnClickListener(null);
        viewActivityHomeBtnNotificationBell = null;
    }
}
