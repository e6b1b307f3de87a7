/*
 * Shows the store home dashboard: it sizes the banner pager, the nine featured-category blocks and
 * the offers drawer from the screen width, sets up three horizontal product lists, then asks the
 * presenter for the dashboard data. The presenter answers through setupDashboard, which fills the
 * category blocks by count, the banner pager, the best seller and new arrival lists, the offers
 * drawer, the cart count and the notification dot. It then asks for recently viewed products,
 * which come back through setupRecentViewedLayout. The three product ArrayLists are shared with
 * their adapters and are refilled in place, never replaced. Taps replace the current fragment with
 * ProductsFragment or OfferFragment, or start ProductDetailActivity.
 */
package com.welbevik.india.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SlidingDrawer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welbevik.india.R;
import com.welbevik.india.autoscrollviewpager.AutoScrollViewPager;
import com.welbevik.india.customviews.TitleImageView;
import com.welbevik.india.customviews.ViewMoreButton;
import com.welbevik.india.pojo.ModelCategoryBlock;
import com.welbevik.india.pojo.ModelDashboard;
import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.ui.filter.FilterActivity;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.notification.NotificationFragment;
import com.welbevik.india.ui.offer.OfferFragment;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.ui.products.ProductsFragment;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.FragmentUtils;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.utility.ViewPagerUtils;

import java.util.ArrayList;
import java.util.Objects;

