/*
 * Builds a search field and a list in code and shows them inside an AlertDialog. init creates that
 * content once; setSpinnerData then swaps in a new list and adapter, and typing filters the
 * current adapter through the TextWatcher callbacks this class registers on its own search field.
 * In single mode a tap toggles the item, reports it to OnItemSelected and closes the dialog; in
 * multi mode taps only toggle flags, and OK collects the flagged items for OnItemsSelected. The
 * dialog and its buttons are built on the first showSpinner call, so multi-selection must be set
 * before then.
 */
package com.welbevik.india.searchableSpinner;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.welbevik.india.R;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.utility.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;

//Searchable Spinner Start -------------------------
public class SearchableSpinner extends LinearLayout implements TextWatcher {

    /**
     * Set in init over the initial empty list and replaced on every setSpinnerData call;
     * getSelectedValues and the search filter read whichever adapter is current.
     */
    private SearchableSpinnerAdapter mAdapter;
    /**
     * Created lazily by getKeyValues; item clicks flip the selected flag on these objects in
     * place, so the caller's ModelKeyValue instances change too.
     */
    private ArrayList<ModelKeyValue> mKeyValues;
    private ListView mListView;
    private AppCompatEditText etSearchView;
    private ImageView ivClearSearch;
    /**
     * Defaults to false, giving single-selection behaviour.
     */
    private boolean isMultiSelection;

    private LinearLayoutCompat mRootLayout;
    private Context mContext;
    /**
     * Built once and reused; later changes to isMultiSelection neither add nor remove the OK and
     * CANCEL buttons.
     */
    private AlertDialog mAlertDialog;
    private UserPreferences mPreferences;
    /**
     * Read only by setupEditTextStyle as the search hint, so a new title appears after the next
     * setSpinnerData call.
     */
    private String spinnerTitle = "Search Here";

    private OnItemsSelected onItemsSelected;
    protected OnItemSelected onItemSelected;

