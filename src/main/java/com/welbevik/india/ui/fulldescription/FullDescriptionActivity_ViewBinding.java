/*
 * Binds FullDescriptionActivity's title text, WebView and close icon, and sends taps on the close
 * icon to its close method. unbind clears the three fields, detaches the listener and forgets the
 * activity. It can run only once.
 */
package com.welbevik.india.ui.fulldescription;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class FullDescriptionActivity_ViewBinding implements Unbinder {
    private FullDescriptionActivity target;

    /**
     * Kept only so that unbind can remove the close icon's click listener.
     */
    private View viewFullDescriptionIvClose;

    public FullDescriptionActivity_ViewBinding(final FullDescriptionActivity target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.full_description_tv_name, "field 'tvName'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.full_description_web_view, "field 'webView'", WebView.class);
        // The close icon is found once as a View and cast into ivClose. The same instance is
        // stored and given the listener, so the field, the listener and unbind all refer to one
        // view.
        view = Utils.findRequiredView(source, R.id.full_description_iv_close, "field 'ivClose' and method 'close'");
        target.ivClose = Utils.castView(view, R.id.full_description_iv_close, "field 'ivClose'", ImageView.class);
        viewFullDescriptionIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        FullDescriptionActivity target = this.target;
        // target is nulled by the first unbind, so a repeated call throws an IllegalStateException
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.webView = null;
        target.ivClose = null;

        // Removing the listener releases the anonymous listener, which holds the activity through
        // its captured target.
        viewFullDescriptionIvClose.setOnClickListener(null);
        viewFullDescriptionIvClose = null;
    }
}
