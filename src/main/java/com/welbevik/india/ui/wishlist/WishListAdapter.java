/*
 * Fills RecyclerView rows with wish-list products and turns row taps into calls on the hosting
 * WishListFragment and its presenter. The adapter stores the caller's list reference, and each
 * bind derives rating, review count, stock state, discount pricing and BYI visibility from the
 * item's product details. The nested holder is bound through ButterKnife and, on a tap, looks up
 * its item again by layout position, then opens product detail, shows a dialog, adds to cart,
 * starts the design screen or asks the presenter to remove the item. The fragment passed in must
 * be a WishListFragment, since three of the four handlers cast to it.
 */
package com.welbevik.india.ui.wishlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.pojo.ModelWishListItem;
import com.welbevik.india.ui.productdesign.ProductDesignActivity;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.utility.Utils;

import java.util.ArrayList;

public class WishListAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    private ArrayList<ModelWishListItem> mList;
    private Fragment mFragment;
    private UserPreferences mPreferences;
    private LayoutInflater mInflater;
    /**
     * Glide placeholder and error image settings, rebuilt by setRequestOptions at the start of
     * every bind.
     */
    private RequestOptions options;

    /**
     * Preferences and inflater are created once from the activity, which also drives Glide, string
     * lookups and activity launches.
     */
    public WishListAdapter(Activity activity, ArrayList<ModelWishListItem> list,
                           Fragment fragment) {
        mActivity = activity;
        mList = list;
        mFragment = fragment;
        mPreferences = new UserPreferences(activity);
        mInflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = mInflater.inflate(R.layout.row_item_product_wishlist, parent, false);
        return new WishListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        setRequestOptions();
        WishListViewHolder viewHolder = (WishListViewHolder) holder;
        // Only the product detail of the wish-list entry feeds the display; the entry's own ids
        // are used by the click handlers.
        ModelProducts item = mList.get(position).getProductDetail();

        ThemeUtils.setImageDrawableColor(viewHolder.btnAddToCart, 0);
        ThemeUtils.setImageDrawableColor(viewHolder.btnRemove, 0);
        // Tints the top two layers of the rating bar's progress drawable in the theme color and
        // the bottom layer light gray; parseColor throws if the stored theme color is not a valid
        // color string.
        LayerDrawable stars = (LayerDrawable) viewHolder.ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor(mPreferences.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(Color.parseColor(mPreferences.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);

        // A thumbnail at a tenth of full size shows while the full image loads; placeholder and
        // error images come from options.
        Glide.with(mActivity)
                .setDefaultRequestOptions(options)
                .load(item.getImage())
                .thumbnail(0.1f)
                .into(viewHolder.imageView);

        viewHolder.tvName.setText(item.getName());

        // The plain price is shown first; the discount branch below replaces it with the special
        // price.
        viewHolder.tvFinalPrice.setText(item.getPrice());

        ThemeUtils.setBackgroundColor(viewHolder.ratingLayout, 0);

        float rating = 0;
        // An empty or literal "null" rating gives 0 and the text 0.0; otherwise "80", for example,
        // becomes 80 / 20 = 4.0 for both label and bar. A non-numeric string makes Float.valueOf
        // throw.
        if (!item.getAvgRating().isEmpty() && !item.getAvgRating().equals("null")) {
            // Average rating is scaled down by 20 to fit the five-star bar
            rating = (float) ((double) Float.valueOf(item.getAvgRating()) / 20);
            viewHolder.tvItemRating.setText(String.valueOf(rating));
        } else {
            viewHolder.tvItemRating.setText(String.valueOf(0F));
        }

        String reviewCount;
        // A count of "12" shows as (12); an empty or "null" count shows (0).
        if (!item.getReviewCount().isEmpty() && !item.getReviewCount().equals("null")) {
            reviewCount = "(" + item.getReviewCount() + ")";
            viewHolder.tvReviewCount.setText(reviewCount);
        } else {
            viewHolder.tvReviewCount.setText("(0)");
        }

        viewHolder.ratingBar.setRating(rating);

        // Only an in-stock value of exactly "1" shows the cart button; both views are set in each
        // branch so a recycled row keeps nothing from its previous item.
        if (!item.getInStock().isEmpty() && item.getInStock().equals("1")) {
            viewHolder.btnAddToCart.setVisibility(View.VISIBLE);
            viewHolder.tvStockOut.setVisibility(View.GONE);
        } else {
            viewHolder.btnAddToCart.setVisibility(View.GONE);
            viewHolder.tvStockOut.setVisibility(View.VISIBLE);

        }

        // Any discount other than "0" shows the original price struck through beside the special
        // price, plus the percentage text that Utils.setupPriceWithDiscount builds from the
        // discount value.
        if (!item.getDiscount().equals("0")) {
            viewHolder.tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.tvPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.primaryTxtColor));
            viewHolder.tvFinalPrice.setText(item.getSpecialPrice());
            viewHolder.tvPrice.setText(item.getPrice());
            viewHolder.tvPrice.setVisibility(View.VISIBLE);

            String offerPercentage = Utils.setupPriceWithDiscount(mActivity, item.getDiscount());
            viewHolder.tvOfferPercentage.setText(offerPercentage);
            viewHolder.offerPriceLayout.setVisibility(View.VISIBLE);
            viewHolder.tvOfferPercentage.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE rather than GONE keeps the offer area's space in the layout.
            viewHolder.offerPriceLayout.setVisibility(View.INVISIBLE);
            viewHolder.tvOfferPercentage.setVisibility(View.INVISIBLE);
            viewHolder.tvFinalPrice.setText(item.getPrice());
        }

        ThemeUtils.setImageDrawableColor(viewHolder.btnBYI, 0);
        // The button is hidden, with its space kept, when the product has no BYI URL;
        // clickOnByiButton checks the URL again before acting.
        viewHolder.btnBYI.setVisibility(item.getByiUrl().isEmpty() ? View.INVISIBLE : View.VISIBLE);

    }

    private void setRequestOptions() {
        options = new RequestOptions();
        options.placeholder(R.drawable.default_image);
        options.error(R.drawable.default_image);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds one row's views; handlers look up the item by getLayoutPosition at tap time, so they
     * act on the row's current position rather than the one it was bound at.
     */
    class WishListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wish_list_item_product_image)
        ImageView imageView;
        @BindView(R.id.wish_list_item_product_name)
        TextView tvName;
        @BindView(R.id.wish_list_item_product_final_price)
        TextView tvFinalPrice;
        @BindView(R.id.wish_list_item_product_price)
        TextView tvPrice;
        @BindView(R.id.wish_list_item_btn_remove)
        ImageView btnRemove;
        @BindView(R.id.wish_list_item_add_to_cart)
        ImageView btnAddToCart;
        @BindView(R.id.wish_list_item_btn_byi)
        ImageView btnBYI;
        @BindView(R.id.wish_list_item_product_rating)
        RatingBar ratingBar;
        @BindView(R.id.wish_list_tv_review_count)
        TextView tvReviewCount;
        @BindView(R.id.wish_list_tv_stock_out)
        TextView tvStockOut;
        @BindView(R.id.wish_list_offer_percentage_tv)
        TextView tvOfferPercentage;
        @BindView(R.id.offer_price_layout)
        LinearLayout offerPriceLayout;
        @BindView(R.id.wish_list_item_rating_layout)
        LinearLayout ratingLayout;
        @BindView(R.id.wish_list_item_rating)
        TextView tvItemRating;

        WishListViewHolder(View view) {
            super(view);
            // Views must be bound before the theme colors below are applied; these colors are set
            // once per holder, not on every bind.
            ButterKnife.bind(this, view);

            ThemeUtils.setTextColor(tvPrice);
            ThemeUtils.setSecondaryTextColor(tvOfferPercentage);
            ThemeUtils.setTextColor(tvFinalPrice);


        }

        @OnClick(R.id.wish_list_item_btn_byi)
        void clickOnByiButton() {
            // With a non-empty URL, ProductDesignActivity starts with it as the byi_url extra, and
            // its result returns to the activity under request code 911.
            ModelProducts product = mList.get(getLayoutPosition()).getProductDetail();
            if (!product.getByiUrl().isEmpty()) {
                Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                intent.putExtra("byi_url", product.getByiUrl());
                mActivity.startActivityForResult(intent, 911);
            }
        }

        @OnClick(R.id.wish_list_item_add_to_cart)
        void clickOnAddtoCart() {
            ModelProducts product = mList.get(getLayoutPosition()).getProductDetail();

            // Simple products with custom options open product detail; simple or downloadable
            // products without options go straight to the presenter's addToCart; bundles show a
            // warning dialog, and any other type opens product detail. "simple" and "bundle" match
            // ignoring case, "downloadable" only exactly.
            if (product.getType().equalsIgnoreCase("simple") && product.isCustomOptions()) {
                ((WishListFragment) mFragment).startProductDetail(getLayoutPosition());
            } else if ((product.getType().equalsIgnoreCase("simple") && !product.hasOptions())
                    || (product.getType().equals("downloadable") && !product.hasOptions())) {
                ((WishListFragment) mFragment).getPresenter().addToCart(
                        getLayoutPosition(),
                        mList.get(getLayoutPosition()).getProductId(),
                        mList.get(getLayoutPosition()).getWishListItemId(),
                        product.getWarrantyPeriodKey(),
                        product.getWarrantyPeriod());
            } else {
                if (product.getType().equalsIgnoreCase("bundle")) {
                    DialogUtils.showSimpleDialog(mActivity, mActivity
                            .getString(R.string.alert), mActivity
                            .getString(R.string.bundle_product_message), "warning");
                } else {
                    ((WishListFragment) mFragment).startProductDetail(getLayoutPosition());
                }
            }
        }

        @OnClick(R.id.wish_list_item_btn_remove)
        void removeItemFromWsihlist() {
            // The progress dialog is shown before the request; itemId is passed as null and the
            // wish-list item id identifies the entry to remove.
            DialogUtils.showProgressDialog(mActivity,
                    mActivity.getString(R.string.processing));
            ((WishListFragment) mFragment).getPresenter().removeWishListItem(
                    getLayoutPosition(), null, mList.get(getLayoutPosition()).getWishListItemId());
        }

        @OnClick(R.id.wishlistLayout)
        void clickOnRootLayout() {
            // Here the type must equal "bundle" exactly; bundles get a warning dialog instead of
            // the detail screen.
            if (!mList.get(getLayoutPosition()).getProductDetail().getType().equals("bundle"))
                ((WishListFragment) mFragment).startProductDetail(getLayoutPosition());
            else
                DialogUtils.showSimpleDialog(mActivity, mActivity
                        .getString(R.string.alert), mActivity
                        .getString(R.string.bundle_product_detail_message), "warning");
        }

    }

}
