/*
 * Compound "view more" control: each constructor inflates a layout with a label and a button into
 * this RelativeLayout and keeps references to both. The button's background is themed once, during
 * init, through ThemeUtils. Callers set the label text and attach click handling through the
 * exposed button.
 */
package com.welbevik.india.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbevik.india.R;
import com.welbevik.india.utility.ThemeUtils;

/**
 * Custom view more button.
 */
public class ViewMoreButton extends RelativeLayout {

    private Context mContext;

    private TextView mBtnLbl;
    private Button mButton;
    private View mRootView;

    public ViewMoreButton(Context context) {
        super(context);
        init(context);
    }

    public ViewMoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewMoreButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext) {
        this.mContext = mContext;
        LayoutInflater layoutInflater = LayoutInflater.from(this.mContext);
        // Inflating with attach set to true adds the layout as a child of this view, which the
        // findViewById lookups below depend on.
        mRootView = layoutInflater.inflate(R.layout.custom_view_more, this, true);

        mBtnLbl = (TextView) findViewById(R.id.custom_view_more_lbl);
        mButton = (Button) findViewById(R.id.custom_view_more_button);

        ThemeUtils.setPrimaryLayoutDrawable(mButton);
    }

    public void setButtonLabel(String lbl) {
        if (mBtnLbl != null) {
            mBtnLbl.setText(lbl);
        }
    }

    /**
     * The getters hand out the child views themselves, so callers can restyle them or set
     * listeners directly.
     */
    public TextView getLabel() {
        return mBtnLbl;
    }

    public Button getButton() {
        return mButton;
    }
}
