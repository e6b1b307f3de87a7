/*
 * Feeds a list of notifications into swipeable rows and handles taps and deletes on them. Each row
 * shows the image, title, message and date, on a white background when read and gray when unread,
 * and the base class's swipe item manager tracks which rows are open. A tap on the row content
 * reports the position to a listener set by the fragment. A tap on the delete icon animates the
 * row away, asks the server to delete the item and removes it from the list on success. The list
 * object is the one the fragment passes in, so removals here also change the fragment's list.
 */
package com.welbevik.india.ui.notification;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelNotification;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    private Activity mActivity;
    private OnNotificationClickListener mClickListener;
    /**
     * Same list instance the owner holds; reads and removals here and in the owner act on one
     * list.
     */
    private ArrayList<ModelNotification> arrayList;
    /**
     * Told to show its empty layout when the last item is deleted, but only when it is a
     * NotificationFragment.
     */
    private Fragment fragment;
    /**
     * Milliseconds, used for both row animations and for the delay before the list is redrawn
     * after a delete.
     */
    private static final int ANIMATION_DURATION = 300;

    NotificationAdapter(Activity activity, ArrayList<ModelNotification> alNotification, Fragment fragment) {
        this.mActivity = activity;
        this.arrayList = alNotification;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.default_image);
        requestOptions.error(R.drawable.default_image);

        final ViewHolder holder = (ViewHolder) viewHolder;

        ModelNotification modelNotification = arrayList.get(position);

        // thumbnail(0.1f) shows a tenth-size version first; the default image stands in while
        // loading and when the load fails.
        Glide.with(mActivity)
                .setDefaultRequestOptions(requestOptions)
                .load(modelNotification.getImageUrl())
                .thumbnail(0.1f)
                .into(holder.imageView);

        holder.tvTitle.setText(modelNotification.getTitle());
        holder.tvMessage.setText(modelNotification.getMessage());
        holder.tvDate.setText(modelNotification.getArrivalDate());
        // The delete button carries the notification id as its tag.
        holder.btnDelete.setTag(modelNotification.getId());

        if (modelNotification.isRead()) {
            holder.contentSwipe.setBackgroundColor(Color.WHITE);
        } else {
            holder.contentSwipe.setBackgroundColor(mActivity.getResources().getColor(R.color.gray_bg));
        }

        // Lets the swipe manager restore this position's open or closed state, since a recycled
        // row may have been left open by another item.
        mItemManger.bindView(holder.itemView, position);
    }

    void setOnNotificationClick(final OnNotificationClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface OnNotificationClickListener {
        void onNotificationClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.row_notify_iv)
        ImageView imageView;

        @BindView(R.id.row_notify_tv_title)
        TextView tvTitle;

        @BindView(R.id.row_notify_tv_message)
        TextView tvMessage;

        @BindView(R.id.row_notify_tv_date)
        TextView tvDate;

        @BindView(R.id.notification_content_layout)
        RelativeLayout contentLayout;

        @BindView(R.id.notification_swipe_delete)
        ImageView btnDelete;

        @BindView(R.id.swipe)
        SwipeLayout swipeLayout;

        @BindView(R.id.swipe_delete_card_layout)
        CardView deleteSwipe;

        @BindView(R.id.swipe_content_layout)
        CardView contentSwipe;

        @BindView(R.id.swipeDeleteLayout)
        LinearLayout swipeDeleteLayout;

        ViewHolder(View view){

            super(view);
            // Must run before the theme calls below, which use the bound fields.
            ButterKnife.bind(this,view);
            ThemeUtils.setTextColor(tvTitle);
            ThemeUtils.setPrimaryLayoutDrawable(swipeDeleteLayout);
        }

        @OnClick(R.id.notification_content_layout)
        void clickOnNotification(){

            if (mClickListener != null) {

                mClickListener.onNotificationClick(itemView, getLayoutPosition());
            }
            // Any swiped-open row is closed after the tap, whether or not a listener is set.
            mItemManger.closeAllItems();
        }

        @OnClick(R.id.notification_swipe_delete)
        void deleteNotification(){

            // The progress dialog is hidden in both onSuccess and onFailure.
            DialogUtils.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.loading));

            // Both cards animate at once, each over ANIMATION_DURATION: the delete card slides up
            // and the content card slides left.
            deleteCardTransitionStart(deleteSwipe);
            contentCardTransitionStart(contentSwipe);

            // Runs as the animations end and before the server replies, so the list is redrawn
            // whatever the outcome; this row's swipe layout is first dropped from the manager's
            // shown set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mItemManger.removeShownLayouts(swipeLayout);
                    mItemManger.closeAllItems();
                    notifyDataSetChanged();
                }
            }, ANIMATION_DURATION);

            // The item to delete is read by the holder's current layout position when the request
            // is sent; the same item is removed on success.
            final ModelNotification itemToDelete = arrayList.get(getLayoutPosition());
            new VolleyRestCall(mActivity).deleteNotification(false, itemToDelete, new VolleyCallback() {
                @Override
                public void onSuccess(String result) {

                    DialogUtils.hideProgressDialog();
                    Object responseObject = new VolleyResponseParser(mActivity).parseSuccessStatusResponse(result);

                    if (responseObject instanceof ModelStatus) {

                        ModelStatus modelStatus = (ModelStatus) responseObject;

                        // A false status only shows the server message; the list is kept.
                        if (modelStatus.isStatus()){

                            Utils.showToast(mActivity, modelStatus.getMessage());
                            // Removal uses the item sent to the server, not the holder's layout
                            // position at response time.
                            arrayList.remove(itemToDelete);

                            // Only the delete that empties the list shows the fragment's empty
                            // layout.
                            if (arrayList.isEmpty() && fragment instanceof NotificationFragment) {

                                ((NotificationFragment) fragment).showNoDataLayout();
                            }
                            notifyDataSetChanged();
                        }
                        else {

                            Utils.showToast(mActivity, modelStatus.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(VolleyError volleyError) {

                    // The error helper shows the message; the list and the row animation are left
                    // as they are.
                    DialogUtils.hideProgressDialog();
                    VolleyErrorHelper.getMessage(mActivity, volleyError);
                }
            });
        }

    }

    // Slides the content card out to the left by the screen width
    private void contentCardTransitionStart(CardView cardView) {
        int width = Utils.getScreenWidth(mActivity);
        // Goes from 0 to minus the screen width in pixels; for example, a 1080-pixel-wide screen
        // moves the card from 0 to -1080 over 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, width * -1, 0, 0);
        translateAnimation.setDuration(ANIMATION_DURATION);
        cardView.startAnimation(translateAnimation);
    }

    // Slides the delete card up by its own height
    private void deleteCardTransitionStart(CardView cardView) {
        int height = cardView.getHeight();
        // The distance is the card's measured height; for example, a card 200 px tall slides from
        // 0 to -200, drawn shifted while its layout stays in place.
        TranslateAnimation translateAnimation2 = new TranslateAnimation(0, 0, 0, -height);
        translateAnimation2.setDuration(ANIMATION_DURATION);
        cardView.startAnimation(translateAnimation2);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Returns the same id for every position; the swipe manager finds each row's SwipeLayout
        // by it.
        return R.id.swipe;
    }
}
