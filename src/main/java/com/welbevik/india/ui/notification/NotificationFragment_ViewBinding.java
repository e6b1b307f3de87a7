/*
 * Binds the notification fragment's views from an inflated layout into its fields and connects the
 * back view and the clear-all view to the fragment's goBack and clearAllNotification methods. The
 * constructor does every lookup at once. It throws if a required view is missing or has the wrong
 * type. It keeps the two clicked views so unbind can later detach their listeners. unbind clears
 * every bound field so the fragment stops holding views, and it may run only once.
 */
package com.welbevik.india.ui.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;
import com.welbevik.india.customviews.NoDataFoundView;

public class NotificationFragment_ViewBinding implements Unbinder {
    private NotificationFragment target;

    /**
     * Kept only so unbind can remove the back view's click listener. The same view is also stored
     * in the fragment's btnBack field.
     */
    private View view7f08019c;
    private View view7f08019d;

    public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_notification_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoDataFoundView = Utils.findRequiredViewAsType(source, R.id.activity_notification_btn_no_data_found, "field 'mNoDataFoundView'", NoDataFoundView.class);
        view = Utils.findRequiredView(source, R.id.fragment_notification_btn_back, "field 'btnBack' and method 'goBack'");
        // The view is fetched once and then cast because it is needed twice: as a typed field and
        // as a click source.
        target.btnBack = Utils.castView(view, R.id.fragment_notification_btn_back, "field 'btnBack'", ImageView.class);
        view7f08019c = view;
        // The debouncing listener passes repeated quick taps to goBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.activity_notification_root, "field 'rootLayout'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_notification_btn_clear_all, "field 'clearAllLayout' and method 'clearAllNotification'");
        target.clearAllLayout = Utils.castView(view, R.id.fragment_notification_btn_clear_all, "field 'clearAllLayout'", LinearLayout.class);
        view7f08019d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearAllNotification();
            }
        });
    }

    @Override
    public void unbind() {
        NotificationFragment target = this.target;
        // A second call fails here, before it can reach the listener views that the first call
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mNoDataFoundView = null;
        target.btnBack = null;
        target.rootLayout = null;
        target.tvTitle = null;
        target.clearAllLayout = null;

        // Each anonymous listener captures the fragment, so clearing it stops the view from
        // keeping the fragment reachable.
        view7f08019c.setOnClickListener(null);
        view7f08019c = null;
        view7f08019d.setOnClickListener(null);
        view7f08019d = null;
    }
}
