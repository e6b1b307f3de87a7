/*
 * Quantity stepper with add and subtract buttons around an EditText, bounded by mMinBuy and
 * mMaxBuy. A tap changes the value by one. A long press posts UpdateCounter on mUpdateHandler,
 * which steps by ten every REPEAT_DELAY ms until onTouch sees the finger lift and clears the
 * matching flag. Every change is written into the EditText, whose watcher clamps values over the
 * maximum and reports the text to OnValueChangeListener, so the listener hears taps, repeats and
 * typing alike. Text that does not parse is read as 1.
 */
package com.welbevik.india.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.welbevik.india.R;
import com.welbevik.india.utility.Utils;

public class NumberButton extends LinearLayout implements View.OnClickListener,
        View.OnLongClickListener, View.OnTouchListener, TextWatcher {

    /**
     * Interval in milliseconds between repeat steps while a button is held.
     */
    private static final int REPEAT_DELAY = 100;
    private Handler mUpdateHandler;
    private OnValueChangeListener mValueChangeListener;
    private UpdateCounter mUpdateCounter;
    /**
     * Set by onLongClick and cleared by onTouch on release or cancel; UpdateCounter reads them
     * both to choose a direction and to decide whether to repeat.
     */
    private boolean mAutoIncrement, mAutoDecrement;
    private EditText etCount;
    private boolean isEditable;
    /**
     * Defaults allow any count from 0 up; the setters return this for chaining and do not re-check
     * the value already shown.
     */
    private int mMaxBuy = Integer.MAX_VALUE;
    private int mMinBuy = 0;

    public NumberButton(Context context) {
        // Delegates with null attrs, which makes obtainStyledAttributes return defaults: not
        // editable, with the layout's own sizes.
        this(context, (AttributeSet) null);
    }


    public NumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mUpdateHandler = new Handler();
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.custom_number_button, this);

        ImageButton btnAdd = (ImageButton) findViewById(R.id.number_btn_add);
        btnAdd.setOnClickListener(this);
        btnAdd.setOnLongClickListener(this);
        btnAdd.setOnTouchListener(this);

        ImageButton btnSub = (ImageButton) findViewById(R.id.number_btn_subtract);
        btnSub.setOnClickListener(this);
        btnSub.setOnLongClickListener(this);
        btnSub.setOnTouchListener(this);

        etCount = (EditText) findViewById(R.id.number_et_count);
        // Because this watcher is registered, every setText, including those from the buttons,
        // runs onNumberInput and reaches the listener.
        etCount.addTextChangedListener(this);
        etCount.setOnClickListener(this);

        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberButton);
        // Styleable index 1 is the editable flag, index 0 the button width, index 3 the field
        // width (both used as pixel widths) and index 2 the text size; -1 means unset and is
        // skipped below.
        isEditable = a.getBoolean(1, false);
        final int btnWidth = a.getInt(0, -1);
        final int etWidth = a.getInt(3, -1);
        final int textSize = a.getDimensionPixelSize(2, -1);

        a.recycle();

        setEditable(isEditable);

        if (textSize > 0) {
            etCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        if (btnWidth > 0) {
            // Both buttons share one params object with the given width and full height.
            LayoutParams params = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
            btnSub.setLayoutParams(params);
            btnAdd.setLayoutParams(params);
        }
        if (etWidth > 0) {
            LayoutParams params = new LayoutParams(etWidth, LayoutParams.MATCH_PARENT);
            etCount.setLayoutParams(params);
        }
    }

    /**
     * When not editable, the field loses focus and its key listener, so only the buttons change
     * the count; when editable, DigitsKeyListener limits typing to digits.
     */
    private void setEditable(boolean isEditable) {
        if (isEditable) {
            etCount.setFocusable(true);
            etCount.setKeyListener(new DigitsKeyListener());
        } else {
            etCount.setFocusable(false);
            etCount.setKeyListener(null);
        }
    }

    /**
     * Runs every REPEAT_DELAY milliseconds while a button is held.
     */
    private class UpdateCounter implements Runnable {
        public void run() {
            int value = getNumber();
            int newValue = 0;
            if (mAutoIncrement) {
                // Steps up by ten with no cap short of the maximum: with mMaxBuy 25, a value of 20
                // is written as 30, and the watcher then sees 30 > 25 and rewrites 25 with the
                // limit toast. At or above the maximum the value is written as the maximum.
                newValue = value >= mMaxBuy ? mMaxBuy : value + 10;
                updateEditTextValue(newValue);
            } else if (mAutoDecrement) {
                // Values less than 10 above mMinBuy drop straight to mMinBuy, e.g. 7 becomes 0 when
                // the minimum is 0.
                newValue = value - 10 >= mMinBuy ? value - 10 : mMinBuy;
                updateEditTextValue(newValue);
            }
            // Clearing any queued run first keeps at most one repeat pending.
            mUpdateHandler.removeCallbacks(mUpdateCounter);
            // Keep repeating only while the button is held down
            if (mAutoIncrement || mAutoDecrement) {
                mUpdateHandler.postDelayed(mUpdateCounter, REPEAT_DELAY);
            }
        }
    }

    /**
     * Runs on each text change. Clamping calls setText, which re-enters this method; the nested
     * call sees the clamped value and reports it, and this call then reports the same text again.
     * Typed values below mMinBuy are not raised here.
     */
    private void onNumberInput() {
        int qty = getNumber();

        if (qty > mMaxBuy) {
            updateEditTextValue(mMaxBuy);
            showToastMsg(getContext().getString(R.string.max_buy_limit));
        }
        updateValue(etCount.getText().toString());
    }

    public interface OnValueChangeListener {
        void onValueChanged(String newValue);
    }

    /**
     * Empty or non-numeric text, or digits beyond int range such as 9999999999, are replaced by 1,
     * and that setText fires the watcher again.
     */
    public int getNumber() {
        int value;
        try {
            value = Integer.parseInt(etCount.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            value = 1;
            updateEditTextValue(value);
        }
        return value;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Read before the switch, so even a tap on the field turns unparsable text into 1.
        int value = getNumber();
        switch (id) {
            case R.id.number_btn_add:
                int increment = value + 1;
                // Add reaches at most mMaxBuy; at the maximum it shows a toast with the limit
                // appended instead of changing the value.
                if (value < mMaxBuy) {
                    updateEditTextValue(increment);
                } else {
                    showToastMsg(getContext().getString(R.string.qty_not_more_than) + mMaxBuy);
                }
                break;
            case R.id.number_btn_subtract:
                int decrement = value - 1;
                // Subtract stops at mMinBuy without a message.
                if (value > mMinBuy) {
                    updateEditTextValue(decrement);
                }
                break;
            case R.id.number_et_count:
                // Places the cursor after the last digit.
                etCount.setSelection(etCount.getText().toString().length());
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.number_btn_add:
                mAutoIncrement = true;
                mAutoDecrement = false;

                // A fresh runnable is posted at once, so the first ten-step happens as soon as the
                // long press fires.
                mUpdateCounter = new UpdateCounter();
                mUpdateHandler.post(mUpdateCounter);
                break;
            case R.id.number_btn_subtract:
                mAutoDecrement = true;
                mAutoIncrement = false;

                mUpdateCounter = new UpdateCounter();
                mUpdateHandler.post(mUpdateCounter);
                break;
        }
        // Returning false leaves the long press unconsumed, so on release the framework also
        // delivers a click, adding one more single step.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.number_btn_add:
                if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    mAutoIncrement = false;
                }
                break;
            case R.id.number_btn_subtract:
                if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    mAutoDecrement = false;
                }
                break;
        }
        // Returning false lets the button's own touch handling continue, so clicks and long
        // presses are still detected.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onNumberInput();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public int getMaxBuy() {
        return mMaxBuy;
    }

    public int getMinBuy() {
        return mMinBuy;
    }

    public NumberButton setMaxBuy(int mMaxBuy) {
        this.mMaxBuy = mMaxBuy;
        return this;
    }

    public NumberButton setMinBuy(int mMinBuy) {
        this.mMinBuy = mMinBuy;
        return this;
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        mValueChangeListener = onValueChangeListener;
    }

    /**
     * Passes the text on unchanged; does nothing until a listener is set.
     */
    public void updateValue(String newValue) {
        if (mValueChangeListener != null) {
            mValueChangeListener.onValueChanged(newValue);
        }
    }

    /**
     * setText triggers the watcher, so the listener is notified before the cursor is moved to the
     * end.
     */
    public void updateEditTextValue(int newValue) {
        etCount.setText(String.valueOf(newValue));
        etCount.setSelection(etCount.getText().toString().length());
    }

    private void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etCount.getWindowToken(), 0);
    }

    private void showToastMsg(String message) {
        Utils.showToast(etCount.getContext(), message);
    }

    private void showLog(String message) {
        Utils.showLog(NumberButton.class.getSimpleName(), message);
    }
}
