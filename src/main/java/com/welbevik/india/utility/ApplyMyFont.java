/*
 * Loads the regular and bold fonts from the app's assets once, in the constructor, and keeps them
 * for a recursive walk that changes the font of text views. The walk goes depth-first into every
 * ViewGroup child. Each text view gets the bold face if its current typeface is bold, and the
 * regular face otherwise.
 */
package com.welbevik.india.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbevik.india.customviews.MyTextView;

public class ApplyMyFont {

    private View view;
    private Activity mActivity;
    private final String FONT_PATH_REGULAR = "fonts/OpenSansRegular.ttf";
    private final String FONT_PATH_BOLD = "fonts/OpenSansBold.ttf";
    private Typeface typefaceRegular;
    private Typeface typefaceBold;

    public ApplyMyFont(Activity mActivity, View view) {
        this.mActivity = mActivity;
        this.view = view;
        typefaceRegular = Typeface.createFromAsset(mActivity.getApplicationContext().getAssets(), FONT_PATH_REGULAR);
        typefaceBold = Typeface.createFromAsset(mActivity.getApplicationContext().getAssets(), FONT_PATH_BOLD);
    }

    /**
     * Each recursive call has its own try block. An exception in one child, such as a TextView
     * with a null typeface, is printed, and the walk still continues with that child's siblings.
     */
    private void applyMyFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    applyMyFonts(context, child);
                }
            } else if (v instanceof TextView) {

                // Only an exact BOLD style counts. A bold-italic face has style BOLD_ITALIC (3),
                // not BOLD (1), so it is given the regular typeface.
                if (((TextView) v).getTypeface().getStyle() == Typeface.BOLD) {
                    ((TextView) v).setTypeface(typefaceBold);
                } else {
                    ((TextView) v).setTypeface(typefaceRegular);
                }
            } else if (v instanceof MyTextView) {
                ((MyTextView) v).setTypeface(typefaceRegular);

                if (((MyTextView) v).getTypeface().getStyle() == Typeface.BOLD) {
                    ((MyTextView) v).setTypeface(typefaceBold);
                } else {
                    ((MyTextView) v).setTypeface(typefaceRegular);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
