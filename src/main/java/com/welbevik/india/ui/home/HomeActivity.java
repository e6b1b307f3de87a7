/*
 * Runs the app's main screen. init installs the presenter, then fills the version label, the BYI
 * entry, the cart badge, the user details and the category list. On a fresh start it also opens
 * the dashboard plus whatever the starting intent asks for. Nearly every click, intent extra and
 * search result is routed through the presenter's performDrawerClickListener as a screen id with
 * an optional bundle. The view methods setUsername, setupProfilePic, parseCategoryList and
 * closeDrawer update the drawer. A back press is offered in turn to the open drawer, an address
 * form, the fragment back stack and finally an exit dialog.
 */
package com.welbevik.india.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelCategory;
import com.welbevik.india.pojo.ModelItem;
import com.welbevik.india.pojo.ModelItemList;
import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.pojo.ModelSubCategory;
import com.welbevik.india.ui.address.AddressFragment;
import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.ui.byi.BYIFragment;
import com.welbevik.india.ui.faqs.FaqsFragment;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.ui.search.SearchActivity;
import com.welbevik.india.ui.shoppingcart.ShoppingCartActivity;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.FragmentUtils;

import java.io.File;
import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The hub: a drawer with the user, the categories and the account entries, a top bar with the
 * search bar, the cart and notification badges, and the container every fragment shows in.
 */
public class HomeActivity extends BaseActivity<HomeContract.HomePresenter> implements HomeContract.HomeView {

    /**
     * Request code for the search screen. onActivityResult matches it and opens the product list
     * with the returned extras.
     */
    private static final int RC_SEARCH = 104;

    @BindView(R.id.activity_home_drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.activity_home_search_layout)
    View searchLayout;
    /**
     * The cart badge and notification dot are public, so code outside this class can reach them.
     */
    @BindView(R.id.activity_home_tv_cart_count)
    public TextView tvCartCount;
    @BindView(R.id.activity_home_notification_dot)
    public View tvNotiCount;
    @BindView(R.id.activity_home_iv_profile)
    ImageView ivProfile;
    @BindView(R.id.activity_home_tv_username)
    TextView tvUsername;
    @BindView(R.id.activity_home_category_container)
    LinearLayout categoryContainer;
    @BindView(R.id.activity_home_tv_logout)
    TextView tvLogout;
    @BindView(R.id.home_action_byi)
    View btnByi;
    @BindView(R.id.activity_home_tv_version)
    TextView tvVersion;

    /**
     * Opens the product detail pager on the product at position of the list.
     */
    public static void loadProductDetail(Activity activity, int position, ArrayList<ModelProducts> products) {
        // Copies each product's id, name, price, image and type into a ModelItem. The detail
        // screen thus receives the whole list and can move between products.
        ModelItemList itemList = new ModelItemList();
        ArrayList<ModelItem> items = new ArrayList<>();
        for (ModelProducts product : products) {
            ModelItem item = new ModelItem();
            item.setProductId(product.getId());
            item.setProductName(product.getName());
            item.setPrice(product.getPrice());
            item.setImage(product.getImage());
            item.setType(product.getType());
            items.add(item);
        }
        itemList.setListItems(items);
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra(Constants.EXTRA_ARRAY_LIST, itemList);
        intent.putExtra(Constants.EXTRA_POSITION, position);
        // position must index into products, so an empty list or an out-of-range position throws
        // here. For example, with position 2 the detail screen opens on the third product, and the
        // id extra is that product's id.
        intent.putExtra(Constants.EXTRA_PRODUCT_ID, products.get(position).getId());
        activity.startActivity(intent);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Set first, because every step below, including the route that the intent opens, goes
        // through getPresenter.
        setPresenter(new HomePresenter());
        // An intent with exit set to true closes the activity at once, before any view is filled.
        if (getIntent().getBooleanExtra("exit", false)) {
            finish();
            return;
        }
        tvVersion.setText(getPresenter().getVersionCode());
        btnByi.setVisibility(getPreference().isBYIEnable() ? View.VISIBLE : View.GONE);
        tvCartCount.setText(getPreference().getCartCount());
        getPresenter().setUpDetail();
        getPresenter().getCategoryList(categoryContainer);
        // Only a fresh start opens the intent's screens. After recreation, the fragment manager
        // restores what was shown, and adding the dashboard again would stack a duplicate.
        if (savedInstanceState == null) {
            openFromIntent(getIntent());
        }
    }

