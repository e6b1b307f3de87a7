/*
 * Shows a paged list of orders in a RecyclerView. Each non-null entry becomes an order row with
 * its id, date, name, total, item count, first image and a four-step status timeline, while a null
 * entry becomes a loading footer. getItemViewType, onCreateViewHolder and onBindViewHolder agree
 * on view type 0 for footers and 1 for orders. The list is stored by reference from the caller,
 * and row clicks call back into the fragment with the row position or the order entity id.
 */
package com.welbevik.india.ui.orderlist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.vipulasri.timelineview.TimelineView;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelOrder;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.utility.Utils;

import java.util.ArrayList;
import java.util.Objects;

public class OrderListAdapter extends RecyclerView.Adapter {
    /**
     * Stored by reference, so changes the caller makes to this list are what the adapter reads;
     * null elements stand for the loading footer.
     */
    private ArrayList<ModelOrder.Order> orderAl;
    private Activity activity;
    private OrderListFragment orderListFragment;
    private LayoutInflater inflater;
    /**
     * Supplies the right-to-left flag that mirrors timeline line sides and the theme color for the
     * highlighted step title.
     */
    private final UserPreferences mPreference;

    /**
     * View type for footer rows; order rows use 1, as returned by getItemViewType.
     */
    private final int FOOTER_VIEW = 0;

    OrderListAdapter(ArrayList<ModelOrder.Order> orderAl, Activity activity, OrderListFragment orderListFragment) {
        this.orderAl = orderAl;
        this.activity = activity;
        this.orderListFragment = orderListFragment;
        // A single inflater is looked up here and reused for every row created.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPreference = new UserPreferences(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Footer rows get the loading spinner layout; any other type gets the order row layout.
        if (viewType == FOOTER_VIEW) {
            View v = inflater.inflate(R.layout.recycler_grid_loading, parent, false);
            vh = new FooterViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.row_my_orders, parent, false);
            vh = new OrderListViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are skipped, so the progress bar needs no binding; only order rows read
        // their entry from the list.
        if (holder instanceof OrderListViewHolder) {
            OrderListViewHolder viewHolder = (OrderListViewHolder) holder;
            ModelOrder.Order order = orderAl.get(position);
            // The increment id is shown with a leading '#', e.g. 100000123 becomes #100000123.
            viewHolder.orderId.setText("#" + order.getIncrementId());
            viewHolder.orderDate.setText(order.getOrderDate());
            viewHolder.orderName.setText(order.getOrderName());
            viewHolder.grandTotal.setText(order.getGrandTotal());
            // The localized label and the quantity are joined by a single space.
            viewHolder.orderQty.setText(activity.getString(R.string.no_of_items) + " " + order.getQty());
            // The track button appears only for a non-empty tracking URL; trachOrder repeats the
            // same check on click.
            if (!order.getTrackingUrl().isEmpty()) {
                viewHolder.btnTrackOrder.setVisibility(View.VISIBLE);
            } else {
                viewHolder.btnTrackOrder.setVisibility(View.GONE);
            }
            // With no images the bundled default picture is loaded, otherwise only the first image
            // is used; thumbnail(0.1f) shows a tenth-size version while the full image loads.
            if (order.getImages().length == 0) {
                Glide.with(activity).setDefaultRequestOptions(Utils.getRequestOptions()).load(R.drawable.default_image).thumbnail(0.1f).into(viewHolder.productImage);
            } else {
                Glide.with(activity).setDefaultRequestOptions(Utils.getRequestOptions()).load(order.getImages()[0]).thumbnail(0.1f).into(viewHolder.productImage);
            }
            // The timeline is rebuilt on every bind because the holder may be recycled from
            // another order.
            setOrderStatus(viewHolder.containerOrderStatus, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading footer position; every other entry is an order row.
        if (orderAl.get(position) == null)
            return FOOTER_VIEW;
        else
            return 1;
    }

    @Override
    public int getItemCount() {
        // Footer placeholders count too, since they are entries of the same list.
        return orderAl.size();
    }

    /**
     * Holds only the spinner; it has no click handling and is never bound to data.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_progress_bar)
        ProgressBar loadingProgress;

        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class OrderListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_my_order_tv_order_id)
        TextView orderId;

        @BindView(R.id.row_my_order_tv_order_date)
        TextView orderDate;

        @BindView(R.id.row_my_order_tv_product_name)
        TextView orderName;

        @BindView(R.id.grand_total)
        TextView grandTotal;

        @BindView(R.id.row_my_order_tv_delivery_date)
        TextView orderQty;

        @BindView(R.id.tvReview)
        TextView tvReview;

        @BindView(R.id.row_my_order_btn_track_order)
        LinearLayout btnTrackOrder;

        @BindView(R.id.row_my_order_container_order_status)
        LinearLayout containerOrderStatus;

        @BindView(R.id.row_my_order_img_product_image)
        ImageView productImage;

        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        /**
         * The theme helpers recolor the id, the secondary texts and the track button background
         * once per holder, not on every bind.
         */
        OrderListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            ThemeUtils.setTextColor(orderId);
            ThemeUtils.setSecondaryLayoutDrawable(btnTrackOrder);
            ThemeUtils.setSecondaryTextColor(tvReview);
            ThemeUtils.setSecondaryTextColor(orderQty);
        }

        /**
         * Looks the order up by current layout position, so it acts on whatever order the row
         * shows now; an empty URL shows an alert instead of tracking.
         */
        @OnClick(R.id.row_my_order_btn_track_order)
        void trachOrder() {
            if (!orderAl.get(getLayoutPosition()).getTrackingUrl().isEmpty()) {
                orderListFragment.trackOrder(getLayoutPosition());
            } else {
                DialogUtils.showErrorDialog(activity, activity.getString(R.string.alert), activity.getString(R.string.tracking_not_available));
            }
        }

        @OnClick(R.id.rootLayout)
        void goToOrderDetailPage() {
            // Passes the entity id rather than the position, so the detail page is chosen by the
            // order's identity.
            ModelOrder.Order order = orderAl.get(getLayoutPosition());
            orderListFragment.viewOrderDetailPage(order.getEntityId());
        }

    }

