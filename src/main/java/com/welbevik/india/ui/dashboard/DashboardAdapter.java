/*
 * Shows products as grid cards, one card per entry in the list given to the constructor. Each card
 * has an image, a name, prices and an optional discount badge. onCreateViewHolder inflates a card,
 * and the holder's constructor binds its views and applies the theme text colour. onBindViewHolder
 * then resets and fills the card for one position. A tap on a card reads the same list at the
 * holder's layout position: bundle products get an alert, and all others are passed to
 * HomeActivity together with the whole list. The list is kept by reference, so changes made to it
 * elsewhere appear in later binds.
 */
package com.welbevik.india.ui.dashboard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.utility.Utils;

import java.util.ArrayList;

public class DashboardAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, read by position in getItemCount, onBindViewHolder and clickOnProduct.
     */
    private ArrayList<ModelProducts> productAl;
    private Activity mActivity;
    /**
     * When true, the final-price line is fixed at exactly two lines and drawn in light grey
     * instead of one line.
     */
    private boolean isRecent;
    private UserPreferences mPreferences;

    DashboardAdapter(ArrayList<ModelProducts> al, Activity activity, boolean mRecent) {
        this.productAl = al;
        this.mActivity = activity;
        this.isRecent = mRecent;
        // Read on every bind to choose the size of the second badge text for right-to-left
        // layouts.
        mPreferences = new UserPreferences(activity);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View grid_item = LayoutInflater.from(mActivity).inflate(R.layout.dashboard_grid_item, parent, false);
        return new DashBoardViewHolder(grid_item);
    }

    /**
     * Cards are recycled, so visibility and text size are set on every bind before the content is
     * filled in. Without this, a card reused from a discounted product would keep its badge.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DashBoardViewHolder gridViewHolder = (DashBoardViewHolder) holder;
        ModelProducts model = productAl.get(position);
        ThemeUtils.setImageDrawableColor(gridViewHolder.discountIv, 0);
        gridViewHolder.discountTv1.setVisibility(View.VISIBLE);
        gridViewHolder.priceTv.setVisibility(View.INVISIBLE);
        // Right-to-left layouts use 11sp for the badge's second text and all others use 12sp.
        if (mPreferences.isRtl()) {
            gridViewHolder.discountTv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        } else {
            gridViewHolder.discountTv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        if (isRecent) {
            gridViewHolder.specialPriceTv.setMaxLines(2);
            gridViewHolder.specialPriceTv.setMinLines(2);
            gridViewHolder.specialPriceTv.setTextColor(Color.parseColor("#dadada"));
        } else {
            gridViewHolder.specialPriceTv.setMaxLines(1);
            gridViewHolder.specialPriceTv.setMinLines(1);
        }
        gridViewHolder.offerLayout.setVisibility(View.VISIBLE);
        gridViewHolder.productNameTv.setText(model.getName());
        gridViewHolder.priceTv.setText(model.getPrice());

        Glide.with(mActivity)
                .setDefaultRequestOptions(Utils.getRequestOptions())
                .load(model.getImage())
                .thumbnail(0.1f)
                .into(gridViewHolder.productIv);

        /* offer condition check */
        String offerPercentage = model.getDiscount();
        // The string "0" stands for no discount. A discount of "15" becomes "15%", a newline and
        // then the per_off_string resource, and that text fills the badge. getDiscount must not
        // return null, because equals is called on it.
        String flag = "0";
        if (!offerPercentage.equals("0")) {
            offerPercentage = offerPercentage + "%" + "\n" + mActivity.getString(R.string.per_off_string);
            flag = offerPercentage;
        }

        // With a discount, the original price is shown struck through and the special price fills
        // the final-price slot. Without one, the badge is hidden, and the regular price moves into
        // the final-price slot.
        if (!flag.equals("0")) {
            gridViewHolder.offerLayout.setVisibility(View.VISIBLE);
            gridViewHolder.discountTv1.setVisibility(View.VISIBLE);
            gridViewHolder.discountTv2.setVisibility(View.VISIBLE);
            gridViewHolder.discountTv1.setText(flag);
            gridViewHolder.priceTv.setVisibility(View.VISIBLE);
            // setPaintFlags replaces every paint flag on the view with strike-through alone,
            // rather than adding it to the existing flags.
            gridViewHolder.priceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            gridViewHolder.priceTv.setText(model.getPrice());
            gridViewHolder.specialPriceTv.setText(model.getSpecialPrice());
        } else if (flag.equals("0")) {
            gridViewHolder.offerLayout.setVisibility(View.GONE);
            gridViewHolder.discountTv1.setVisibility(View.GONE);
            gridViewHolder.discountTv2.setVisibility(View.GONE);
            // INVISIBLE keeps the space of the original-price line, so cards with and without a
            // discount keep the same height.
            gridViewHolder.priceTv.setVisibility(View.INVISIBLE);
            gridViewHolder.specialPriceTv.setText(model.getPrice());
        }

    }

    @Override
    public int getItemCount() {
        return productAl.size();
    }

    /**
     * The class is not static, so the click handler can read the adapter's productAl and mActivity
     * directly.
     */
    class DashBoardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dashboard_fragment_grid_item_image)
        ImageView productIv;
        @BindView(R.id.dashboard_fragment_grid_item_name)
        TextView productNameTv;
        @BindView(R.id.dashboard_fragment_grid_item_price)
        TextView priceTv;
        @BindView(R.id.dashboard_fragment_grid_item_final_price)
        TextView specialPriceTv;
        @BindView(R.id.dashboard_grid_discount_image)
        ImageView discountIv;
        @BindView(R.id.corner_discount_tv)
        TextView discountTv1;
        @BindView(R.id.corner_discount_tv1)
        TextView discountTv2;

        @BindView(R.id.offerRootLayout)
        RelativeLayout offerLayout;

        @BindView(R.id.rootGridLayout)
        LinearLayout rootGridLayout;

        DashBoardViewHolder(View grid_item) {
            super(grid_item);
            // The views must be bound before the themed colour is applied, because specialPriceTv
            // is null until ButterKnife.bind has run.
            ButterKnife.bind(this, grid_item);
            ThemeUtils.setTextColor(specialPriceTv);
        }

        @OnClick({R.id.rootGridLayout})
        void clickOnProduct() {
            // getLayoutPosition gives the index this card currently shows, and it is used for both
            // the type check and the detail call. getType must not return null.
            if (productAl.get(getLayoutPosition()).getType().equals("bundle")) {
                DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert), mActivity.getString(R.string.bundle_product_detail_message), "error");
            } else {
                HomeActivity.loadProductDetail(mActivity, getLayoutPosition(), productAl);
            }
        }
    }
}
