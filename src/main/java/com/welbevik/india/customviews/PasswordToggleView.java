/*
 * Adds a show/hide label to a password EditText. Nothing is wired until togglePasswordVisibility
 * runs. It attaches a watcher that shows the label only while the field has text and sets it to
 * the show string. It also attaches a click handler that switches the input type between masked
 * and visible password. The label text holds the state: the handler compares it with the hide
 * string to choose which way to switch.
 */
package com.welbevik.india.customviews;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welbevik.india.R;

public class PasswordToggleView {

    private EditText mEditText;
    private TextView btnToggle;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // After every edit the label is visible only for non-empty text and reads the show
            // string; the input type is left as it is.
            btnToggle.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            String textStr = mEditText.getContext().getString(R.string.show_label);
            btnToggle.setText(textStr);
        }
    };

    public PasswordToggleView(EditText editText, TextView toggleView) {
        mEditText = editText;
        btnToggle = toggleView;
    }

    /**
     * Wires the watcher and the click handler, returning early if either view is null; each
     * further call adds another watcher.
     */
    public void togglePasswordVisibility() {

        if ((null == mEditText) || (null == btnToggle)) {
            return;
        }

        mEditText.addTextChangedListener(textWatcher);

        btnToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cursor position is saved here and restored after the input type changes.
                int cursorPos = mEditText.getSelectionStart();
                String labelStr = "";
                // A label reading the hide string means the text is visible, so it is masked again
                // and the label offers show; any other label, including show, reveals the text and
                // the label becomes hide.
                if (btnToggle.getText().toString().equals(v.getContext().getString(R.string.hide_label))) {
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    labelStr = v.getContext().getString(R.string.show_label);
                } else {
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    labelStr = v.getContext().getString(R.string.hide_label);
                }
                btnToggle.setText(labelStr);
                mEditText.setSelection(cursorPos);
            }
        });
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if((event.getX() < 0) || (event.getX() > v.getWidth()) || (event.getY() < 0) || (event.getY() > v.getHeight())) {
                // do nothing
            }

            int cursorPos = mEditText.getSelectionStart();

            String labelStr = "";
            if (btnToggle.getText().toString().equals(v.getContext().getString(R.string.hide_label))) {
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                labelStr = v.getContext().getString(R.string.show_label);
            } else {
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                labelStr = v.getContext().getString(R.string.hide_label);
            }
            btnToggle.setText(labelStr);
            mEditText.setSelection(cursorPos);

            // Consume the event in touch listener instead of in click listener.
            return true;
        }
    };
}
