/*
 * Product detail screen built on a ViewPager of ProductDetailsAdapter pages. The pages come from
 * an item list passed in the launching Intent or, for a barcode or a single product id, from one
 * product the presenter fetches and hands back through setupProductDetail. init(Bundle) must set
 * the presenter and open the database before reading the Intent, because the branches call
 * getPresenter() and setDataIntoViewPager uses dbConnection. arrayList mirrors the pages so that
 * onPageSelected can toggle the buy buttons and record the shown product as recently viewed. The
 * design flow passes through a camera and storage permission check and returns through
 * onActivityResult.
 */
package com.welbevik.india.ui.productdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.welbevik.india.R;
import com.welbevik.india.animation.FlipAnimation;
import com.welbevik.india.database.SQLController;
import com.welbevik.india.pojo.ModelItem;
import com.welbevik.india.pojo.ModelItemList;
import com.welbevik.india.pojo.ModelProductDetails;
import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.notification.NotificationFragment;
import com.welbevik.india.ui.productdesign.ProductDesignActivity;
import com.welbevik.india.ui.search.SearchActivity;
import com.welbevik.india.ui.shoppingcart.ShoppingCartActivity;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;

import java.io.Serializable;
import java.util.ArrayList;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

public class ProductDetailActivity extends BaseActivity<ProductDetailContract.ProductDetailPresenter>
        implements ProductDetailContract.ProductDetailView {
    /**
     * Request code checked in onActivityResult; on RESULT_OK with a "productId" extra the pager
     * jumps to that product.
     */
    public static final int RC_PRODUCT_WISHLIST = 99;

    /**
     * Page index to open on, read from the "position" extra or recomputed after a wishlist result.
     */
    public int position = 0;
    /**
     * Index of the page currently shown, kept in step by onPageSelected.
     */
    public int currentPos;

    @BindView(R.id.action_bar_tv_items_in_shopping_cart)
    TextView tvCartCount;
    @BindView(R.id.action_bar_btn_home_button)
    ImageView btnHome;
    @BindView(R.id.action_bar_btn_open_search_dialog)
    ImageView btnSearch;
    @BindView(R.id.detail_progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.action_bar_btn_shopping_cart)
    FrameLayout btnShoppingCart;
    @BindView(R.id.activity_product_detail_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.product_detail_checkout_layout)
    LinearLayout containerCheckout;
    @BindView(R.id.activity_product_detail_btn_add_to_cart)
    LinearLayout btnAddToCart;
    @BindView(R.id.activity_product_detail_btn_buy_now)
    LinearLayout btnBuyNow;
    @BindView(R.id.detail_toolbar)
    LinearLayout toolbar;
    @BindView(R.id.activity_home_shopping_cart_iv)
    ImageView cartIv;
    @BindView(R.id.action_bar_btn_back)
    ImageView btnBack;
    @BindView(R.id.activity_detail_iv_buy_now)
    ImageView buyNowIv;

    @BindView(R.id.detail_page_no_product_found_layout)
    RelativeLayout noProductLayout;
    @BindView(R.id.activity_product_detail_tv_product_availability)
    TextView productAvailTv;
    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.action_bar_tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.tvBuyNow)
    TextView tvBuyNow;

    /**
     * Details behind the pager pages, indexed the same way as the pager.
     */
    private ArrayList<ModelProductDetails> arrayList;

    boolean fromNotification = false;
    private SQLController dbConnection;
    private ProductDetailsAdapter mAdapter;
    public boolean autoAddToWishList = false;
    public boolean fromShoppingCart = false, isFromWishList = false;
    /**
     * byiUrl keeps the URL from the last checkCameraStoragePermission call so the check can be
     * repeated after returning from the settings screen.
     */
    public String productId = "", byiUrl;
    private AppCompatActivity mActivity;

    @Override
    protected void init(Bundle savedInstanceState) {

        setPresenter(new ProductDetailPresenter());

        // init() sets mActivity and opens dbConnection, which the steps below rely on.
        init();
        initToolbarViews();
        // Installs an empty adapter so the pager has one before any data arrives; currentPos is
        // still 0 here because the Intent is read afterwards.
        initViewPager();

        arrayList = new ArrayList<>();

        if (getIntent().hasExtra("arrayList")) {
            Bundle extras = getIntent().getExtras();
            Serializable data = extras != null ? extras.getSerializable("arrayList") : null;
            ArrayList<ModelItem> items = new ArrayList<>();

            // If the extra is not a ModelItemList, arrayList stays empty and the else branch below
            // falls back to loading by productId.
            if (data instanceof ModelItemList) {
                items = ((ModelItemList) data).getListItems();
                arrayList = getPresenter().prepareDetailArrayList(items);
            }

            if (getIntent().hasExtra("productId"))
                productId = getIntent().getStringExtra("productId");

            if (getIntent().hasExtra("position"))
                position = currentPos = getIntent().getIntExtra("position", 0);

            if (getIntent().hasExtra("isWishlist")) {
                isFromWishList = getIntent().getBooleanExtra("isWishlist", false);
            }

            if (!arrayList.isEmpty()) {

                // The adapter gets its list from a second prepareDetailArrayList call, not
                // arrayList itself; notifyAdapter later points arrayList at the adapter's list.
                mAdapter = new ProductDetailsAdapter(ProductDetailActivity.this, getPresenter().prepareDetailArrayList(items), tvCartCount);
                setDataIntoViewPager();
            } else {
                // No items passed in, load the product by its id
                fromNotification = true;
                // With no items, productId is whatever the "productId" extra held, or "" if it was
                // absent; the fetched product comes back through setupProductDetail.
                getPresenter().getProductDetail(productId, null);
            }

            if (getIntent().hasExtra("fromShoppingCart")) {
                fromShoppingCart = getIntent().getBooleanExtra("fromShoppingCart", false);
            }
            // Only the presence of the "LoginActivity" extra matters, not its value.
            autoAddToWishList = getIntent().hasExtra("LoginActivity");
        } else if (getIntent().hasExtra("barcode")) {
            String barcode = getIntent().getStringExtra("barcode");
            if (!barcode.isEmpty()) {
                getPresenter().getProductDetail(null, barcode);
            }
        } else if (getIntent().hasExtra("notify_product_id")) {
            fromNotification = true;
            String productId = getIntent().getStringExtra("notify_product_id");
            getPresenter().getProductDetail(productId, null);
        } else {
            // Reached when the Intent carries none of the three expected extras.
            showToast(getString(R.string.unexpected_error));
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_product_details;
    }

    private void initToolbarViews() {
        // Theming failures are printed and ignored so the screen still opens.
        try {
            ThemeUtils.setTextColor(tvBuyNow);
            ThemeUtils.setTextColor(tvActivityName);
            ThemeUtils.setImageDrawableColor(cartIv, 0);
            ThemeUtils.setShapeColor(tvCartCount);
            new FlipAnimation(tvCartCount);
            btnShoppingCart.setVisibility(View.VISIBLE);
            ThemeUtils.setImageDrawableColor(btnSearch, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        mActivity = this;
        dbConnection = new SQLController(this);
        ThemeUtils.setImageDrawableColor(btnBack, 0);
        ThemeUtils.setPrimaryLayoutDrawable(btnAddToCart);
        hideProgressBar();
        ThemeUtils.setImageDrawableColor(buyNowIv, 0);
    }

    @OnClick(R.id.action_bar_btn_home_button)
    void setBtnHome() {
        Utils.hideKeyboard(mActivity);
        Intent iGoToCatalog = new Intent(mActivity, HomeActivity.class);
        // NEW_TASK with CLEAR_TOP drops everything above an existing HomeActivity in the stack,
        // and this screen finishes as well.
        iGoToCatalog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(iGoToCatalog);
        mActivity.finish();
    }

    @OnClick(R.id.action_bar_btn_open_search_dialog)
    void openSearchDialog() {
        Intent i = new Intent(mActivity, SearchActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        i.putExtra("from", "details");
        startActivity(i);
    }

    @OnClick(R.id.action_bar_btn_shopping_cart)
    void setBtnShoppingCart() {
        // When opened from the cart, going back returns to that cart instead of stacking a new
        // one.
        if (fromShoppingCart) {
            onBackPressed();
        } else {
            Intent iShoppingCart = new Intent(this, ShoppingCartActivity.class);
            iShoppingCart.putExtra("from_product_details", true);
            startActivity(iShoppingCart);
            ActivityUtils.activitySlideInRightAnimation(mActivity);
        }
    }

    @OnClick(R.id.action_bar_btn_back)
    void goBack() {
        onBackPressed();
    }

    @OnPageChange(R.id.activity_product_detail_view_pager)
    public void onPageSelected(int position) {
        currentPos = position;
        // The list is empty before a fetched product arrives; an index out of range or any other
        // failure is printed and skipped.
        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                mAdapter.toggleButtonVisibility(arrayList.get(position));
                getPresenter().saveDataIntoRecentViewTable(position, arrayList, dbConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initViewPager() {
        arrayList = new ArrayList<>();
        mAdapter = new ProductDetailsAdapter(ProductDetailActivity.this, arrayList, tvCartCount);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(currentPos);
    }

    private void setDataIntoViewPager() {
        // The adapter receives the checkout views so it can show or hide them for each product.
        mAdapter.setBuyItemButtons(containerCheckout, btnAddToCart, btnBuyNow, productAvailTv);
        mViewPager.setAdapter(mAdapter);
        // Records the opening product as recently viewed; onPageSelected does the same on later
        // page changes.
        getPresenter().saveDataIntoRecentViewTable(position, arrayList, dbConnection);
        if (arrayList != null && !arrayList.isEmpty())
            mAdapter.toggleButtonVisibility(arrayList.get(position));
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void showNoProductFound() {
        noProductLayout.setVisibility(View.VISIBLE);
        // Clearing the listener leaves the overlay with no tap action.
        noProductLayout.setOnClickListener(null);
    }

    @Override
    public void hideNoProductFound() {
        noProductLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void setupProductDetail(ModelProductDetails model) {
        // Each fetched product is appended and the adapter is rebuilt around the same list, so
        // arrayList and the pages stay in step; position is still 0 on the barcode and
        // notification paths.
        arrayList.add(model);
        mAdapter = new ProductDetailsAdapter(ProductDetailActivity.this, arrayList, tvCartCount);
        mAdapter.setBuyItemButtons(containerCheckout, btnAddToCart, btnBuyNow, productAvailTv);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void setCartCount(String count) {
        tvCartCount.setText(count);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the count currently on screen to the presenter each time the screen returns to
        // the front, for example after coming back from the cart.
        getPresenter().updateCartCount(tvCartCount.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database connection opened in init().
        dbConnection.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_PRODUCT_WISHLIST:
                if (resultCode == RESULT_OK) {
                    if (data != null && data.hasExtra("productId")) {
                        autoAddToWishList = true;
                        productId = data.getStringExtra("productId");
                        position = 0;
                        // Looks the product up by id and falls back to the first page; with ids A,
                        // B, C and "C" returned, position becomes 2.
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (arrayList.get(i).getProduct().getId().equals(productId)) {
                                position = i;
                                break;
                            }
                        }
                        // Setting the adapter again rebuilds the pages before the jump to the
                        // found product.
                        mViewPager.setAdapter(mAdapter);
                        mViewPager.setCurrentItem(position);
                    }
                }
                break;
            // Returning from the app settings screen
            case Constants.RC_FROM_SETTING:
                // Retries with the URL saved in byiUrl only when both permissions were granted in
                // settings.
                if (PermissionUtils.isGranted(mActivity, PermissionEnum.CAMERA, PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                    checkCameraStoragePermission(byiUrl);
                }
                break;
            // Returning from the product design screen
            case 911:
                // 911 is the request code used by checkCameraStoragePermission; on RESULT_OK the
                // cart opens through the same path as a tap on the cart button.
                if (resultCode == RESULT_OK) {
                    btnShoppingCart.performClick();
                }
                break;
            case Constants.RC_FROM_ADAPTER:
                PermissionUtils.isGranted(mActivity, PermissionEnum.WRITE_EXTERNAL_STORAGE);
                break;
            default:
                break;
        }
    }

    public void checkCameraStoragePermission(final String url) {
        // Saved so the RC_FROM_SETTING branch can retry with the same URL.
        byiUrl = url;
        PermissionManager.Builder()
                .permission(PermissionEnum.CAMERA, PermissionEnum.WRITE_EXTERNAL_STORAGE)
                .askAgain(true)
                .askAgainCallback(new AskAgainCallback() {
                    @Override
                    public void showRequestPermission(final UserResponse response) {
                        DialogUtils.showAskAgainPermissionDialog(ProductDetailActivity.this, getString(R.string.camera_per_required),
                                getString(R.string.app_name) + getString(R.string.camera_per_message), response);
                    }
                })
                .callback(new FullCallback() {
                    @Override
                    public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {
                        // The design screen opens once at least one of the two permissions is
                        // granted; the settings snack bar shows only when none is granted and some
                        // are permanently denied.
                        if (permissionsGranted.size() > 0) {
                            Intent mIntent = new Intent(mActivity, ProductDesignActivity.class);
                            mIntent.putExtra("byi_url", url);
                            // Request code 911 ties the result to the matching case in
                            // onActivityResult.
                            ProductDetailActivity.this.mActivity.startActivityForResult(mIntent, 911);
                        } else if (permissionsDeniedForever.size() > 0) {
                            Utils.showSettingSneakBar(mActivity, rootLayout, Constants.RC_FROM_SETTING);
                        }
                    }
                })
                .ask(mActivity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result must be forwarded here for PermissionManager to deliver the askAgain and full
        // callbacks above.
        PermissionManager.handleResult(mActivity, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // The flag is static on NotificationFragment, so it is cleared before leaving to keep
        // later detail screens from also going home.
        if (NotificationFragment.isFromNotification) {

            NotificationFragment.isFromNotification = false;
            Utils.hideKeyboard(this);
            Intent iGoToCatalog = new Intent(this, HomeActivity.class);
            iGoToCatalog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(iGoToCatalog);
            finish();
            ActivityUtils.activitySlideOutRightAnimation(this);

        } else {
            finish();
            ActivityUtils.activitySlideOutRightAnimation(this);
        }
    }

    public void notifyAdapter() {
        // Points arrayList at the adapter's own list so onPageSelected indexes the same data the
        // pages show.
        arrayList = mAdapter.getProductDetails();
    }
}