public class DashboardFragment extends BaseFragment<DashboardContract.DashboardPresenter>
    implements DashboardContract.DashboardView {

    /**
     * View fields filled by ButterKnife from the ids in ps_fragment_dashboard; init and every
     * later method use them directly.
     */
    @BindView(R.id.frg_dashboard_view_pager) AutoScrollViewPager mAutoScrollViewPager;
    @BindView(R.id.frg_dashboard_view_pager_indicator) LinearLayout mIndicatorLayout;
    @BindView(R.id.frg_dashboard_ft_category_layout) View ftCategoryLayout;
    @BindView(R.id.frg_dashboard_btn_view_more_best_seller) ViewMoreButton btnMoreBestSeller;
    @BindView(R.id.frg_dashboard_btn_view_more_new_arrival) ViewMoreButton btnMoreNewArrival;
    @BindView(R.id.frg_dashboard_btn_view_more_categories) ViewMoreButton btnCategoriesViewed;
    @BindView(R.id.frg_dashboard_btn_view_more_recent) ViewMoreButton btnRecentViewed;
    @BindView(R.id.ft_category_block_1) TitleImageView ftBlock1;
    @BindView(R.id.ft_category_block_2) TitleImageView ftBlock2;
    @BindView(R.id.ft_category_block_3) TitleImageView ftBlock3;
    @BindView(R.id.ft_category_block_4) TitleImageView ftBlock4;
    @BindView(R.id.ft_category_block_5) TitleImageView ftBlock5;
    @BindView(R.id.ft_category_block_6) TitleImageView ftBlock6;
    @BindView(R.id.ft_category_block_7) TitleImageView ftBlock7;
    @BindView(R.id.ft_category_block_8) TitleImageView ftBlock8;
    @BindView(R.id.ft_category_block_9) TitleImageView ftBlock9;
    @BindView(R.id.ft_category_row_1) LinearLayout ftCategoryRow1;
    @BindView(R.id.ft_category_row_2) LinearLayout ftCategoryRow2;
    @BindView(R.id.ft_category_row_3) LinearLayout ftCategoryRow3;
    @BindView(R.id.ft_category_row_4) LinearLayout ftCategoryRow4;
    @BindView(R.id.rvBestSellerList) RecyclerView rvBestSeller;
    @BindView(R.id.rvNewArrivalList) RecyclerView rvNewArrival;
    @BindView(R.id.rvRecentViewList) RecyclerView rvRecentView;
    @BindView(R.id.content) HorizontalScrollView content;
    @BindView(R.id.offer_handler) LinearLayout handler;
    @BindView(R.id.frg_dashboard_sliding_drawer) View mSlidingDrawerLayout;
    @BindView(R.id.sliding_drawer) SlidingDrawer mSlidingDrawer;
    @BindView(R.id.frg_dashboard_view_pager_layout) View viewPagerLayout;
    @BindView(R.id.frg_dashboard_root_layout) ScrollView rootScroll;
    /**
     * Public so other code can reach it; init tints it with the stored theme colour.
     */
    @BindView(R.id.frg_dashboard_loading_progress_bar) public ProgressBar loadingProgress;

    private AppCompatActivity mActivity;
    /**
     * Width from Utils.getScreenWidth; the heights and widths of the banner area, the category
     * blocks, the offers drawer and the offer images are all derived from it.
     */
    private int mScreenWidth;
    /**
     * The dimension converted by getDimension and truncated to int; used as the spacing unit in
     * the size formulas below.
     */
    private int margin;
    /**
     * Stays null until initFtCategoryBlocks runs, and setupDashboardFtCategoryBlocks indexes it,
     * so init must finish before any dashboard answer is applied.
     */
    private TitleImageView[] mFtCategoryBlocks = null;
    /**
     * Each list is handed to its adapter once in initRecyclerView; the setup methods clear and
     * refill that same instance so the adapter keeps seeing the current data.
     */
    ArrayList<ModelProducts> bestSellerAl,newArrivalAl,recentViewAl;
    DashboardAdapter bestSellerAdapter,newArrivalAdapter,recentViewAdapter;

    @Override
    protected int getContentresourceId() {
        return R.layout.ps_fragment_dashboard;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // The presenter must be set before getPresenter is used at the end of this method.
        setPresenter(new DashboardPresenter());
        // Color.parseColor throws IllegalArgumentException if the stored theme colour is not a
        // parseable colour string.
        loadingProgress.getIndeterminateDrawable()
                .setColorFilter(Color.parseColor(getPreference().getThemeColor()),
                        PorterDuff.Mode.SRC_IN);
        // requireNonNull makes a detached fragment fail here with a NullPointerException instead
        // of later in the size calculations.
        mActivity = (AppCompatActivity) getActivity();
        mScreenWidth = Utils.getScreenWidth(Objects.requireNonNull(mActivity));
        margin = (int) getResources().getDimension(R.dimen.margin_left);
        // Taken together with the next two calls, the spinner ends visible and the root scroll
        // view hidden until the presenter calls startScrolling.
        loadingProgress.setVisibility(View.GONE);
        startProgressbar();
        stopScrolling();
        // initViews reads mScreenWidth and margin, so both must be set above before this call.
        initViews();
        initRecyclerView();
        // Requested last so that every view, list and adapter exists when the answer reaches
        // setupDashboard.
        getPresenter().getDashboard();
    }

    private void initRecyclerView(){
        bestSellerAl = new ArrayList<>();
        newArrivalAl = new ArrayList<>();
        recentViewAl = new ArrayList<>();

        // Horizontal, not reversed, so each list scrolls left to right.
        rvBestSeller.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        rvNewArrival.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        rvRecentView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        // The third argument is true only for the recent-view adapter.
        bestSellerAdapter = new DashboardAdapter(bestSellerAl,mActivity,false);
        newArrivalAdapter = new DashboardAdapter(newArrivalAl,mActivity,false);
        recentViewAdapter = new DashboardAdapter(recentViewAl,mActivity,true);
        rvBestSeller.setAdapter(bestSellerAdapter);
        rvNewArrival.setAdapter(newArrivalAdapter);
        rvRecentView.setAdapter(recentViewAdapter);
    }

    private void initViews() {
        initViewPager();
        initFtCategoryBlocks();
        initSlidingDrawer();
        // Dismisses any progress dialog DialogUtils is showing, because this fragment has its own
        // spinner.
        DialogUtils.hideProgressDialog();
        btnMoreBestSeller.setButtonLabel(getString(R.string.best_seller_category_text));
        btnMoreNewArrival.setButtonLabel(getString(R.string.new_arrival_category_text));
        btnCategoriesViewed.setButtonLabel(getString(R.string.shop_by_category_text));
        // The category and recently viewed headers show only their label, with no view-more
        // button.
        btnCategoriesViewed.getButton().setVisibility(View.GONE);
        btnRecentViewed.setButtonLabel(getString(R.string.recent_viewed));
        btnRecentViewed.getButton().setVisibility(View.GONE);
        btnRecentViewed.getLabel().setVisibility(View.VISIBLE);
        // The view-more buttons open a product list keyed by view_more rather than by a category
        // id.
        btnMoreBestSeller.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProductsFragment("best_seller", getString(R.string.best_seller_category_text));
            }
        });
        btnMoreNewArrival.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProductsFragment("new_arrival", getString(R.string.new_arrival_category_text));
            }
        });
    }

    private void initViewPager() {
        // Height is half the screen width minus three margins; with a width of 1080 and a margin
        // of 16 that is 540 - 48 = 492.
        viewPagerLayout.getLayoutParams().height = (mScreenWidth / 2) - (margin * 3);
    }

    private void initFtCategoryBlocks() {
        mFtCategoryBlocks = new TitleImageView[]{
                ftBlock1,
                ftBlock2,
                ftBlock3,
                ftBlock4,
                ftBlock5,
                ftBlock6,
                ftBlock7,
                ftBlock8,
                ftBlock9,
        };
        // Each of the nine blocks gets the same click behaviour and a height set from its index.
        for (int i = 0; i < mFtCategoryBlocks.length; i++) {
            final TitleImageView ftCategoryBlock = mFtCategoryBlocks[i];
            ftCategoryBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap made while the offers drawer is open only closes the drawer and does
                    // not navigate.
                    boolean closed = closeSlidingDrawer();
                    if (closed) return;
                    // Resets the filter screen's shared selection to an empty list; if it is null
                    // it is left null.
                    if (FilterActivity.tmpSelectedOptions != null) {
                        FilterActivity.tmpSelectedOptions = new ArrayList<>();
                    }
                    Bundle bundle = new Bundle();
                    // The tag is the category id stored by setupFtCategoryBlock; a block never
                    // filled has a null tag, so null is put in the bundle.
                    String categoryId = (String) ftCategoryBlock.getTag();
                    String categoryName = ftCategoryBlock.getImgTitle();
                    bundle.putString("categoryId", categoryId);
                    bundle.putString("categoryName", categoryName);
                    Fragment productsFragment = new ProductsFragment();
                    productsFragment.setArguments(bundle);
                    FragmentUtils.replaceFragment(mActivity, productsFragment, "Product");
                }
            });
            // the seventh block is the large one spanning the full width
            if (i == 6) {
                // With a width of 1080 and a margin of 16, index 6 gets 1096 and every other block
                // gets 540.
                ftCategoryBlock.getImage().getLayoutParams().height = mScreenWidth + margin;
            } else {
                ftCategoryBlock.getImage().getLayoutParams().height = mScreenWidth / 2;
            }
        }
    }

    /**
     * Themes the drawer content and handle and keeps the drawer hidden until setupSlidingDrawer
     * finds offers.
     */
    private void initSlidingDrawer() {
        ThemeUtils.setPrimaryLayoutDrawable(content);
        ThemeUtils.setShapeColor(handler);
        mSlidingDrawerLayout.setVisibility(View.GONE);
    }

    /**
     * Returns true only when an open drawer was actually closed; the category-block listener uses
     * this to swallow the tap.
     */
    public boolean closeSlidingDrawer() {
        if (mSlidingDrawer != null && mSlidingDrawer.isOpened()) {
            mSlidingDrawer.close();
            return true;
        }
        return false;
    }


    @Override
    public void setupDashboard(ModelDashboard modelDashboard) {
        // Category blocks are filled first; they index mFtCategoryBlocks, which init built.
        setupDashboardFtCategoryBlocks(modelDashboard.getFtCategoryBlocks());
        setupViewPager(modelDashboard.getBanners());
        setupBestSellerLayout(modelDashboard.getBestSellers());
        setupNewArrivalLayout(modelDashboard.getNewArrivals());
        // Recently viewed products are fetched separately and arrive through
        // setupRecentViewedLayout.
        getPresenter(). fetchAllRecentViewedProducts();
        setupSlidingDrawer(modelDashboard.getOffers());
        // The count is stored and then read back from preferences for display; the cast assumes
        // the host activity is HomeActivity and otherwise throws ClassCastException.
        getPreference().setCartCount(modelDashboard.getCartCount());
        ((HomeActivity)mActivity).tvCartCount.setText(getPreference().getCartCount());
        // A notification list shown over the dashboard before this answer keeps the dot hidden.
        boolean listShown = FragmentUtils.getCurrentfragment(mActivity) instanceof NotificationFragment;
        ((HomeActivity)mActivity).tvNotiCount.setVisibility(modelDashboard.hasNewNotification() && !listShown ? View.VISIBLE : View.GONE);
        // An empty theme colour leaves the stored colours alone. If both colours match the stored
        // ones they are written back with no restart. If either differs, both are saved and
        // HomeActivity is restarted so the new theme is applied; for example, the same primary
        // colour with a new secondary colour still restarts.
        if (!modelDashboard.getThemeColor().isEmpty()) {
            if (getPreference().getThemeColor().equals(modelDashboard.getThemeColor()) &&
                    getPreference().getSecondaryColor().equals(modelDashboard.getSecondaryColor())) {
                getPreference().setSecondaryColor(modelDashboard.getSecondaryColor());
                getPreference().setThemeColor(modelDashboard.getThemeColor());
            } else {
                getPreference().setThemeColor(modelDashboard.getThemeColor());
                getPreference().setSecondaryColor(modelDashboard.getSecondaryColor());
                Intent intent = new Intent(mActivity, HomeActivity.class);
                // CLEAR_TOP with NEW_TASK starts HomeActivity fresh rather than reusing an
                // existing instance above other screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                // The current activity is finished first, and the fade animation is applied to
                // this finish-and-start pair.
                mActivity.finish();
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        }
    }

    /**
     * An empty banner list hides the whole pager area; otherwise one indicator is made per banner
     * and kept in step with page changes.
     */
    private void setupViewPager(ArrayList<ModelCategoryBlock> banners) {
        if (banners.size() > 0) {
            DashboardBannerAdapter mAdapter = new DashboardBannerAdapter(mActivity, banners);
            mAutoScrollViewPager.setAdapter(mAdapter);
            mAutoScrollViewPager.setInterval(10000);
            mAutoScrollViewPager.startAutoScroll();
            ViewPagerUtils.createIndicator(mAutoScrollViewPager, mIndicatorLayout, banners.size());
            ViewPagerUtils.addOnPageChangeListener(mAutoScrollViewPager, mIndicatorLayout);
        }else{
            viewPagerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing and refilling keeps the adapter's list instance. An empty result hides the whole
     * header. Otherwise the view-more button appears only at five or more items: four items show
     * the label alone, five show the button.
     */
    private void setupBestSellerLayout(ArrayList<ModelProducts> list) {
        if(!bestSellerAl.isEmpty()){
            bestSellerAl.clear();
        }
        bestSellerAl.addAll(list);
        if(bestSellerAl.isEmpty()){
            btnMoreBestSeller.setVisibility(View.GONE);
        }else{
            if(bestSellerAl.size()>=5)
                btnMoreBestSeller.getButton().setVisibility(View.VISIBLE);
            else
                btnMoreBestSeller.getButton().setVisibility(View.GONE);
            bestSellerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same rules as the best seller section: an empty result hides the header, and the view-more
     * button needs at least five items.
     */
    private void setupNewArrivalLayout(ArrayList<ModelProducts> list) {
        if(!newArrivalAl.isEmpty()){
            newArrivalAl.clear();
        }
        newArrivalAl.addAll(list);
        if(newArrivalAl.isEmpty()){
            btnMoreNewArrival.setVisibility(View.GONE);
        }else{
            if(newArrivalAl.size()>=5)
                btnMoreNewArrival.getButton().setVisibility(View.VISIBLE);
            else
                btnMoreNewArrival.getButton().setVisibility(View.GONE);
            newArrivalAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The drawer is shown only when there is at least one offer, and its items are built then.
     */
    private void setupSlidingDrawer(ArrayList<ModelCategoryBlock> offers) {
        if (offers.isEmpty()) {
            mSlidingDrawerLayout.setVisibility(View.GONE);
        } else {
            mSlidingDrawerLayout.setVisibility(View.VISIBLE);
            setupOfferBlocks(offers);
        }
    }

    /**
     * The adapter is notified in both branches. An empty result hides the header, and a non-empty
     * one shows only the label, with no view-more button.
     */
    @Override
    public void setupRecentViewedLayout(ArrayList<ModelProducts> products){
        if(!recentViewAl.isEmpty()){
            recentViewAl.clear();
        }
        recentViewAl.addAll(products);
        if(recentViewAl.isEmpty()){
            recentViewAdapter.notifyDataSetChanged();
            btnRecentViewed.setVisibility(View.GONE);
        }else{
            btnRecentViewed.setVisibility(View.VISIBLE);
            btnRecentViewed.getLabel().setVisibility(View.VISIBLE);
            btnRecentViewed.getButton().setVisibility(View.GONE);
            recentViewAdapter.notifyDataSetChanged();
        }

    }
    /**
     * All four rows are hidden first so each answer starts from a blank layout. Counts map as
     * follows: 2 fills row 1 (blocks 0 and 1); 3 fills row 3 (blocks 4, 5 and the large block 6);
     * 4 fills rows 1 and 2; 5 fills rows 1 and 3. Any other count, such as 1 or 6, shows no row
     * and hides the header.
     */
    private void setupDashboardFtCategoryBlocks(ArrayList<ModelCategoryBlock> categoryBlocks) {
        ftCategoryRow1.setVisibility(View.GONE);
        ftCategoryRow2.setVisibility(View.GONE);
        ftCategoryRow3.setVisibility(View.GONE);
        ftCategoryRow4.setVisibility(View.GONE);
        if (categoryBlocks.isEmpty()) {
            btnCategoriesViewed.setVisibility(View.GONE);
            return;
        }
        switch (categoryBlocks.size()) {
            case 2:
                ftCategoryRow1.setVisibility(View.VISIBLE);
                setupFtCategoryBlock(mFtCategoryBlocks[0], categoryBlocks.get(0));
                setupFtCategoryBlock(mFtCategoryBlocks[1], categoryBlocks.get(1));
                break;
            case 3:
                ftCategoryRow3.setVisibility(View.VISIBLE);
                setupFtCategoryBlock(mFtCategoryBlocks[4], categoryBlocks.get(0));
                setupFtCategoryBlock(mFtCategoryBlocks[5], categoryBlocks.get(1));
                setupFtCategoryBlock(mFtCategoryBlocks[6], categoryBlocks.get(2));
                break;
            case 4:
                ftCategoryRow1.setVisibility(View.VISIBLE);
                ftCategoryRow2.setVisibility(View.VISIBLE);
                setupFtCategoryBlock(mFtCategoryBlocks[0], categoryBlocks.get(0));
                setupFtCategoryBlock(mFtCategoryBlocks[2], categoryBlocks.get(1));
                // For four items the order is 0, 2, 1, 3: the second item goes to block index 2
                // and the third to block index 1.
                setupFtCategoryBlock(mFtCategoryBlocks[1], categoryBlocks.get(2));
                setupFtCategoryBlock(mFtCategoryBlocks[3], categoryBlocks.get(3));
                break;
            case 5:
                ftCategoryRow1.setVisibility(View.VISIBLE);
                ftCategoryRow3.setVisibility(View.VISIBLE);
                setupFtCategoryBlock(mFtCategoryBlocks[0], categoryBlocks.get(0));
                setupFtCategoryBlock(mFtCategoryBlocks[1], categoryBlocks.get(1));
                setupFtCategoryBlock(mFtCategoryBlocks[4], categoryBlocks.get(2));
                setupFtCategoryBlock(mFtCategoryBlocks[5], categoryBlocks.get(3));
                setupFtCategoryBlock(mFtCategoryBlocks[6], categoryBlocks.get(4));
                break;
            default:
                btnCategoriesViewed.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The category id goes into the view tag, where the block's click listener reads it back.
     */
    private void setupFtCategoryBlock(TitleImageView viewBlock, ModelCategoryBlock block) {
        String categoryId = block.getCategoryId();
        String imgUrl = block.getImgPath();
        Utils.setBackgroundColor(mActivity, imgUrl, viewBlock.getImageView());
        String categoryName = block.getTitle();
        // The title is only ever hidden here; a block shown earlier without a title is not made to
        // show it again.
        if (!block.isShowing()) {
            viewBlock.hideImageTitle();
        }
        viewBlock.setTag(categoryId);
        viewBlock.setImageDetails(imgUrl, categoryName);
    }

    private void setupOfferBlocks(ArrayList<ModelCategoryBlock> models) {
        // Returns early when the fragment had no activity at init.
        if (mActivity == null) return;
        // The drawer height is half the width minus two margins; with 1080 and 16 that is 524.
        mSlidingDrawerLayout.getLayoutParams().height = (mScreenWidth / 2) - (margin * 2);
        LinearLayout mItemsContainer = (LinearLayout) mSlidingDrawerLayout.findViewById(R.id.dashboard_container_offer_items);
        LayoutInflater mLayoutInflater = (LayoutInflater)
                mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < models.size(); i++) {
            final ModelCategoryBlock block = models.get(i);
            final View itemView = Objects.requireNonNull(mLayoutInflater)
                    .inflate(R.layout.sliding_drawer_item, null);
            // The first item gets margin/2 on its left and the last gets margin/2 on its right;
            // inner edges get margin/4. With a single offer, i == 0 is checked first, so it gets
            // the first-item padding.
            if (i == 0) {
                itemView.setPadding(margin / 2, 0, margin / 4, 0);
            } else if (i == (models.size() - 1)) {
                itemView.setPadding(margin / 4, 0, margin / 2, 0);
            } else {
                itemView.setPadding(margin / 4, 0, margin / 4, 0);
            }
            // The block is kept in the tag and read back by the click listener below.
            itemView.setTag(block);
            final ImageView offerImage = (ImageView) itemView.findViewById(R.id.sliding_drawer_image_view);
            // With a width of 1080 and a margin of 16 each offer image is 540 - 32 = 508 wide.
            offerImage.getLayoutParams().width = (mScreenWidth / 2) - (margin + margin);
            offerImage.setTag(block.getTitle());
            // Glide loads the image as a Bitmap so that the loaded image can also be used to set
            // the view's background through Utils; a failed load shows the default image instead.
            Glide.with(mActivity)
                    .asBitmap()
                    .load(block.getImgPath())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            offerImage.setImageBitmap(resource);
                            Utils.setBackgroundColor(resource, offerImage);

                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            offerImage.setImageResource(R.drawable.default_image);
                        }
                    });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeSlidingDrawer();
                    // A null tag does nothing; the tag was set to the block above.
                    ModelCategoryBlock offerBlock = (ModelCategoryBlock) itemView.getTag();
                    if (offerBlock == null) return;
                    manageOfferClick(offerBlock);
                }
            });
            mItemsContainer.addView(itemView);
        }
    }

    /**
     * Behaviour depends on the block type. "category_offers" with a category id opens a product
     * list; "product" with a product id starts the detail screen; "offer" with a URL opens
     * OfferFragment. Any other type, or an empty id or URL, does nothing.
     */
    public void manageOfferClick(ModelCategoryBlock block) {
        Bundle mBundle = new Bundle();
        if (block.getType().equals("category_offers") && !block.getCategoryId().isEmpty()) {
            mBundle.putString("categoryId", block.getCategoryId());
            mBundle.putString("categoryName", block.getTitle());
            addFragment(new ProductsFragment(), mBundle, "Product");
        } else if (block.getType().equals("product") && !block.getProductId().isEmpty()) {
            Intent intent=new Intent(mActivity, ProductDetailActivity.class);
            intent.putExtra("notify_product_id",block.getProductId());
            startActivity(intent);
        } else if (block.getType().equals("offer") && !block.getUrl().isEmpty()) {
            mBundle.putString("notify_content_url", block.getUrl());
            addFragment(new OfferFragment(), mBundle, "Offer");
        }
    }

    /**
     * A null or empty tag falls back to "Dashboard", and a null fragment is ignored.
     */
    public void addFragment(Fragment fragment, Bundle bundle, String TAG) {
        if (TAG == null || TAG.isEmpty()) TAG = "Dashboard";
        if (fragment != null) {
            if (bundle != null) fragment.setArguments(bundle);
            FragmentUtils.replaceFragment(mActivity, fragment, TAG);
        }
    }

    /**
     * Passes view_more instead of categoryId, so the product list is chosen by section tag.
     */
    private void addProductsFragment(String tag, String categoryName) {
        Bundle bundle = new Bundle();
        bundle.putString("view_more", tag);
        bundle.putString("categoryName", categoryName);
        Fragment subCategoriesFragment = new ProductsFragment();
        subCategoriesFragment.setArguments(bundle);
        FragmentUtils.replaceFragment(mActivity, subCategoriesFragment, "Product");
    }

    /**
     * Called by the presenter around loading.
     */
    @Override
    public void stopProgressbar() {
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void startProgressbar() {
        loadingProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the dashboard content that init hid.
     */
    @Override
    public void startScrolling() {
        rootScroll.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopScrolling() {
        rootScroll.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the drawer so it is not left open when the user returns to this screen.
        closeSlidingDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared flag is cleared before refetching, so each product view causes a single
        // refresh of the recent list.
        if(Constants.isProductViewed){
            Constants.isProductViewed = false;
            getPresenter().fetchAllRecentViewedProducts();
        }
        ((HomeActivity)mActivity).showSearch();
        ((HomeActivity)mActivity).refreshCategoryList();
    }
}