    /**
     * Builds the status area for the order at position. Canceled-type statuses get one banner,
     * closed gets that banner retitled, and any other status gets four timeline steps styled by
     * how far the order has progressed.
     */
    private void setOrderStatus(LinearLayout containerOrderStatus, int position) {
        // Removes views left from a previous bind of a recycled holder; without this the steps
        // would stack up.
        containerOrderStatus.removeAllViews();
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ModelOrder.Order order;
        order = orderAl.get(position);
        View view;
        // Green marks reached line segments, and gray_light marks those not yet reached.
        int color = ContextCompat.getColor(activity, R.color.green);
        Drawable active_marker = ContextCompat.getDrawable(activity, R.drawable.order_processing);
        Drawable incomplete_marker = ContextCompat.getDrawable(activity, R.drawable.checkout_indicator_circle_incomplete);

        // Any status containing 'canceled' qualifies, not just an exact match; returning here
        // skips the timeline entirely.
        if (order.getStatus().contains("canceled") || order.getStatus().equals("paypal_reversed")) {
            view = Objects.requireNonNull(mInflater).inflate(R.layout.order_status_canceld, containerOrderStatus, false);
            containerOrderStatus.addView(view);
            return;
        } else if (order.getStatus().equals("closed")) {
            // The closed case reuses the canceled banner layout but replaces its text with the
            // order's own status, passed through Functions.capitalizeInitial.
            view = Objects.requireNonNull(mInflater).inflate(R.layout.order_status_canceld, containerOrderStatus, false);
            TextView tvOrderStatus = view.findViewById(R.id.tv_order_status);
            tvOrderStatus.setText(Functions.capitalizeInitial(order.getStatus()));
            containerOrderStatus.addView(view);
            return;
        }

        // The second argument of setStartLineColor/setEndLineColor is the timeline line view type.
        for (int i = 0; i < 4; i++) {
            // Each step shows the status string at index i, and the equal weight of 1 makes the
            // four steps share the row width evenly.
            view = Objects.requireNonNull(mInflater).inflate(R.layout.order_timeline_layout, containerOrderStatus, false);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            view.setLayoutParams(params);
            TimelineView timeline = view.findViewById(R.id.time_marker);
            TextView tvTitle = view.findViewById(R.id.timeline_detail_tv);
            tvTitle.setText(status[i]);

            // Base styling before the status branches: the first step gets the completed marker
            // and a green line on its outer side, mirrored for RTL. The branches below may
            // override that marker or those lines.
            if (status[i] == R.string.status_5) {
                if (mPreference.isRtl()) {
                    timeline.setEndLineColor(color, 2);
                    timeline.setMarker(ContextCompat.getDrawable(activity, R.drawable.ic_status_completed));

                } else {
                    timeline.setStartLineColor(color, 1);
                    timeline.setMarker(ContextCompat.getDrawable(activity, R.drawable.ic_status_completed));
                }
            }

            // The last step always begins with a gray start line, in both RTL and LTR.
            if (status[i] == R.string.status_4) {
                if (mPreference.isRtl()) {
                    timeline.setStartLineColor(ContextCompat.getColor(activity, R.color.gray_light), 2);
                } else {
                    timeline.setStartLineColor(ContextCompat.getColor(activity, R.color.gray_light), 2);
                }
            }

            // Pending, payment_review and holded highlight only the first step with the active
            // marker and keep its lines gray. The other steps get the incomplete marker, so no
            // step looks done.
            if (order.getStatus().contains("pending") || order.getStatus().equals("payment_review") || order.getStatus().equals("holded")) {
                if (status[i] == R.string.status_5) {
                    setStatusTv(tvTitle);
                    timeline.setMarker(active_marker);
                    if (mPreference.isRtl()) {
                        timeline.setStartLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                        timeline.setEndLineColor(ContextCompat.getColor(activity, R.color.gray_light), 2);
                    } else {
                        timeline.setEndLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                        timeline.setStartLineColor(ContextCompat.getColor(activity, R.color.gray_light), 1);
                    }

                } else {
                    timeline.setMarker(incomplete_marker);
                }
                if (status[i] == R.string.status_2 || status[i] == R.string.status_3) {
                    timeline.setEndLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                    timeline.setStartLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                }
            } else if (order.getStatus().equals("processing")) {
                // Processing gives every step the active marker first, then resets the third and
                // fourth steps to incomplete. As a result the first two steps look reached, and
                // the highlighted second step has green only on the line coming from the first.
                timeline.setMarker(active_marker);
                if (status[i] == R.string.status_5) {
                    if (mPreference.isRtl()) {
                        timeline.setStartLineColor(color, 2);
                    } else {
                        timeline.setEndLineColor(color, 1);
                    }
                }
                if (status[i] == R.string.status_2) {
                    setStatusTv(tvTitle);

                    if (mPreference.isRtl()) {
                        timeline.setEndLineColor(color, 0);
                        timeline.setStartLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                    } else {
                        timeline.setStartLineColor(color, 0);
                        timeline.setEndLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                    }
                }

                if (status[i] == R.string.status_3) {
                    timeline.setEndLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                    timeline.setStartLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                    timeline.setMarker(incomplete_marker);
                }

                if (status[i] == R.string.status_4) {
                    timeline.setMarker(incomplete_marker);
                }

            } else if (order.getStatus().equals("shipped")) {
                // Shipped leaves the first three steps looking reached, with green lines up to the
                // highlighted third step and gray after it; only the fourth keeps the incomplete
                // marker.
                timeline.setMarker(active_marker);

                if (status[i] == R.string.status_5) {
                    if (mPreference.isRtl()) {
                        timeline.setStartLineColor(color, 2);
                    } else {
                        timeline.setEndLineColor(color, 1);
                    }
                }
                if (status[i] == R.string.status_2) {
                    timeline.setStartLineColor(color, 0);
                    timeline.setEndLineColor(color, 0);

                }

                if (status[i] == R.string.status_3) {
                    setStatusTv(tvTitle);
                    if (mPreference.isRtl()) {
                        timeline.setStartLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                        timeline.setEndLineColor(color, 0);
                    } else {
                        timeline.setEndLineColor(ContextCompat.getColor(activity, R.color.gray_light), 0);
                        timeline.setStartLineColor(color, 0);
                    }
                }

                if (status[i] == R.string.status_4)
                    timeline.setMarker(incomplete_marker);
            } else if (order.getStatus().equals("deliverd") || order.getStatus().equals("complete") || order.getStatus().equals("completed")) {
                // Delivered or complete leaves every step with the active marker and turns all
                // lines green, highlighting the final step.
                timeline.setMarker(active_marker);

                if (status[i] == R.string.status_5) {
                    if (mPreference.isRtl()) {
                        timeline.setStartLineColor(color, 2);
                    } else {
                        timeline.setEndLineColor(color, 1);
                    }
                }

                if (status[i] == R.string.status_2 || status[i] == R.string.status_3) {
                    timeline.setEndLineColor(color, 0);
                    timeline.setStartLineColor(color, 0);
                }
                if (status[i] == R.string.status_4) {
                    setStatusTv(tvTitle);

                    if (mPreference.isRtl()) {
                        timeline.setEndLineColor(color, 1);
                    } else {
                        timeline.setStartLineColor(color, 2);
                    }
                }

            }
            // A status that matches no branch keeps only the base styling set above; steps are
            // added in array order.
            containerOrderStatus.addView(view);
        }
    }

    private void setStatusTv(TextView tvTitle) {
        // Color.parseColor throws IllegalArgumentException if the stored theme color string is not
        // a recognized color format.
        tvTitle.setTextColor(Color.parseColor(mPreference.getThemeColor()));
        tvTitle.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Defines the step order of the timeline. It is initialized with the instance before the
     * constructor body runs, and its four entries match the loop bound in setOrderStatus.
     */
    private int[] status = new int[]{R.string.status_5, R.string.status_2, R.string.status_3, R.string.status_4};
}
