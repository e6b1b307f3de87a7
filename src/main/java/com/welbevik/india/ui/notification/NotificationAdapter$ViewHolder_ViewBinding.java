/*
 * Binds a notification row's views into its view holder and wires two click handlers, then undoes
 * all of it on unbind. The constructor looks up each view by id in the row, checks its type and
 * stores it in the holder's fields. The content area forwards clicks to the holder's open handler,
 * and the delete icon forwards clicks to its delete handler. It keeps the two clicked views so
 * unbind can remove their listeners. Unbind works only once, because it clears the holder
 * reference first.
 */
package com.welbevik.india.ui.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.welbevik.india.R;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NotificationAdapter.ViewHolder target;

    private View contentLayoutClickTarget;
    private View btnDeleteClickTarget;

    @UiThread
    public NotificationAdapter$ViewHolder_ViewBinding(final NotificationAdapter.ViewHolder target, View source) {
        // Kept so unbind can null the same holder's fields; null later marks the binding as
        // cleared.
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.row_notify_iv, "field 'imageView'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.row_notify_tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.row_notify_tv_message, "field 'tvMessage'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.row_notify_tv_date, "field 'tvDate'", TextView.class);

        // Looked up once and used both as the holder's field and as the click source; a required
        // lookup fails with an exception naming the field when the id is missing from the row.
        View viewSource = Utils.findRequiredView(source, R.id.notification_content_layout, "field 'contentLayout' and method 'clickOnNotification'");
        target.contentLayout = Utils.castView(viewSource, R.id.notification_content_layout, "field 'contentLayout'", RelativeLayout.class);
        contentLayoutClickTarget = viewSource;
        // The debouncing listener drops clicks that follow too quickly on the first one, so a
        // double tap does not open or delete twice.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickOnNotification();
            }
        });

        View btnDeleteSource = Utils.findRequiredView(source, R.id.notification_swipe_delete, "field 'btnDelete' and method 'deleteNotification'");
        target.btnDelete = Utils.castView(btnDeleteSource, R.id.notification_swipe_delete, "field 'btnDelete'", ImageView.class);
        btnDeleteClickTarget = btnDeleteSource;
        btnDeleteSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.deleteNotification();
            }
        });

        target.swipeLayout =  Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeLayout'", SwipeLayout.class);
        target.deleteSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_delete_card_layout, "field 'deleteSwipe'", CardView.class);
        target.contentSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_content_layout, "field 'contentSwipe'", CardView.class);
        target.swipeDeleteLayout = Utils.findRequiredViewAsType(source, R.id.swipeDeleteLayout, "field 'swipeDeleteLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NotificationAdapter.ViewHolder target = this.target;
        // A second call fails here instead of touching the fields of a holder that may already be
        // rebound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.tvTitle = null;
        target.tvMessage = null;
        target.tvDate = null;
        target.contentLayout = null;
        target.btnDelete = null;
        target.swipeLayout = null;
        target.deleteSwipe = null;
        target.contentSwipe = null;
        target.swipeDeleteLayout = null;

        // Removing the listeners drops the anonymous classes that capture the holder, so the views
        // no longer reach it.
        contentLayoutClickTarget.setOnClickListener(null);
        contentLayoutClickTarget = null;
        btnDeleteClickTarget.setOnClickListener(null);
        btnDeleteClickTarget = null;
    }
}
