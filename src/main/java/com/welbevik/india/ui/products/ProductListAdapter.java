/*
 * Shows a product list in a RecyclerView, where a null entry in the shared list stands for a
 * loading footer and every other entry is bound to a product row. Row layout is chosen when a
 * holder is created, from the grid flag of the fragment found in the container when the adapter
 * was built. Binding then fills name, prices, discount, stock, rating, wishlist and BYI state from
 * the product model. Row buttons act on the product at the holder's layout position: wishlist and
 * add-to-cart go through the products presenter, while BYI and login open other activities for a
 * result. The list is the caller's instance, so changes to it need the matching adapter notify
 * call.
 */
package com.welbevik.india.ui.products;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.ui.productdesign.ProductDesignActivity;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.AnimUtils;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.GVs;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.utility.Utils;

import java.util.ArrayList;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Optional; row taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    /**
     * Same list the caller passed in, not a copy; null entries mark the footer position.
     */
    private ArrayList<ModelProducts> arrayList;
    private LayoutInflater mInflater;
    private Activity mActivity;
    static final int LIST_ITEM_VIEW = 0;
    static final int FOOTER_VIEW = 1;
    private UserPreferences mPreferences;
    /**
     * Read at construction and refreshed on every row bind, so the wishlist click uses the login
     * state of the most recent bind.
     */
    private boolean isLoggedIn;
    /**
     * Looked up once in the constructor, so a fragment placed in the container later is not seen
     * here; a container without a ProductsFragment gets the list layout.
     */
    private Fragment fragment;

    ProductListAdapter(AppCompatActivity activity, ArrayList<ModelProducts> mArrayList) {
        mActivity = activity;
        arrayList = mArrayList;
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPreferences = new UserPreferences(activity);
        isLoggedIn = mPreferences.isLoggedIn();
        fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View view;

        // Footer holders use one layout regardless of grid mode.
        if (viewType == FOOTER_VIEW) {
            view = mInflater.inflate(R.layout.recycler_grid_loading, parent, false);

            vh = new FooterHolder(view);
        } else {
            // The grid flag is read when the holder is created, so holders built before a mode
            // switch keep their old layout until new ones are created.
            if (fragment instanceof ProductsFragment) {
                boolean gridView = ((ProductsFragment) fragment).isGridView;
                if (gridView) {
                    view = mInflater.inflate(R.layout.grid_item_product_list_gridview, parent, false);
                } else {
                    view = mInflater.inflate(R.layout.product_list_item_recycler, parent, false);
                }
            } else {
                view = mInflater.inflate(R.layout.product_list_item_recycler, parent, false);
            }

            vh = new ViewHolder(view);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        if (vh instanceof FooterHolder) {
            Log.v("Grid Recycler", "Footer added");
        } else {
            // Refreshed here so a login that happened since construction takes effect for this
            // row's wishlist button.
            isLoggedIn = mPreferences.isLoggedIn();
            ViewHolder holder = (ViewHolder) vh;
            ModelProducts data = arrayList.get(position);

            float width = GVs.width;

            // In grid mode the image becomes a square sized from the stored width, e.g. a width of
            // 1080 gives 1080 / 2.5 = 432 pixels per side; a width of 0 leaves the layout's own
            // size.
            if (fragment instanceof ProductsFragment && ((ProductsFragment) fragment).isGridView && width > 0) {
                holder.imgProductIcon.getLayoutParams().width = (int) ((double) width / 2.5);
                holder.imgProductIcon.getLayoutParams().height = (int) ((double) width / 2.5);
            }

            // Configurable products get the "as low as" label and grouped ones "starting at",
            // compared without regard to case; all other types hide the label.
            if (data.getType().equalsIgnoreCase("configurable") || data.getType().equalsIgnoreCase("grouped")) {
                holder.configureTextLabel.setVisibility(View.VISIBLE);
                if (data.getType().equalsIgnoreCase("configurable")) {
                    holder.configureTextLabel.setText(mActivity.getString(R.string.as_low_as));
                } else {
                    holder.configureTextLabel.setText(mActivity.getString(R.string.starting_at));
                }
            } else {
                holder.configureTextLabel.setVisibility(View.GONE);
            }

            Glide.with(mActivity)
                    .setDefaultRequestOptions(Utils.getRequestOptions())
                    .load(data.getImage())
                    .thumbnail(0.1f)
                    .into(holder.imgProductIcon);

            float rating = 0;
            // Layer 0 of the rating bar is the empty-star background and layers 1 and 2 are the
            // partial and filled stars, so filled stars take the theme colour and empty ones light
            // grey; Color.parseColor throws if the stored theme colour is not a valid colour
            // string.
            LayerDrawable stars = (LayerDrawable) holder.rbProductRating.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(Color.parseColor(mPreferences.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(1).setColorFilter(Color.parseColor(mPreferences.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);

            holder.tvProductName.setText(data.getName());

            ThemeUtils.setBackgroundColor(holder.reviewLayout, 0);

            // The average is on a 0 to 100 scale and divided by 20 to give stars, so "80" becomes
            // 4.0; empty, "null" and "0" show 0.0, and a value that fails to parse leaves the bar
            // at 0.
            if (data.getAvgRating() != null && !data.getAvgRating().isEmpty() && !data.getAvgRating().equals("null")
                    && !data.getAvgRating().equals("0")) {
                try {
                    rating = (float) (Float.valueOf(data.getAvgRating()) / 20.0);
                    holder.tvProductRating.setText(String.valueOf(rating));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                holder.tvProductRating.setText(String.valueOf(0f));
            }

            // A review count that is empty or the text "null" shows as "(0)"; otherwise the raw
            // count is wrapped in brackets, e.g. "12" becomes "(12)".
            if (!data.getReviewCount().isEmpty() && !data.getReviewCount().equals("null")) {
                holder.tvReviewCount.setText("(" + data.getReviewCount() + ")");
            } else {
                holder.tvReviewCount.setText("(0)");
            }

            holder.rbProductRating.setRating(rating);

            ThemeUtils.setImageDrawableColor(holder.btnAddToCart, 0);

            // Only an in-stock value of exactly "1" shows the cart button; INVISIBLE rather than
            // GONE keeps the row's layout in place when the stock-out label swaps in.
            if (!data.getInStock().isEmpty() && data.getInStock().equals("1")) {
                holder.btnAddToCart.setVisibility(View.VISIBLE);
                holder.tvStockOut.setVisibility(View.INVISIBLE);
            } else {
                holder.btnAddToCart.setVisibility(View.INVISIBLE);
                holder.tvStockOut.setVisibility(View.VISIBLE);
            }

            // Any discount other than "0" shows the special price as final and the original price
            // struck through beside it, with the offer text built from the discount; no discount
            // shows the plain price as final and hides the offer views.
            if (!data.getDiscount().equals("0")) {
                holder.tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.primaryTxtColor));
                holder.tvFinalPrice.setText(data.getSpecialPrice());
                holder.tvPrice.setText(data.getPrice());
                holder.tvPrice.setVisibility(View.VISIBLE);

                String offerPercantage = Utils.setupPriceWithDiscount(mActivity, data.getDiscount());

                holder.tvOfferPercentage.setText(offerPercantage);

                holder.offerPriceLayout.setVisibility(View.VISIBLE);
                holder.tvOfferPercentage.setVisibility(View.VISIBLE);
            } else {
                holder.offerPriceLayout.setVisibility(View.INVISIBLE);
                holder.tvOfferPercentage.setVisibility(View.INVISIBLE);

                holder.tvFinalPrice.setText(data.getPrice());
            }

            // While a wishlist request is in flight the button animates toward the opposite state;
            // once done it shows the static drawable for the current state.
            if (data.isProcessing()) {
                if (data.isWishListed()) {
                    AnimUtils.animUnWishlist(holder.btnAddToWishlist);
                } else {
                    AnimUtils.animWishlist(holder.btnAddToWishlist);
                }
            } else {
                if (data.isWishListed()) {
                    ThemeUtils.setWishListDrawableColor(holder.btnAddToWishlist, R.drawable.ic_vector_wishlist);
                } else {
                    ThemeUtils.setWishListDrawableColor(holder.btnAddToWishlist, R.drawable.ic_vector_unwishlist);
                }
            }

            ThemeUtils.setImageDrawableColor(holder.btnBYI, 0);
            // The BYI button shows only when the product has a non-empty BYI URL, matching the
            // check in clickBtnByi.
            holder.btnBYI.setVisibility(data.getByiUrl().isEmpty() ? View.INVISIBLE : View.VISIBLE);

        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * A null entry anywhere in the list becomes a footer; appending null shows the loading spinner
     * at the end.
     */
    @Override
    public int getItemViewType(int position) {
        return (arrayList.get(position) == null) ? FOOTER_VIEW : LIST_ITEM_VIEW;
    }

    /**
     * Holder for the loading row; its spinner is tinted with the theme colour each time one is
     * created.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_progress_bar)
        ProgressBar progressBar;

        FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Reads the theme colour from a new preferences object rather than the adapter's.
            progressBar.getIndeterminateDrawable().setColorFilter(
                    Color.parseColor(new UserPreferences(mActivity).getThemeColor()),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Holder for one product row; ButterKnife.bind in the constructor fills the fields and
     * attaches the three click methods to their buttons.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_list_icon)
        ImageView imgProductIcon;
        @BindView(R.id.product_list_item_product_not_wish_listed)
        ImageView btnAddToWishlist;
        @BindView(R.id.product_list_item_btn_byi)
        ImageView btnBYI;
        @BindView(R.id.product_list_btn_add_to_cart)
        ImageView btnAddToCart;
        @BindView(R.id.product_list_item_title)
        TextView tvProductName;
        @BindView(R.id.product_list_item_price)
        TextView tvPrice;
        @BindView(R.id.product_list_item_final_price)
        TextView tvFinalPrice;
        @BindView(R.id.product_list_tv_review_count)
        TextView tvReviewCount;
        @BindView(R.id.product_list_tv_stock_out)
        TextView tvStockOut;
        @BindView(R.id.offer_percentage_tv)
        TextView tvOfferPercentage;
        @BindView(R.id.product_as_low_as_text)
        TextView configureTextLabel;
        @BindView(R.id.product_list_item_product_rating)
        RatingBar rbProductRating;
        @BindView(R.id.offer_price_layout)
        LinearLayout offerPriceLayout;
        @BindView(R.id.product_list_review_layout)
        LinearLayout reviewLayout;
        @BindView(R.id.product_list_tv_rating)
        TextView tvProductRating;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ThemeUtils.setSecondaryTextColor(tvOfferPercentage);
            ThemeUtils.setTextColor(tvPrice);
            ThemeUtils.setTextColor(tvFinalPrice);

            // The whole row forwards taps, with the holder's current layout position, to the
            // listener if one is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(v, getLayoutPosition());
                }
            });
        }

        /**
         * When logged in, marks the product as processing, starts the animation and asks the
         * presenter to change the wishlist. It passes "0" and no item id when the product is not
         * yet wish-listed, or "1" with its wishlist item id when it is. When logged out, it shows
         * a snackbar whose login action opens the login screen.
         */
        @OnClick(R.id.product_list_item_product_not_wish_listed)
        void addTowishlistItem() {
            final ModelProducts data = arrayList.get(getLayoutPosition());
            if (isLoggedIn) {
                String productID = arrayList.get(getLayoutPosition()).getId();
                data.setProcessing(true);

                if (!arrayList.get(getLayoutPosition()).isWishListed()) {
                    AnimUtils.animWishlist(btnAddToWishlist);
                    ((ProductsContract.ProductsPresenter) ((ProductsFragment) fragment).getPresenter()).updateWishList(productID, "0", null, false, arrayList);
                } else {
                    AnimUtils.animUnWishlist(btnAddToWishlist);
                    String id = arrayList.get(getLayoutPosition()).getWishListItemId();
                    ((ProductsContract.ProductsPresenter) ((ProductsFragment) fragment).getPresenter()).updateWishList(productID, "1", id, false, arrayList);
                }
            } else {
                Snackbar snackbar = Snackbar.make(itemView, mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();

                // The action label is coloured by wrapping it in an HTML font tag with the theme
                // colour.
                String actionTxt = "<font color='" + mPreferences.getThemeColor() + "'>"
                        + mActivity.getString(R.string.login_text) + "</font>";

                TextView mainTextView = layout.findViewById(R.id.snackbar_text);
                snackbar.setAction(Html.fromHtml(actionTxt), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent loginActivity = new Intent(mActivity,
                                LoginActivity.class);
                        loginActivity.putExtra("login_required", true);
                        loginActivity.putExtra("productId", data.getId());
                        // Started from the fragment with request code 99 so the result returns to
                        // the fragment, along with the product id of the tapped row.
                        fragment.startActivityForResult(loginActivity, 99);
                        ActivityUtils.activitySlideOutRightAnimation(mActivity);
                    }
                });

                snackbar.show();
            }
        }

        /**
         * Opens the design screen with the product's BYI URL; it is started from the activity with
         * request code 911, so that result goes to the activity, not the fragment.
         */
        @OnClick(R.id.product_list_item_btn_byi)
        void clickBtnByi() {
            ModelProducts data = arrayList.get(getLayoutPosition());
            if (!data.getByiUrl().isEmpty()) {
                Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                intent.putExtra("byi_url", data.getByiUrl());
                mActivity.startActivityForResult(intent, 911);
            }
        }

        /**
         * Simple and downloadable products without options are added straight to the cart with
         * their warranty values. Other non-bundle types open the product detail screen at this
         * position, and bundles only show a warning. These type checks are case-sensitive, unlike
         * the ones in onBindViewHolder.
         */
        @OnClick(R.id.product_list_btn_add_to_cart)
        void addToCartItem() {
            ModelProducts data = arrayList.get(getLayoutPosition());
            if ((data.getType().equals("simple") && !data.hasOptions()) || (data.getType().equals("downloadable") && !data.hasOptions())) {
                String productID = data.getId();
                ProductsFragment productsFragment = (ProductsFragment) fragment;
                productsFragment.getPresenter().addToShoppingCart(productID, data.getWarrantyPeriodKey(),
                        data.getWarrantyPeriod());
            } else if (!data.getType().equals("bundle")) {
                HomeActivity.loadProductDetail(mActivity, getLayoutPosition(), arrayList);
            } else {
                DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert), mActivity.getString(R.string.bundle_product_message), "warning");
            }
        }
    }


    /**
     * Receives taps on a whole row together with its layout position in the adapter.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
