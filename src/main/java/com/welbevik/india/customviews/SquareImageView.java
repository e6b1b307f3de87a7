/*
 * Makes an image view square: after the normal measure pass, the measured width is reused as the
 * height, so the view's shape follows its width whatever the height spec or the image's own
 * proportions.
 */
package com.welbevik.india.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

/**
 * Image view whose height always matches its measured width.
 *
 */
public class SquareImageView extends ImageView {

    private Context mContext;

    public SquareImageView(Context context) {
        super(context);
        mContext = context;
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width comes from the parent measure pass just above, so a 300px-wide measure yields
        // a 300x300 view.
        int size = this.getMeasuredWidth();
        setMeasuredDimension(size, size);
    }

    private void log(String mMessage) {
        Log.v(SquareImageView.class.getSimpleName(), mMessage);
    }
}
