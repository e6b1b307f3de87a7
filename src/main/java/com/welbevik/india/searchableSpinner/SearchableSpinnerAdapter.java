/*
 * Supplies the rows for a SearchableSpinner's list, filters them by a case-insensitive substring
 * match on each item's value, and draws either a plain one-line row or a row with a name and check
 * box, depending on the spinner's isMultiSelection(). Two lists are kept: mOriginalKeyValues,
 * which the filter searches, and mFilterKeyValues, which getCount, getItem and getView read. Each
 * filter run builds a new shown list that holds the same ModelKeyValue objects as the original
 * list, so a selected flag set by a row click stays in place across later searches. In
 * single-selection mode a click also passes the item to the spinner's onItemSelected callback and
 * closes the dialog.
 */
package com.welbevik.india.searchableSpinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.welbevik.india.utility.Utils;

import java.util.ArrayList;
import java.util.Random;

class SearchableSpinnerAdapter extends BaseAdapter implements Filterable {

    /**
     * Tags stand in for view ids because RowItem builds its children in code; getView finds the
     * text view and check box with findViewWithTag.
     */
    private final String TAG_NAME = "tag_name";
    private final String TAG_CHECKBOX = "tag_checkbox";
    private final String TAG_CIRCLE = "tag_circle";

    private SearchableSpinner mSearchableSpinner;
    private Context mContext;

    /**
     * The filter searches this list; it is a separate list object that holds the same items as the
     * constructor argument.
     */
    private ArrayList<ModelKeyValue> mOriginalKeyValues;
    /**
     * The rows now shown. At first it is the caller's own list object, and each filter result
     * replaces it with a new list.
     */
    private ArrayList<ModelKeyValue> mFilterKeyValues;

    SearchableSpinnerAdapter(SearchableSpinner spinner, ArrayList<ModelKeyValue> itemsList) {
        mSearchableSpinner = spinner;
        mContext = spinner.getContext();

        // The copy stays fixed as the search source while mFilterKeyValues is swapped for filter
        // results.
        mOriginalKeyValues = new ArrayList<>();
        mOriginalKeyValues.addAll(itemsList);
        mFilterKeyValues = itemsList;
    }

    /**
     * Returns the full unfiltered list, with whatever selected flags row clicks have set.
     */
    public ArrayList<ModelKeyValue> getData(){
        return mOriginalKeyValues;
    }

    /**
     * Swaps only the search source; the shown rows change on the next filter run.
     */
    public void setData(ArrayList<ModelKeyValue> list){
        mOriginalKeyValues = list;
    }

    @Override
    public int getCount() {
        return mFilterKeyValues.size();
    }

    @Override
    public Object getItem(int position) {
        return mFilterKeyValues.get(position);
    }

