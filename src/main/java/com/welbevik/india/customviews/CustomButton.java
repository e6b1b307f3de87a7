/*
 * Compound button built from a layout, a label and an icon inflated into this LinearLayout. Every
 * constructor calls init, which inflates the layout with attachToRoot set, finds the three
 * children and, only when XML attributes are present, applies the theme drawable, background,
 * label and icon from the CustomButton styleable. The getters expose the inflated children; the
 * setters replace only the stored references.
 */
package com.welbevik.india.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbevik.india.R;
import com.welbevik.india.utility.ThemeUtils;

public class CustomButton extends LinearLayout {
    private LinearLayout btnLayout;
    private TextView btnText;
    private ImageView btnImage;

    public CustomButton(Context context) {
        super(context);
        init(context, null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * With attrs null, as for a button built in code, the children keep the defaults from
     * custom_button_layout.
     */
    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_button_layout, this, true);
        btnLayout = (LinearLayout) view.findViewById(R.id.custom_button_layout);
        btnText = (TextView) view.findViewById(R.id.custom_btn_text);
        btnImage = (ImageView) view.findViewById(R.id.custom_btn_image);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomButton, 0, 0);

            // Styleable index 1 is the background, defaulting to button_pressed; index 2 is the
            // label, null when unset; index 0 is the icon, defaulting to icon_next.
            int bgDrawable = a.getResourceId(1, R.drawable.button_pressed);
            String btnTextValue = a.getString(2);
            int imageResId = a.getResourceId(0, R.drawable.icon_next);

            ThemeUtils.setSecondaryLayoutDrawable(btnLayout);
            btnLayout.setBackgroundResource(bgDrawable);
            btnText.setText(btnTextValue);
            btnImage.setBackgroundResource(imageResId);
        }
    }

    public LinearLayout getBtnLayout() {
        return btnLayout;
    }

    /**
     * Swaps only the field; the view already in the hierarchy is neither removed nor replaced, and
     * the same holds for the other setters.
     */
    public void setBtnLayout(LinearLayout btnLayout) {
        this.btnLayout = btnLayout;
    }

    public TextView getBtnText() {
        return btnText;
    }

    public void setBtnText(TextView btnText) {
        this.btnText = btnText;
    }

    public ImageView getBtnImage() {
        return btnImage;
    }

    public void setBtnImage(ImageView btnImage) {
        this.btnImage = btnImage;
    }
}
