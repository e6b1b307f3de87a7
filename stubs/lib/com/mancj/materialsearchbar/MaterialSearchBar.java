// Stand-in for the MaterialSearchBar library (not served by the registry): a bar with a back
// button, a text field, a mic and a barcode button, and the earlier searches under it. The
// listener hears the search confirmed from the keyboard, the bar closed, and the buttons (1 the
// mic, 2 the back button).
package com.mancj.materialsearchbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class MaterialSearchBar extends LinearLayout {

    public static final int BUTTON_SPEECH = 1;
    public static final int BUTTON_BACK = 2;

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }

    private final ImageView backIcon, mic, barcodeScanner;
    private final EditText searchEdit;
    private final SuggestionsAdapter suggestionsAdapter;
    private OnSearchActionListener listener;
    private boolean navButtonEnabled;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        // attrs reach only LinearLayout. The library's own search bar attributes, such as its hint
        // and icons, are not read here, unlike MaterialSearchBar, which styles itself from them.
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        backIcon = new ImageView(context);
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mic = new ImageView(context);
        barcodeScanner = new ImageView(context);
        bar.addView(backIcon);
        bar.addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mic);
        bar.addView(barcodeScanner);
        addView(bar);
        LinearLayout suggestions = new LinearLayout(context);
        suggestions.setOrientation(VERTICAL);
        addView(suggestions);
        suggestionsAdapter = new SuggestionsAdapter(suggestions);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (listener != null) listener.onSearchConfirmed(searchEdit.getText());
                return true;
            }
        });
        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                if (navButtonEnabled) listener.onButtonClicked(BUTTON_BACK);
                else listener.onSearchStateChanged(false);
            }
        });
        mic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onButtonClicked(BUTTON_SPEECH);
            }
        });
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    public void setHint(CharSequence hint) {
        searchEdit.setHint(hint);
    }

    public EditText getSearchEdit() {
        return searchEdit;
    }

    public void setLastSuggestions(List<String> suggestions) {
        suggestionsAdapter.setSuggestions(suggestions);
    }

    public SuggestionsAdapter getSuggestionsAdapter() {
        return suggestionsAdapter;
    }

    public void deleteSuggestionItem(int position, View view) {
        suggestionsAdapter.delete(position);
    }

    /**
     * The bar has no menu of its own.
     */
    public void inflateMenu(int menuResource) {
    }

    public void setNavigationIcon(int resource) {
        backIcon.setImageResource(resource);
    }

    public void setSpeechIcon(int resource) {
        mic.setImageResource(resource);
    }

    public void setScannerIcon(int resource) {
        barcodeScanner.setImageResource(resource);
    }

    public void setNavButtonEnabled(boolean navButtonEnabled) {
        this.navButtonEnabled = navButtonEnabled;
    }

    public ImageView getMic() {
        return mic;
    }

    public ImageView getBarcodeScanner() {
        return barcodeScanner;
    }

    public ImageView getBackIcon() {
        return backIcon;
    }

    public void setThemeColor(int color) {
        searchEdit.setHighlightColor(color);
    }

    public void setText(String text) {
        searchEdit.setText(text);
    }

    public String getText() {
        return searchEdit.getText().toString();
    }

    /**
     * Opens the bar for typing.
     */
    @Override
    public boolean performClick() {
        searchEdit.requestFocus();
        if (listener != null) listener.onSearchStateChanged(true);
        return super.performClick();
    }
}
