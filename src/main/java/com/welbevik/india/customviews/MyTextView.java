/*
 * TextView that takes its typeface from an asset font named in XML. Each constructor calls init.
 * When the first MyTextView styleable attribute is set, the file is loaded from the assets fonts
 * folder and applied; otherwise the default typeface stays.
 */
package com.welbevik.india.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welbevik.india.R;

public class MyTextView extends TextView {
    public MyTextView(Context context) {
        super(context);
        init(null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
            String fontName = a.getString(0);

            if (fontName != null) {
                // The value is used as a file name under fonts/, so "x.ttf" loads "fonts/x.ttf";
                // createFromAsset throws a RuntimeException if that asset does not exist.
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                setTypeface(myTypeface);
            }
            a.recycle();
        }
    }
}
