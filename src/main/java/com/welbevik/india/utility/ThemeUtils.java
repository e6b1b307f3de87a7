/*
 * Static helpers that recolor views, drawables, compound buttons and text at runtime, mostly with
 * the theme or secondary color string read from a new UserPreferences built on the view's context
 * on each call. Each color string goes through Color.parseColor, so a value it cannot parse throws
 * IllegalArgumentException; only setTextColor falls back to a resource color when the theme color
 * is null or empty. The methods share no state and need no call order, but most cast or
 * dereference the view's background or drawable without checks, so the view must already hold the
 * expected drawable type.
 */
package com.welbevik.india.utility;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.welbevik.india.R;

import java.lang.reflect.Field;

/**
 * Utils to apply theme
 */
public class ThemeUtils {

    /**
     * The result is always the ic_launcher_1 resource id, whatever the theme color; the filter is
     * set on the Drawable object loaded here, which is not returned.
     */
    public static int getNotificationIcon(Context context) {
        UserPreferences userPreferences = new UserPreferences(context);
        Drawable d = context.getResources().getDrawable(R.drawable.ic_launcher_1);
        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor(userPreferences.getThemeColor()), PorterDuff.Mode.MULTIPLY));
        return R.drawable.ic_launcher_1;
    }

    public static void setViewPagerSelector(View view) {
        UserPreferences userPreferences = new UserPreferences(view.getContext());
        // Throws ClassCastException unless the background is a GradientDrawable. The stroke is set
        // on this view's own copy, so views sharing the background keep theirs.
        GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
        drawable.setStroke(4, Color.parseColor(userPreferences.getThemeColor()));
    }

    /**
     * Resets the stroke to 1 pixel in gray_dark on the view's own mutated copy, so it needs the
     * same GradientDrawable background as setViewPagerSelector.
     */
    public static void setViewPagerDeSelector(View view) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
        drawable.setStroke(1, view.getContext().getResources().getColor(R.color.gray_dark));
    }

    public static void setShapeColor(View view) {
        UserPreferences userPreferences = new UserPreferences(view.getContext());
        // Here the background is cast without mutate(), so the fill color is set on the drawable
        // the view already holds; it must be a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(Color.parseColor(userPreferences.getThemeColor()));
    }

    public static void setEdittextShapeColor(View view) {
        UserPreferences userPreferences = new UserPreferences(view.getContext());
        // Requires an InsetDrawable background wrapping a GradientDrawable, or a
        // ClassCastException is thrown; the filter goes on the inner shape, and SRC_ATOP paints
        // the theme color only where the shape has pixels, keeping its transparent areas.
        InsetDrawable insets = ((InsetDrawable) view.getBackground());
        GradientDrawable drawable = (GradientDrawable) insets.getDrawable();
        drawable.setColorFilter(Color.parseColor(userPreferences.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
    }

    public static void setStateListDrawableColor(LinearLayout layout) {
        UserPreferences userPreferences = new UserPreferences(layout.getContext());
        // The filter is set on the StateListDrawable container, so every state drawable it shows,
        // pressed or normal, takes the theme color.
        StateListDrawable drawable = (StateListDrawable) layout.getBackground();
        drawable.setColorFilter(Color.parseColor(userPreferences.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
    }

    public static void setDrawableColorGray(ImageView imageView, int res) {
        // A res of 0 keeps the current image and only retints it; the other helpers with a res
        // parameter follow the same rule.
        if (res != 0) {
            imageView.setImageResource(res);
        }
        // The color is fixed rather than read from preferences, so no UserPreferences is needed.
        imageView.setColorFilter(Color.parseColor("#555555"), PorterDuff.Mode.SRC_ATOP);
    }

    public static void setImageDrawableColor(ImageView imageView, int res) {
        UserPreferences userPreferences = new UserPreferences(imageView.getContext());
        if (res != 0) {
            imageView.setImageResource(res);
        }
        imageView.setColorFilter(Color.parseColor(userPreferences.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The color argument must be a string Color.parseColor accepts, such as "#RRGGBB" or
     * "#AARRGGBB".
     */
    public static void setDrawableColor(ImageView imageView, String color) {
        imageView.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    public static void setPrimaryLayoutDrawable(View view) {
        UserPreferences userPreferences = new UserPreferences(view.getContext());
        // The background is tinted whatever drawable type it is, with no cast; a view with no
        // background makes getBackground return null and this line throw.
        view.getBackground().setColorFilter(Color.parseColor(userPreferences.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
    }

    public static void setSecondaryLayoutDrawable(View view) {
        UserPreferences userPreferences = new UserPreferences(view.getContext());
        view.getBackground().setColorFilter(Color.parseColor(userPreferences.getSecondaryColor()), PorterDuff.Mode.SRC_ATOP);
    }

    public static void setDrawableColorWhite(ImageView imageView, int res) {
        if (res != 0) {
            imageView.setImageResource(res);
        }
        imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    public static void setWishListDrawableColor(ImageView imageView, int res) {
        UserPreferences userPreferences = new UserPreferences(imageView.getContext());
        if (res != 0) {
            imageView.setImageResource(res);
        }
        // Unlike the other image helpers, the filter goes on the Drawable itself rather than on
        // the ImageView, and nothing is done when the view has no image.
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            drawable.setColorFilter(Color.parseColor(userPreferences.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void setBackgroundColor(View imageView, int res) {
        UserPreferences userPreferences = new UserPreferences(imageView.getContext());
        if (res != 0) {
            imageView.setBackgroundResource(res);
        }
        // With res 0 the existing background is tinted, so the view must already have one.
        imageView.getBackground().setColorFilter(Color.parseColor(userPreferences.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
    }

    public static void setBackgroundSecondartColor(View imageView, int res) {
        UserPreferences userPreferences = new UserPreferences(imageView.getContext());
        if (res != 0) {
            imageView.setBackgroundResource(res);
        }
        imageView.getBackground().setColorFilter(Color.parseColor(userPreferences.getSecondaryColor()), PorterDuff.Mode.SRC_ATOP);
    }

    public static void setTextColor(TextView textView) {
        UserPreferences userPreferences = new UserPreferences(textView.getContext());
        // A null or empty theme color falls back to the colorPrimary resource instead of reaching
        // Color.parseColor.
        textView.setTextColor((userPreferences.getThemeColor() != null && !userPreferences.getThemeColor().isEmpty()) ? Color.parseColor(userPreferences.getThemeColor()) : textView.getContext().getResources().getColor(R.color.colorPrimary));
    }
    public static void setSecondaryTextColor(TextView textView) {
        UserPreferences userPreferences = new UserPreferences(textView.getContext());
        textView.setTextColor(Color.parseColor(userPreferences.getSecondaryColor()));
    }

    public static void manageCheckboxTheme(CheckBox checkBox) {
        UserPreferences userPreferences = new UserPreferences(checkBox.getContext());
        // The first entry matches any unchecked state and the second any checked one; both map to
        // the theme color, so the box has the same tint checked or not.
        int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};
        int[] colors = new int[]{Color.parseColor(userPreferences.getThemeColor()), Color.parseColor(userPreferences.getThemeColor())};
        CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(states, colors));
    }

    public static void manageRBTheme(RadioButton radioButton) {
        UserPreferences userPreferences = new UserPreferences(radioButton.getContext());
        // Same two-state list as manageCheckboxTheme, so the radio button keeps the theme color in
        // both states.
        int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};
        int[] colors = new int[]{Color.parseColor(userPreferences.getThemeColor()), Color.parseColor(userPreferences.getThemeColor())};
        CompoundButtonCompat.setButtonTintList(radioButton, new ColorStateList(states, colors));
    }

    public static void manageSwitchTheme(SwitchCompat switchCompat) {
        UserPreferences userPreferences = new UserPreferences(switchCompat.getContext());
        // SRC_IN keeps each drawable's shape and alpha but replaces its colors: the thumb takes
        // the theme color and the track the divider1 color, whether the switch is on or off.
        switchCompat.getThumbDrawable().setColorFilter(Color.parseColor(userPreferences.getThemeColor()), PorterDuff.Mode.SRC_IN);
        switchCompat.getTrackDrawable().setColorFilter(switchCompat.getContext().getResources().getColor(R.color.divider1), PorterDuff.Mode.SRC_IN);
    }

    public static void manageEdittext(final EditText editText) {
        final UserPreferences mPreferences = new UserPreferences(editText.getContext());

        // This replaces any focus listener already set on the view; the highlight color for
        // selected text is set each time focus is gained, and losing focus leaves it as it was.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText.setHighlightColor(Color.parseColor(mPreferences.getThemeColor()));

                }
            }
        });
    }

    public static void setInputTextLayoutColor(TextInputEditText textInput, int color) {
        // Background tinting needs API 21, so on older devices only the hint color changes.
        if (Build.VERSION.SDK_INT >= 21) {
            textInput.setBackgroundTintList(ColorStateList.valueOf(color));
        }
        textInput.setHintTextColor(color);
    }

    // Replaces the cursor drawables through reflection on TextView's private fields
    public static void setCursorDrawableColor(EditText editText, int color) {
        try {
            // The cursor resource id is read from TextView, but the new Drawable array is written
            // into the object held in mEditor, so both private fields must exist on the running
            // platform.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            int cursorDrawableRes = f.getInt(editText);

            f = TextView.class.getDeclaredField("mEditor");
            f.setAccessible(true);
            Object editor = f.get(editText);

            Field cursorField = editor.getClass().getDeclaredField("mCursorDrawable");
            cursorField.setAccessible(true);

            // Two separately loaded drawables fill the array, each tinted with SRC_IN so the
            // cursor keeps its shape and takes the given color.
            Drawable[] drawables = {
                    editText.getContext().getResources().getDrawable(cursorDrawableRes),
                    editText.getContext().getResources().getDrawable(cursorDrawableRes)
            };
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);

            cursorField.set(editor, drawables);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void setCursorColor(EditText editText, int color) {
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            int drawableResId = f.getInt(editText);
            f = TextView.class.getDeclaredField("mEditor");
            f.setAccessible(true);
            Object editor = f.get(editText);

            // Unlike setCursorDrawableColor, one drawable instance fills both array slots, and
            // only Exception is caught, so Errors still propagate.
            Drawable drawable = ContextCompat.getDrawable(editText.getContext(), drawableResId);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

            Drawable[] drawables = {
                    drawable,
                    drawable
            };
            f = editor.getClass().getDeclaredField("mCursorDrawable");
            f.setAccessible(true);
            f.set(editor, drawables);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