    /**
     * The dashboard, and over it what a notification or the search screen started home with.
     */
    private void openFromIntent(Intent intent) {
        // The extras are passed on whole, so the order id, category, search key or content URL
        // that chose the branch travels with it.
        Bundle bundle = intent.getExtras();
        // The dashboard is always added before the chosen screen so that it sits underneath. The
        // branches are tried in order and only the first match counts; an intent carrying both
        // notify_order_id and categoryId opens the order detail.
        getPresenter().addDashboardFragment();
        if (intent.hasExtra("notify_order_id")) {
            getPresenter().performDrawerClickListener(Constants.FRG_ID_ORDER_DETAIL, bundle);
        } else if (intent.hasExtra("categoryId") || intent.hasExtra(Constants.EXTRA_SEARCH_KEY)) {
            getPresenter().performDrawerClickListener(Constants.FRG_ID_PRODUCT, bundle);
        } else if (intent.hasExtra("notify_content_url")) {
            getPresenter().performDrawerClickListener(Constants.FRG_ID_OFFER, bundle);
        } else if (intent.getBooleanExtra("notification", false)) {
            // The plain notification flag opens the notification screen with no bundle. This is
            // the same route the bell and the drawer entry use.
            getPresenter().performDrawerClickListener(R.id.activity_home_btn_notification, null);
        }
    }

    @OnClick({R.id.activity_home_button, R.id.activity_home_btn_my_orders, R.id.activity_home_btn_my_address,
            R.id.activity_home_btn_wishlist, R.id.activity_home_btn_notification, R.id.tvMyReturn,
            R.id.home_action_about_us, R.id.home_action_contact_us, R.id.home_action_settings})
    void clickOnDrawerItem(View view) {
        // Only the tapped view's id is passed on, so the presenter's routing must recognise each
        // id listed above.
        getPresenter().performDrawerClickListener(view.getId(), null);
    }

