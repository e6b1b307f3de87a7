/*
 * Inflates item_permission into this LinearLayout and fills its title and description from XML
 * attributes. Built without attributes, nothing is inflated and the view stays empty.
 */
package com.welbevik.india.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbevik.india.R;

public class PermissionView extends LinearLayout {

    private Context mContext;

    public PermissionView(Context context) {
        this(context, null);
    }

    public PermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Stored before initViews, which uses it to inflate and to read the attributes.
        this.mContext = context;

        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        if (null == attrs) {
            return;
        }

        LayoutInflater.from(mContext).inflate(R.layout.item_permission, this);

        TextView tvPermissionTitle = (TextView) findViewById(R.id.tv_permission_title);
        TextView tvPermissionDesc = (TextView) findViewById(R.id.tv_permission_desc);

        final TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.PermissionView);
        // Styleable index 1 is the title and index 0 the description; an unset attribute yields
        // null, which the TextView shows as empty text.
        String title = a.getString(1);
        String desc = a.getString(0);

        tvPermissionTitle.setText(title);
        tvPermissionDesc.setText(desc);

        a.recycle();
    }
}