    public SearchableSpinner(Context context) {
        super(context);
        init(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the dialog content but never adds it to this view; showSpinner uses it as the dialog
     * body.
     */
    private void init(Context context) {
        mContext = context;
        // Must be created before addSearchView, which reads the theme color from it.
        mPreferences = new UserPreferences(mContext);
        LinearLayoutCompat footerView = new LinearLayoutCompat(context);
        footerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footerView.setOrientation(LinearLayout.VERTICAL);

        // add search view
        addSearchView(footerView);

        // Second Step Add ListView
        addListView(footerView);

        mRootLayout = footerView;
    }

    public void showSpinner() {
        if (mAlertDialog == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setView(mRootLayout);
            // Single mode gets no buttons; the dialog closes from the item click handler instead.
            if (isMultiSelection()) {
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onItemsSelected != null) {
                            // Receives a freshly built list containing only the items whose flag
                            // is set.
                            onItemsSelected.getSelectedValues(getSelectedValues());
                        }
                    }
                });
                // Cancel only closes the dialog; flags toggled while it was open stay set.
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }
            mAlertDialog = builder.create();
        }

        mAlertDialog.show();
    }

    protected void hideSpinnerDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    private void addSearchView(LinearLayoutCompat mRootView) {

        // Layout for search view with icon and clear text functionality
        LinearLayout ll = new LinearLayout(mContext);
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getSizeInPixel(50), 1.0f));
        ll.setOrientation(LinearLayout.HORIZONTAL);
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse,
        // which would stop init.
        ll.setBackgroundColor(Color.parseColor(mPreferences.getThemeColor()));

        // Search View Start
        int xyPad = getSizeInPixel(13);
        // Search icon
        ImageView ivSearchIcon = new ImageView(mContext);
        ivSearchIcon.setImageResource(R.drawable.ic_vector_search_white);
        ivSearchIcon.setPadding(xyPad, xyPad, xyPad, xyPad);
        ll.addView(ivSearchIcon);

        //Search view and its style
        AppCompatEditText mEditText = new AppCompatEditText(mContext);
        mEditText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        // Must run before setupEditTextStyle, which reads the field back through getSearchView.
        setSearchView(mEditText);
        setupEditTextStyle();
        ll.addView(mEditText);

        // Clear search text
        ImageView ivClearIcon = new ImageView(mContext);
        ivClearIcon.setImageResource(R.drawable.ic_vector_clear_white);
        ivClearIcon.setPadding(xyPad, xyPad, xyPad, xyPad);
        // Stored so afterTextChanged can hide or show it; during init the style step ran before
        // this, so the icon starts visible.
        setClearSearchIcon(ivClearIcon);
        ivClearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires onTextChanged with empty text, which resets the filter to the
                // full list.
                getSearchView().setText("");
            }
        });
        ll.addView(ivClearIcon);

        mRootView.addView(ll);
    }

    private void addListView(LinearLayoutCompat mRootView) {

        // List View Start
        ListView mListView = new ListView(mContext);
        mListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mListView.setPadding(0, 0, 0, 0);
        mListView.setDivider(null);
        // getKeyValues never returns null, so this branch always runs and the first adapter wraps
        // an empty list.
        ArrayList<ModelKeyValue> mData = getKeyValues();
        if (mData != null) {
            SearchableSpinnerAdapter mAdapter = new SearchableSpinnerAdapter(SearchableSpinner.this, mData);
            mListView.setAdapter(mAdapter);
            setAdapter(mAdapter);
        }
        setListView(mListView);
        mRootView.addView(mListView);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isMultiSelection()) {
                    // The row view's tag must hold an Integer index into mKeyValues; the cast
                    // fails if it holds anything else, and the click position is not used for this
                    // lookup.
                    int mPosition = (int) view.getTag();
                    ModelKeyValue mItem = getKeyValues().get(mPosition);
                    mItem.setSelected(!mItem.isSelected());
                    getAdapter().notifyDataSetChanged();
                    showToastMsg("Clicked item : " + mItem.getValue());
                } else {
                    if (onItemSelected != null) {
                        int mPosition = (int) view.getTag();
                        ModelKeyValue mItem = getKeyValues().get(mPosition);
                        // Toggles rather than sets, so tapping an already selected item clears its
                        // flag; the item reported below comes from the adapter at the click
                        // position.
                        getKeyValues().get(mPosition).setSelected(!mItem.isSelected());
                        getAdapter().notifyDataSetChanged();
                        onItemSelected.getSelectedValue((ModelKeyValue) parent.getAdapter().getItem(position));
                    }
                    // Runs even when no listener is registered, in which case nothing is toggled.
                    hideSpinnerDialog();
                }
            }
        });
    }

    // Getter Setter Start

    private ArrayList<ModelKeyValue> getKeyValues() {
        // Lazy creation means callers never see null here.
        if (mKeyValues == null) {
            mKeyValues = new ArrayList<>();
        }
        return mKeyValues;
    }

    private void setKeyValues(ArrayList<ModelKeyValue> mKeyValues) {
        this.mKeyValues = mKeyValues;
    }

    private SearchableSpinnerAdapter getAdapter() {
        return mAdapter;
    }

    private void setAdapter(SearchableSpinnerAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    private ListView getListView() {
        return mListView;
    }

    private void setListView(ListView mListView) {
        this.mListView = mListView;
    }

    private AppCompatEditText getSearchView() {
        return etSearchView;
    }

    private void setSearchView(AppCompatEditText etSearchView) {
        this.etSearchView = etSearchView;
    }

    private ImageView getClearSearchIcon() {
        return ivClearSearch;
    }

    private void setClearSearchIcon(ImageView ivClearSearch) {
        this.ivClearSearch = ivClearSearch;
    }

    public String getSpinnerTitle() {
        return spinnerTitle;
    }

    public void setSpinnerTitle(String mHeaderTitle) {
        spinnerTitle = mHeaderTitle;
    }

    // Tints the cursor drawable through TextView's private fields; failures are ignored
    private void setCursorColor(EditText view, @ColorInt int color) {
        try {
            Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorDrawableRes.setAccessible(true);
            int mCursorDrawableRes = cursorDrawableRes.getInt(view);
            Field editor = TextView.class.getDeclaredField("mEditor");
            editor.setAccessible(true);
            Object obj = editor.get(view);
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), mCursorDrawableRes);
            // SRC_IN keeps the drawable's shape and replaces its pixels with the given color.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // The same tinted drawable fills both slots of the array stored in the editor's field.
            Drawable[] drawables = {drawable, drawable};

            Field cursorDrawable = obj.getClass().getDeclaredField("mCursorDrawable");
            cursorDrawable.setAccessible(true);
            cursorDrawable.set(obj, drawables);
        } catch (Exception ignored) {
        }
    }

    // Getter Setter End

    public boolean isMultiSelection() {
        return isMultiSelection;
    }

    public void setMultiSelection(boolean multiSelection) {
        isMultiSelection = multiSelection;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (getAdapter() != null) {
            // Android's Filter runs filtering on a worker thread and publishes results later, so
            // the list updates after this call returns.
            getAdapter().getFilter().filter(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        ImageView ivClearSearch = getClearSearchIcon();
        if (ivClearSearch != null) {
            // Hides the clear icon while the field is empty, for example after the clear icon sets
            // the text to "".
            if (s.length() == 0) {
                ivClearSearch.setVisibility(GONE);
            } else {
                ivClearSearch.setVisibility(VISIBLE);
            }
        }
    }

    // Apply Style
    private void setupEditTextStyle() {
        AppCompatEditText mEditText = getSearchView();
        if (mEditText != null) {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            mEditText.setMaxLines(1);

            // Set Background Color
            mEditText.setBackgroundColor(Color.TRANSPARENT);

            // Set Cursor Color
            setCursorColor(mEditText, Color.WHITE);

            // Set Text Color
            mEditText.setTextColor(Color.WHITE);
            // TextView.setTextSize(float) takes scaled pixels, so this is 16sp.
            mEditText.setTextSize(16);
            mEditText.setHintTextColor(Color.WHITE);

            // Set Hint or Title
            String mHeaderTitle = getSpinnerTitle();
            mEditText.setHint(mHeaderTitle);
            // Registers this spinner as the watcher that filters the list and toggles the clear
            // icon; the setText call below then resets any filter and, once the clear icon is
            // stored, hides it.
            mEditText.addTextChangedListener(this);
            //Clear Edit Text
            mEditText.setText("");

            setSearchView(mEditText);
        }
    }


    // Set Data in Searchable Spinner
    public void setSpinnerData(ArrayList<ModelKeyValue> mData) {
        // Re-running the style step clears any search text left from before; the new adapter wraps
        // the given list itself, so selection flags are written into the caller's items.
        setupEditTextStyle();
        setKeyValues(mData);
        SearchableSpinnerAdapter mAdapter1 = new SearchableSpinnerAdapter(this, mKeyValues);
        setAdapter(mAdapter1);
        getListView().setAdapter(mAdapter1);
    }

    private ArrayList<ModelKeyValue> getSelectedValues() {
        ArrayList<ModelKeyValue> mList = new ArrayList<>();
        // Reads the adapter's data rather than mKeyValues, and logs each selected item through
        // showToastMsg.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            ModelKeyValue mItem = mAdapter.getData().get(i);
            if (mItem.isSelected()) {
                mList.add(mItem);
                showToastMsg("Selected Item : " + mItem.getValue());
            }
        }

        return mList;
    }

    /**
     * Despite its name this registers the single-selection listener, replacing any earlier one; it
     * returns nothing.
     */
    public void getSelectedValue(OnItemSelected itemSelected) {
        this.onItemSelected = itemSelected;
    }

    /**
     * Registers the multi-selection listener called from the OK button, replacing any earlier one.
     */
    public void getSelectedValues(OnItemsSelected itemsSelected) {
        this.onItemsSelected = itemsSelected;
    }

    // Interfaces and Listeners
    public interface OnItemSelected {
        void getSelectedValue(ModelKeyValue mItem);
    }

    public interface OnItemsSelected {
        void getSelectedValues(ArrayList<ModelKeyValue> mItem);
    }

    // Utility Methods
    private int getSizeInPixel(int value) {
        // Converts density-independent pixels to pixels through Utils.
        return Utils.convertDpToPixel(mContext, value);
    }

    private void showToastMsg(String msg) {
        // Writes the message to Logcat at debug level under a fixed tag; no toast is shown.
        Log.d("rv911", msg);
    }


}
