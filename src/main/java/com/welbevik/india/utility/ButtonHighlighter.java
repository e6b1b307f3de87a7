/*
 * Touch listener that darkens one target view while a finger is down and restores it afterwards.
 * Each constructor sets one target field, and onTouch checks them in the order image, text,
 * layout. ACTION_DOWN applies the dark filter or text colour, ACTION_MOVE keeps the current state,
 * and ACTION_UP or any other action, such as ACTION_CANCEL, restores it. onTouch always returns
 * false, so the event is not consumed and the view's own click handling still runs.
 */
package com.welbevik.india.utility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ButtonHighlighter implements View.OnTouchListener {
    ImageView imageView;
    Context context;
    TextView textView;
    LinearLayout linearLayout;
    /**
     * Snapshot of the text colour, taken by the TextView constructor. Each release restores this
     * value, so a colour set on the view later is replaced by the snapshot after the next touch.
     */
    int currentTextColor;

    public ButtonHighlighter(ImageView iv, Context applicationContext) {
        imageView = iv;
        context = applicationContext;
    }

    public ButtonHighlighter(LinearLayout ll, Context applicationContext) {
        linearLayout = ll;
        context = applicationContext;
    }

    public ButtonHighlighter(TextView tv, Context applicationContext) {
        textView = tv;
        context = applicationContext;
        currentTextColor = textView.getCurrentTextColor();
    }

    /**
     * Alpha 0 makes this filter invisible: under SRC_ATOP a fully transparent colour leaves the
     * drawable's pixels unchanged, so it serves as the no-highlight state.
     */
    private static final int TRANSPARENT_GREY = Color.argb(0, 185, 185, 185);
    private static final int FILTERED_GREY = Color.argb(155, 185, 185, 185);

    public boolean onTouch(View v, MotionEvent e) {
        if (imageView != null) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    imageView.setColorFilter(Color.parseColor("#78000000"));
            } else if (e.getAction() == MotionEvent.ACTION_UP) {
                    imageView.setColorFilter(TRANSPARENT_GREY);
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    // Keep the current highlight while moving
            } else {
                    imageView.setColorFilter(TRANSPARENT_GREY);
            }

        }else if (textView != null) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                textView.setTextColor(Color.parseColor("#78000000"));
            } else if (e.getAction() == MotionEvent.ACTION_UP) {
                textView.setTextColor(currentTextColor);
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                // Keep the current highlight while moving
            } else {
                textView.setTextColor(currentTextColor);
            }

            // getCompoundDrawables returns four slots (left, top, right, bottom), and empty slots
            // are null, hence the check. Every icon that is present is tinted along with the text,
            // and the text colour is set again here to the same value as above.
            Drawable[] drawables = textView.getCompoundDrawables();
            for (Drawable drawable : drawables){
                if (drawable != null) {
                    if (e.getAction() == MotionEvent.ACTION_DOWN) {
                        textView.setTextColor(Color.parseColor("#78000000"));
                        drawable.setColorFilter(Color.parseColor("#78000000"), PorterDuff.Mode.SRC_ATOP);
                    } else if (e.getAction() == MotionEvent.ACTION_UP) {
                        textView.setTextColor(currentTextColor);
                        drawable.setColorFilter(TRANSPARENT_GREY, PorterDuff.Mode.SRC_ATOP);
                    } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                        // Keep the current highlight while moving
                    } else {
                        textView.setTextColor(currentTextColor);
                        drawable.setColorFilter(TRANSPARENT_GREY, PorterDuff.Mode.SRC_ATOP);
                    }
                }
            }
        }
        else if(linearLayout != null) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                // Requires the layout to have a background; getBackground() returns null otherwise
                // and this line throws.
                linearLayout.getBackground().setColorFilter(Color.parseColor("#78000000"), PorterDuff.Mode.SRC_ATOP);
            } else if (e.getAction() == MotionEvent.ACTION_UP) {
                linearLayout.getBackground().setColorFilter(TRANSPARENT_GREY, PorterDuff.Mode.SRC_ATOP);
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                // Keep the current highlight while moving
            } else {
                linearLayout.getBackground().setColorFilter(TRANSPARENT_GREY, PorterDuff.Mode.SRC_ATOP);
            }
        }
        return false;
    }
}
