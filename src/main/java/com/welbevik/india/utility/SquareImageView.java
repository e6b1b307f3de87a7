package com.welbevik.india.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Keeps an ImageView square by using its measured width as its height as well.
 */
public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height from the spec is ignored, e.g. a 300px-wide slot is measured as 300x300.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The width is passed as the height too, so the superclass sees a square size.
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
