/*
 * Empty-state panel with an image, a primary and a secondary message and a button, inflated from
 * not_found_view into this LinearLayout. The two-argument constructor reads image, message and
 * button label from XML and then inflates. onFinishInflate then looks up the children, hides the
 * secondary message, styles the button and applies whichever stored values are set.
 * setupNotFoundView overwrites all three later, and the getters hand out the children for further
 * changes.
 */
package com.welbevik.india.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbevik.india.R;
import com.welbevik.india.utility.ThemeUtils;

public class NoDataFoundView extends LinearLayout {

    private Context mContext;

    private ImageView mImageView;
    private TextView mPrimaryMsg, mSecondaryMsg, mBtnLbl;
    private LinearLayout mButton;
    /**
     * -1 marks that no image was read; onFinishInflate also skips 0, the id for no resource.
     */
    private int imgSrc=-1;
    /**
     * Empty defaults for the code-only constructor; when read from XML they become null for absent
     * attributes, which is why onFinishInflate checks both null and empty.
     */
    private String message="",btnLbl="";

    public NoDataFoundView(Context context) {
        super(context);
        init(context);
        // A view created in code is never finished by an XML inflater, so onFinishInflate is
        // called here to bind the child fields; without it they stay null.
        onFinishInflate();
    }

    public NoDataFoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributesArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NoDataFoundView, 0, 0);
        try {
            // Styleable index 1 is the image (default ic_vector_no_product), index 2 the primary
            // message and index 0 the button label.
            this.imgSrc = attributesArray.getResourceId(1, R.drawable.ic_vector_no_product);
            this.message = attributesArray.getString(2);
            this.btnLbl = attributesArray.getString(0);
        } finally {
            attributesArray.recycle();
        }
        init(context);

    }

    public NoDataFoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No attributes are read here, so imgSrc stays -1 and both strings stay empty.
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mImageView = (ImageView) findViewById(R.id.not_found_image);
        mPrimaryMsg = (TextView) findViewById(R.id.not_found_primary_message);
        mSecondaryMsg = (TextView) findViewById(R.id.not_found_secondary_message);
        mSecondaryMsg.setVisibility(GONE);
        mButton = (LinearLayout) findViewById(R.id.not_found_btn);
        mBtnLbl = (TextView) findViewById(R.id.not_found_btn_lbl);
        ThemeUtils.setPrimaryLayoutDrawable(mButton);
        if(imgSrc!=-1&& imgSrc!=0){
            mImageView.setImageResource(imgSrc);

        }
        if(message != null && !message.isEmpty()){
            mPrimaryMsg.setText(message);
        }
        if(btnLbl != null && !btnLbl.isEmpty()){
            mBtnLbl.setText(btnLbl);
        }
    }

    private void init(Context context) {
        mContext = context;

        LayoutInflater.from(mContext).inflate(R.layout.not_found_view, this, true);
    }

    /**
     * Uses the child fields directly, so onFinishInflate must already have run.
     */
    public void setupNotFoundView(int imgResId, String strPrimaryMsg, String strBtnLbl) {
        mImageView.setImageResource(imgResId);
        mPrimaryMsg.setText(strPrimaryMsg);
        mBtnLbl.setText(strBtnLbl);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public TextView getPrimaryMsgView() {
        return mPrimaryMsg;
    }

    public TextView getSecondaryMsgView() {
        return mSecondaryMsg;
    }

    public TextView getBtnLblView() {
        return mBtnLbl;
    }

    public LinearLayout getButton() {
        return mButton;
    }
}
