/*
 * Builds the product filter screen: a left column of attribute types, a right column of checkbox
 * options for the tapped type, and a header strip of chips for chosen options. Attribute data
 * comes from the intent or from the presenter, which calls back setFilterAttributes and
 * setupFilterParams. Checkbox and chip taps update the selected flags in alFilterBy, the per-type
 * counters, filterTags and mUpdatedSelection together. Static tmpSelectedOptions and
 * prevCategoryId outlive the activity. Apply and back both return alFilterBy as the result.
 */
package com.welbevik.india.ui.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelFilterBy;
import com.welbevik.india.pojo.ModelFilterOption;
import com.welbevik.india.pojo.UpdateFilterOption;
import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;

import java.util.ArrayList;

public class FilterActivity extends BaseActivity<FilterContract.FilterPresenter> implements FilterContract.FilterView {

    @BindView(R.id.applyFilter) LinearLayout applyFilter;
    @BindView(R.id.tvReset) TextView tvReset;
    /**
     * Static, so pending option changes outlive the activity; when non-empty, init merges them
     * instead of loading afresh, and applyFilter and clearFilter replace it with a new list.
     */
    public static ArrayList<UpdateFilterOption> tmpSelectedOptions;
    /**
     * Option changes made on this screen, filled by the presenter on each checkbox or chip toggle
     * and handed to updateTempFilterSelection on back and clear.
     */
    private ArrayList<UpdateFilterOption> mUpdatedSelection = new ArrayList<>();
    private LinearLayout mFilterCateLayout;
    private LinearLayout mRightOptionLayout;
    /**
     * Option values of the chips in the header, newest first, so an index here matches that chip's
     * child index in selectionContainer.
     */
    private ArrayList<String> filterTags;
    private ArrayList<ModelFilterBy> alFilterBy;
    /**
     * Options found selected while setupFilterParams counts them; rebuilt on each setup and used
     * to seed the header chips.
     */
    private ArrayList<ModelFilterOption> mSelectedOptions;
    String categoryId = "";
    /**
     * Category passed to the last attribute request, set just before that request is made.
     */
    public static String prevCategoryId;
    int totalCount = 0;
    private Activity mActivity;