    /**
     * The id is the position in the current filtered list, so the same item can get a different id
     * after a search.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built only when no recycled view is given; its kind follows the spinner's
        // selection mode.
        if (convertView == null) {
            if (mSearchableSpinner.isMultiSelection()) {
                RowItem rowItem = new RowItem(mContext);
                convertView = rowItem.getRootLayout();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
            }
        }

        // The position indexes the filtered list, not the original one.
        ModelKeyValue item = mFilterKeyValues.get(position);

        if (mSearchableSpinner.isMultiSelection()) {
            TextView textView = (TextView) convertView.findViewWithTag(TAG_NAME);
            textView.setText(item.getValue());
            CheckBox checkBox = (CheckBox) convertView.findViewWithTag(TAG_CHECKBOX);
            checkBox.setChecked(item.isSelected());
        } else {
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(item.getValue());
        }

        // Storing the position on the row lets the click listener read the current index after the
        // view is recycled for a different row; the listener itself is replaced on every bind.
        convertView.setTag(position);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mSearchableSpinner.isMultiSelection()) {
                    // Unboxes the Integer stored at bind time.
                    int position = (int) v.getTag();
                    ModelKeyValue item = mFilterKeyValues.get(position);

                    boolean isSelected = item.isSelected();
                    // Flips the flag on the shared item, and notifyDataSetChanged rebinds the rows
                    // so the check box shows it. For example, an unchecked item becomes selected
                    // and its box is drawn checked.
                    item.setSelected(!isSelected);

                    notifyDataSetChanged();

                    showToastMsg("Clicked item : " + item.getValue());
                } else {
                    // The flag and the callback run only when a listener is set, but the dialog is
                    // hidden either way.
                    if (mSearchableSpinner.onItemSelected != null) {
                        int position = (int) v.getTag();
                        ModelKeyValue item = mFilterKeyValues.get(position);

                        boolean isSelected = item.isSelected();
                        // The flag is toggled, not set, so picking the same item twice makes it
                        // unselected again.
                        item.setSelected(!isSelected);

                        notifyDataSetChanged();

                        mSearchableSpinner.onItemSelected.getSelectedValue(item);

                        showToastMsg("Clicked item : " + item.getValue());
                    }
                    mSearchableSpinner.hideSpinnerDialog();
                }

            }
        });

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<ModelKeyValue> filteredList = new ArrayList<>();

            // An empty query brings back every original item. The constraint must be non-null,
            // because length() is called on it.
            if (constraint.length() == 0) {
                filteredList.addAll(mOriginalKeyValues);
            } else {
                // Both sides are lowercased, so "ban" matches "Banana".
                String filterPattern = constraint.toString().toLowerCase();

                for (ModelKeyValue model : mOriginalKeyValues) {
                    if (model.getValue().toLowerCase().contains(filterPattern)) {
                        filteredList.add(model);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.count = filteredList.size();
            results.values = filteredList;

            return results;
        }

        @Override
        @SuppressWarnings({"unused", "unchecked"})
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Both branches install the result. An empty result invalidates the data set, and any
            // other result reports a change.
            if (results.count == 0) {
                mFilterKeyValues = (ArrayList<ModelKeyValue>) results.values;
                notifyDataSetInvalidated();
            } else {
                mFilterKeyValues = (ArrayList<ModelKeyValue>) results.values;
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Builds the multi-selection row in code. Only the inner layout from getRootLayout() is used
     * as the row view, not the RowItem itself.
     */
    private class RowItem extends LinearLayoutCompat {
        private LinearLayoutCompat rootLayout;
        private Context mContext;

        public RowItem(Context context) {
            super(context);
            initViews(context);
        }

        public RowItem(Context context, AttributeSet attrs) {
            super(context, attrs);
            initViews(context);
        }

        public RowItem(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initViews(context);
        }

        public LinearLayoutCompat getRootLayout() {
            return rootLayout;
        }

        public void setRootLayout(LinearLayoutCompat rootLayout) {
            this.rootLayout = rootLayout;
        }

        private void initViews(Context context) {
            mContext = context;

            // The 10 dp padding is turned into pixels by Utils.convertDpToPixel, so spacing stays
            // the same across screen densities.
            int padding = Utils.convertDpToPixel(mContext, 10f);

            //RootView
            LinearLayoutCompat rowItem = new LinearLayoutCompat(mContext);
            rowItem.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rowItem.setOrientation(LinearLayoutCompat.HORIZONTAL);

            //TextView
            TextView textView = new TextView(mContext);
            // A weight of 1.0 gives the text all leftover width, which pushes the check box to the
            // right end.
            textView.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            textView.setTag(TAG_NAME);
            textView.setPadding(padding, padding, padding, padding);
            rowItem.addView(textView);

            //CheckBox
            CheckBox checkBox = new CheckBox(mContext);
            checkBox.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            checkBox.setTag(TAG_CHECKBOX);
            // The right padding is zero, so the check box sits at the row's edge.
            checkBox.setPadding(padding, padding, 0, padding);
            rowItem.addView(checkBox);

            setRootLayout(rowItem);
        }
    }

    /**
     * Draws an oval filled with a random opaque colour in place of the TextView's own content.
     */
    private class CustomDrawableView extends TextView {

        private int mWidth;
        private int mHeight;
        private ShapeDrawable mDrawable;

        public CustomDrawableView(Context context, int width, int height) {
            super(context);

            mWidth = width;
            mHeight = height;
            mDrawable = new ShapeDrawable(new OvalShape());
            mDrawable.getPaint().setColor(getColorCode());
            // The bounds are moved 5 px right and down; for a width and height of 40 the oval
            // spans (5,5) to (45,45).
            mDrawable.setBounds(5, 5, width + 5, height + 5);

        }

        @Override
        protected void onDraw(Canvas canvas) {
            // super.onDraw is not called, so any text set on this view is not drawn.
            mDrawable.draw(canvas);
        }

        private int getColorCode() {
            Random rnd = new Random();
            // nextInt(256) gives 0 to 255 per channel, and alpha is fixed at 255, so the colour is
            // always fully opaque.
            return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        }
    }

    /**
     * Writes only to the debug log; nothing is shown on screen.
     */
    private void showToastMsg(String msg) {
        Log.d("rv911", msg);
    }
}