    @OnClick(R.id.activity_home_tv_username)
    void clickOnUsername(View view) {
        // A logged-in user's name opens the screen for this id. A guest is sent to the login
        // screen instead.
        if (getPreference().isLoggedIn()) {
            getPresenter().performDrawerClickListener(view.getId(), null);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.home_action_faqs)
    void clickOnFaqs() {
        // FAQs and BYI close the drawer and add their fragment straight through the presenter's
        // addFragment, with a tag and no bundle, instead of going through the id route.
        closeDrawer();
        getPresenter().addFragment(new FaqsFragment(), null, "Faqs");
    }

    @OnClick(R.id.home_action_byi)
    void clickOnByi() {
        closeDrawer();
        getPresenter().addFragment(new BYIFragment(), null, "BYI");
    }

    @OnClick(R.id.activity_home_tv_logout)
    void clickOnLogout() {
        closeDrawer();
        checkLoginStatus();
    }

    @OnClick(R.id.activity_home_btn_menu)
    void openDrawer() {
        drawerLayout.openDrawer(Gravity.START);
    }

    @OnClick(R.id.activity_home_search_layout)
    void openSearch() {
        startActivityForResult(new Intent(this, SearchActivity.class), RC_SEARCH);
    }

    @OnClick(R.id.activity_home_btn_cart)
    void openCart() {
        startActivity(new Intent(this, ShoppingCartActivity.class));
    }

    @OnClick(R.id.activity_home_btn_notification_bell)
    void openNotifications() {
        getPresenter().performDrawerClickListener(R.id.activity_home_btn_notification, null);
    }

    /**
     * Logs a logged in user out; sends anyone else to the login screen.
     */
    public void checkLoginStatus() {
        // The logout row serves both states: logged-in users get a loading dialog while
        // performLogout runs, and guests go to login.
        if (getPreference().isLoggedIn()) {
            showProgressDialog(getString(R.string.loading), false);
            getPresenter().performLogout();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    public void hideSearch() {
        searchLayout.setVisibility(View.GONE);
    }

    public void showSearch() {
        searchLayout.setVisibility(View.VISIBLE);
    }

    public void refreshCategoryList() {
        getPresenter().getCategoryList(categoryContainer);
    }

    @Override
    public void setUsername(String username) {
        boolean isLoggedIn = getPreference().isLoggedIn();
        // When logged in, username must not be null, because isEmpty is called on it. A guest
        // never reaches that call, and a guest or a user with an empty name sees the login text.
        tvUsername.setText(isLoggedIn && !username.isEmpty() ? username : getString(R.string.login_text));
        // Both labels read isLoggedIn once, so the name and the logout row always agree on the
        // state.
        tvLogout.setText(getString(isLoggedIn ? R.string.logout : R.string.login_text));
    }

    @Override
    public void setupProfilePic() {
        // The photo the profile-image setting names; logout clears the setting.
        File file = new File(getPreference().getProfileImage());
        // A missing file or a directory fails isFile, and the default profile icon is shown
        // instead.
        if (file.isFile()) {
            ivProfile.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        } else {
            ivProfile.setImageResource(R.drawable.ic_vector_user_profile);
        }
    }

    @Override
    public void goToHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so the new home is the only
        // screen left. finish ends this instance as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void parseCategoryList(ArrayList<ModelCategory> categories, LinearLayout categoryContainer) {
        // Old rows are removed first so that a refresh replaces the list rather than appending to
        // it.
        categoryContainer.removeAllViews();
        for (ModelCategory category : categories) {
            // Top categories are drawn at level 0 and their children start at level 1. Each deeper
            // generation adds one.
            addCategory(categoryContainer, category.getKey(), category.getValue(), 0);
            addSubCategories(categoryContainer, category.getSubCategories(), 1);
        }
    }

    private void addSubCategories(LinearLayout container, ArrayList<ModelSubCategory> subCategories, int level) {
        // The recursion is depth first, so every category is followed directly by its own subtree
        // in the drawer. A null subcategory list would throw in the loop.
        for (ModelSubCategory subCategory : subCategories) {
            addCategory(container, subCategory.getKey(), subCategory.getValue(), level);
            addSubCategories(container, subCategory.getSubCategories(), level + 1);
        }
    }

    private void addCategory(LinearLayout container, final String id, final String name, int level) {
        TextView tvCategory = (TextView) getLayoutInflater().inflate(R.layout.row_drawer_category, container, false);
        tvCategory.setText(name);
        // The indent comes from multiplying the row's own left padding by level plus one. With a
        // base of 16 px, level 0 keeps 16, level 1 gets 32 and level 2 gets 48.
        tvCategory.setPadding(tvCategory.getPaddingLeft() * (level + 1), tvCategory.getPaddingTop(),
                tvCategory.getPaddingRight(), tvCategory.getPaddingBottom());
        tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh bundle from the captured id and name and opens the
                // product list filtered to that category.
                Bundle bundle = new Bundle();
                bundle.putString(Constants.EXTRA_CATEGORY_ID, id);
                bundle.putString(Constants.EXTRA_CATEGORY_NAME, name);
                getPresenter().performDrawerClickListener(Constants.FRG_ID_PRODUCT, bundle);
            }
        });
        container.addView(tvCategory);
    }

    @Override
    public void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search that returns RESULT_OK with data opens the product list using the result's
        // extras. A cancelled search, or one with no data, does nothing.
        if (requestCode == RC_SEARCH && resultCode == RESULT_OK && data != null) {
            getPresenter().performDrawerClickListener(Constants.FRG_ID_PRODUCT, data.getExtras());
        } else if (requestCode == 911 && resultCode == RESULT_OK) {
            // A design the designer put in the cart is shown there.
            openCart();
        }
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open drawer. Otherwise, when the current fragment is an
        // AddressFragment, its onBackPress is always called. A false return means it took the
        // press, and nothing else runs; a true return falls through to the back-stack check.
        Fragment current = FragmentUtils.getCurrentfragment(this);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            closeDrawer();
        } else if (current instanceof AddressFragment && !((AddressFragment) current).onBackPress()) {
            // The address form took the back press and closed back to its list.
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // With more than one entry on the back stack, the top one is popped. With one or none
            // left, the exit dialog asks before the app closes.
            super.onBackPressed();
        } else {
            DialogUtils.showExitDialog(this);
        }
    }
}