    @Override
    protected int getResourceId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setPresenter(new FilterPresenter());
        mActivity = this;
        ThemeUtils.setTextColor(tvReset);
        ThemeUtils.setPrimaryLayoutDrawable(applyFilter);
        // Without a categoryId extra the empty string is kept and sent to the presenter.
        if (getIntent().hasExtra("categoryId")) {
            categoryId = getIntent().getStringExtra("categoryId");
        }
        initViews();
        // With no pending selections, filter data passed in the intent is drawn directly;
        // otherwise attributes are requested from the presenter behind a progress dialog.
        if (tmpSelectedOptions == null || tmpSelectedOptions.size() == 0) {
            if (getIntent().hasExtra("filter_data")) {
                alFilterBy = (ArrayList<ModelFilterBy>) getIntent().getSerializableExtra("filter_data");
                setupFilterParams(alFilterBy);
            } else {
                if (alFilterBy == null || alFilterBy.isEmpty() || !prevCategoryId.equals(categoryId)) {
                    prevCategoryId = categoryId;
                    if (alFilterBy != null)
                        alFilterBy.clear();
                    tmpSelectedOptions = new ArrayList<>();
                    showProgressDialog(getString(R.string.loading), false);
                    getPresenter().getFilterAttributes(categoryId);
                } else {
                    setupFilterParams(alFilterBy);
                }
            }
        } else {
            // Pending selections exist: merge them into the filter list
            if (getIntent().hasExtra("filter_data"))
                alFilterBy = (ArrayList<ModelFilterBy>) getIntent().getSerializableExtra("filter_data");
            getPresenter().getTempSelectionAl(alFilterBy, tmpSelectedOptions);
        }
    }

    /**
     * alFilterBy is replaced with an empty list here, so anything it held is gone before the
     * branches in init inspect it.
     */
    private void initViews() {
        alFilterBy = new ArrayList<>();
        filterTags = new ArrayList<>();
        ThemeUtils.setImageDrawableColor((ImageView) findViewById(R.id.act_filter_iv_close), 0);
    }

    @OnClick(R.id.act_filter_iv_close)
    void goBackToProductList() {
        onBackPressed();
    }

    @OnClick(R.id.applyFilter)
    void applyFilter() {
        // The presenter builds the selection string from the selected flags on alFilterBy. Pending
        // selections are then reset to empty, so the next opening takes the intent-or-load path in
        // init.
        String selectedOptionStr = getPresenter().getJSONArrayForSelectedOption(alFilterBy);
        tmpSelectedOptions = new ArrayList<>();
        showLog("R-Selected Options : " + selectedOptionStr);
        Intent intent = new Intent();
        if (selectedOptionStr.length() > 0) {
            intent.putExtra("filter_option", selectedOptionStr);
        } else {
            intent.putExtra("filter_option", "");
        }
        intent.putExtra("final_filter_list", alFilterBy);
        intent.putExtra("total_count", totalCount);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Unchecks every option in alFilterBy and removes the header chips, recording each previously
     * selected option in tmpSelectedOptions as its value with isSelected "0", then redraws. For
     * example, two selected colours yield two entries, each carrying its value and "0".
     */
    @OnClick(R.id.clearFilter)
    void clearFilter() {
        tmpSelectedOptions = new ArrayList<>();

        LinearLayout selectionContainerHeader = findViewById(R.id.selectionContainer);
        // Chips and filterTags are cleared together to keep their indices aligned.
        if (selectionContainerHeader.getChildCount() > 0) {
            selectionContainerHeader.removeAllViews();
            filterTags.clear();
        }
        for (int i = 0; i < alFilterBy.size(); i++) {
            ArrayList<ModelFilterOption> alFilterOption = alFilterBy.get(i).getFilterOptions();
            alFilterBy.get(i).setSelected(false);
            for (int j = 0; j < alFilterOption.size(); j++) {
                ModelFilterOption filterOption = alFilterOption.get(j);
                UpdateFilterOption updatedSelectionOption = new UpdateFilterOption();
                if (filterOption.isSelected()) {
                    updatedSelectionOption.setOptionId(filterOption.getValue());
                    updatedSelectionOption.setIsSelected("0");
                    tmpSelectedOptions.add(updatedSelectionOption);
                }
                filterOption.setSelected(false);
            }
        }

        getPresenter().updateTempFilterSelection(mUpdatedSelection);

        // Redrawing rebuilds the left column and reopens the first type; chip seeding then finds
        // nothing selected.
        setupFilterParams(alFilterBy);
    }

    @Override
    public void setFilterAttributes(ArrayList<ModelFilterBy> filterBy) {
        // Only a non-empty list whose first element is non-null is appended; this stores the data,
        // while drawing happens in setupFilterParams.
        if (!filterBy.isEmpty() && filterBy.get(0) != null)
            alFilterBy.addAll(filterBy);
    }

    @Override
    public void setupFilterParams(ArrayList<ModelFilterBy> alFilterBy) {
        if (alFilterBy == null || alFilterBy.isEmpty()) return;
        // A fresh list, so counting below collects only options currently selected, which
        // setupOptionSelectionHeader turns into chips.
        mSelectedOptions = new ArrayList<>();
        mFilterCateLayout = findViewById(R.id.bottom_sheet_filter_type_layout);
        mFilterCateLayout.removeAllViews();
        for (int i = 0; i < alFilterBy.size(); i++) {
            final ModelFilterBy filterBy = alFilterBy.get(i);
            final View filterTypeTextView = getLayoutInflater().inflate(R.layout.filter_text_view_layout, mFilterCateLayout, false);
            TextView tvFilterTypeName = filterTypeTextView.findViewById(R.id.filter_tv_name);
            ImageView ivSelectedFilterType = filterTypeTextView.findViewById(R.id.selected_filter_type_iv);
            TextView tvOptionCnt = filterTypeTextView.findViewById(R.id.filter_tv_count);
            // The attribute code tag lets the click handler identify the tapped row by comparing
            // it against alFilterBy.
            filterTypeTextView.setTag(filterBy.getAttributeCode());
            tvFilterTypeName.setText(Utils.capitalizeInitial(filterBy.getAttributeId()));
            filterTypeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < mFilterCateLayout.getChildCount(); j++) {
                        View filterTypeLayout = mFilterCateLayout.getChildAt(j);
                        TextView textView = filterTypeLayout.findViewById(R.id.filter_tv_name);

                        // Row j is taken to match list entry j, which holds because rows are added
                        // in list order after removeAllViews. The tapped row gets the theme colour
                        // on white, and the others get default colours.
                        if (v.getTag().equals(alFilterBy.get(j).getAttributeCode())) {
                            textView.setTextColor(Color.parseColor(getPreference().getThemeColor()));
                            mFilterCateLayout.getChildAt(j).setBackgroundColor(Color.WHITE);
                        } else {
                            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.primaryTxtColor));
                            mFilterCateLayout.getChildAt(j).setBackgroundResource(R.color.image_bg_color);
                        }
                    }
                    addOptions(filterBy.getFilterOptions());
                }
            });
            // Passing true also collects the selected options into mSelectedOptions for the header
            // chips; for example, two selected sizes show "(2)".
            int selectCount = selectedOptionCnt(alFilterBy.get(i).getFilterOptions(), true);
            if (selectCount > 0) {
                tvOptionCnt.setText("(" + selectCount + ")");
                tvOptionCnt.setVisibility(View.VISIBLE);
            } else {
                tvOptionCnt.setVisibility(View.GONE);
            }
            mFilterCateLayout.addView(filterTypeTextView);
        }
        // Simulates a tap on the first type so its options fill the right column on every redraw.
        if (mFilterCateLayout.getChildCount() > 0) {
            mFilterCateLayout.getChildAt(0).performClick();
        }
        setupOptionSelectionHeader();
    }

    @Override
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Each chip gets a detached, checked CheckBox tagged with the option value, because the chip's
     * close handler needs a box to uncheck; the box is not added to any layout.
     */
    private void setupOptionSelectionHeader() {
        if (mSelectedOptions != null && !mSelectedOptions.isEmpty()) {
            for (int i = 0; i < mSelectedOptions.size(); i++) {
                ModelFilterOption filterOption = mSelectedOptions.get(i);
                final CheckBox filterOptionCb = new CheckBox(this);
                filterOptionCb.setTag(filterOption.getValue());
                filterOptionCb.setChecked(true);
                addSelectionToHeader(filterOption.getLabel(), filterOption.getValue(), filterOptionCb);
            }
        }
    }

    private void addOptions(ArrayList<ModelFilterOption> alFilterOption) {
        if (alFilterOption == null) return;
        mRightOptionLayout = findViewById(R.id.bottom_sheet_filter_option_layout);
        mRightOptionLayout.removeAllViews();
        for (int i = 0; i < alFilterOption.size(); i++) {
            ModelFilterOption filterOptionAI = alFilterOption.get(i);
            final View llFilterOption = getLayoutInflater().inflate(R.layout.filter_check_box_layout, null);
            CheckBox filterOptionCb = llFilterOption.findViewById(R.id.filter_cb_option);
            ThemeUtils.manageCheckboxTheme(filterOptionCb);
            TextView tvFilterOptionCount = llFilterOption.findViewById(R.id.filter_tv_option_count);
            // The count label is hidden, though its text is still set; an empty count becomes
            // "(0)".
            tvFilterOptionCount.setVisibility(View.GONE);
            filterOptionCb.setTag(filterOptionAI.getValue());
            if (filterOptionAI.getCount().isEmpty()) {
                tvFilterOptionCount.setText("(0)");
            } else {
                tvFilterOptionCount.setText("(" + filterOptionAI.getCount() + ")");
            }
            filterOptionCb.setText(Utils.capitalizeInitial(filterOptionAI.getLabel()));
            if (filterOptionAI.isSelected())
                filterOptionCb.setChecked(true);
            // One tap updates, in order, the selected flag and type counter, the presenter's
            // change list, then the header chip, which toggles on or off.
            filterOptionCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v;
                    selectOption(checkBox.getTag().toString(), checkBox.isChecked());
                    getPresenter().addOptionInUpdatedSelection(mUpdatedSelection, (String) checkBox.getTag(), checkBox.isChecked());
                    addSelectionToHeader(String.valueOf(checkBox.getText()), String.valueOf(checkBox.getTag()), checkBox);
                }
            });
            mRightOptionLayout.addView(llFilterOption);
        }
    }

    /**
     * Toggles a chip for option id. If id is not in filterTags, a chip goes in at position 0 and
     * id at index 0; otherwise the chip at id's index is removed. For example, with tags [b, a],
     * toggling a removes child 1. This depends on filterTags and the container's children staying
     * in the same order.
     */
    private void addSelectionToHeader(String tagName, final String id, final CheckBox optionCb) {
        final LinearLayout selectionContainerHeader = findViewById(R.id.selectionContainer);
        final ImageView headerRightArrow = findViewById(R.id.header_scroll_right_arrow);
        final HorizontalScrollView headerScrollView = findViewById(R.id.header_scrollView);
        // The arrow listener is reset on every call, and each press scrolls the strip 500 pixels
        // right.
        headerRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerScrollView.smoothScrollBy(500, 0);
            }
        });
        final View filterHeaderItemView = getLayoutInflater().inflate(R.layout.filter_selected_option_header_item, selectionContainerHeader, false);
        TextView tvTagName = filterHeaderItemView.findViewById(R.id.tvSelection);
        ImageView ivCloseOption = filterHeaderItemView.findViewById(R.id.ivClearSelection);
        tvTagName.setText(tagName);
        // Closing a chip removes it, unchecks its box, and updates the model, change list,
        // filterTags and any matching checkbox in the right column.
        if (optionCb != null)
            ivCloseOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectionContainerHeader.removeView(filterHeaderItemView);
                    optionCb.setChecked(false);
                    selectOption(optionCb.getTag().toString(), optionCb.isChecked());
                    getPresenter().addOptionInUpdatedSelection(mUpdatedSelection, (String) optionCb.getTag(), optionCb.isChecked());
                    filterTags.remove(id);
                    updateCheckboxSelection(id);
                    getPresenter().toggleHeaderRightArrowVisibility(selectionContainerHeader, headerRightArrow, headerScrollView);
                }
            });
        if (!filterTags.contains(id)) {
            selectionContainerHeader.addView(filterHeaderItemView, 0);
            filterTags.add(0, id);
        } else {
            selectionContainerHeader.removeViewAt(filterTags.indexOf(id));
            filterTags.remove(id);
        }
        getPresenter().toggleHeaderRightArrowVisibility(selectionContainerHeader, headerRightArrow, headerScrollView);
    }

    /**
     * Only the right column's current options are searched; if the chip belongs to another type,
     * no box matches and nothing changes there.
     */
    private void updateCheckboxSelection(String idToSearch) {
        if (mRightOptionLayout.getChildCount() > 0) {
            for (int i = 0; i < mRightOptionLayout.getChildCount(); i++) {
                View filterOptionView = mRightOptionLayout.getChildAt(i);
                CheckBox filterOptionCb = filterOptionView.findViewById(R.id.filter_cb_option);
                if (filterOptionCb.getTag() != null && idToSearch.equals(filterOptionCb.getTag().toString())) {
                    filterOptionCb.setChecked(false);
                    break;
                }
            }
        }
    }

    /**
     * Sets the flag on the first matching option in each type, then refreshes every type's counter
     * without adding to mSelectedOptions. It assumes left-column row i matches entry i of
     * alFilterBy.
     */
    private void selectOption(String optionValue, boolean selected) {
        for (int i = 0; i < alFilterBy.size(); i++) {
            ArrayList<ModelFilterOption> alFilterOption = alFilterBy.get(i).getFilterOptions();
            for (int j = 0; j < alFilterOption.size(); j++) {
                ModelFilterOption filterOption = alFilterOption.get(j);
                if (optionValue.equals(filterOption.getValue())) {
                    filterOption.setSelected(selected);
                    break;
                }
            }
            View filterTypeLayout = mFilterCateLayout.getChildAt(i);
            TextView tvOptionCnt = filterTypeLayout.findViewById(R.id.filter_tv_count);
            int selectCount = selectedOptionCnt(alFilterBy.get(i).getFilterOptions(), false);
            if (selectCount > 0) {
                tvOptionCnt.setVisibility(View.VISIBLE);
                tvOptionCnt.setText("(" + selectCount + ")");
            } else {
                tvOptionCnt.setVisibility(View.GONE);
            }
        }
    }

    private int selectedOptionCnt(ArrayList<ModelFilterOption> alFilterOption, boolean saveSelected) {
        int count = 0;
        for (int i = 0; i < alFilterOption.size(); i++) {
            if (alFilterOption.get(i).isSelected()) {
                if (saveSelected)
                    mSelectedOptions.add(alFilterOption.get(i));
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the list with its current selected flags, but with no filter_option string or
     * total_count, unlike applyFilter.
     */
    private void sendFinalFilterAl() {
        Intent intent = new Intent();
        intent.putExtra("final_filter_list", alFilterBy);
        setResult(RESULT_OK, intent);
    }

    /**
     * Back hands this screen's change list to the presenter, then returns RESULT_OK with the list;
     * the close icon takes this same path.
     */
    @Override
    public void onBackPressed() {
        getPresenter().updateTempFilterSelection(mUpdatedSelection);
        sendFinalFilterAl();
        finish();
    }
}
