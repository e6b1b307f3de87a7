/*
 * Drives a filter screen: fetches the filter attributes for a category over Volley, hands the
 * parsed list of attribute groups to the view, and keeps selection state in sync between those
 * groups, their options and a separate list of pending toggles. addOptionInUpdatedSelection
 * records each toggle as an UpdateFilterOption keyed by option id. getTempSelectionAl replays that
 * pending list onto the ModelFilterBy/ModelFilterOption tree and marks groups selected, and
 * getJSONArrayForSelectedOption turns the selected options into a JSON string.
 * updateTempFilterSelection copies the pending list into FilterActivity.tmpSelectedOptions, a
 * static list shared with the activity. Most results reach the screen through view callbacks
 * rather than return values.
 */
package com.welbevik.india.ui.filter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.welbevik.india.pojo.ModelFilterBy;
import com.welbevik.india.pojo.ModelFilterOption;
import com.welbevik.india.pojo.UpdateFilterOption;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterPresenter extends BasePresenter<FilterContract.FilterView> implements FilterContract.FilterPresenter {
    @Override
    public void getFilterAttributes(String category_id) {
        new VolleyRestCall(getContext()).getFilterAttributes(category_id, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                // The reply can arrive after the view has detached, so nothing is touched unless a
                // view is still attached.
                if (getView() != null) {

                        // The parser's result is handled in three ways: null and Boolean are only
                        // logged, and anything else is treated as filter data.
                        Object mObject = new VolleyResponseParser(getContext()).parseFilterByResponse(response);
                        if (mObject == null) {
                            getView().showLog("Filter By response is null.");
                        } else if (mObject instanceof Boolean) {
                            getView().showLog("Filter By response is " + mObject);
                        } else {
                            // If the result is some other non-list object, this list stays empty,
                            // so setFilterAttributes is skipped but setupFilterParams still
                            // receives an empty list.
                            ArrayList<ModelFilterBy> mFilterByList = new ArrayList<>();
                            if (mObject instanceof ArrayList) {
                                mFilterByList = (ArrayList<ModelFilterBy>) mObject;
                                ((FilterContract.FilterView) getView()).setFilterAttributes(mFilterByList);
                            }
                            int filterOptionSize = mFilterByList.size();
                            Utils.showLog("Filter Option Size : " + filterOptionSize);

                            // Guards the get(0) below; the first group is read only to log its
                            // option count, and an empty list would otherwise throw
                            // IndexOutOfBoundsException.
                            if (filterOptionSize > 0) {
                                int optionSize = mFilterByList.get(0).getFilterOptions().size();
                                Utils.showLog("Number of options : " + optionSize);
                            }
                            ((FilterContract.FilterView) getView()).setupFilterParams(mFilterByList);
                        }
                        // The loading dialog is hidden for every parsed outcome, including null
                        // and Boolean results.
                        getView().hideLoadingDialog();
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // On network failure only the dialog is hidden; the view gets no data and keeps
                // whatever it showed before.
                if (getView() != null) {
                    getView().hideLoadingDialog();
                }
            }
        });
    }

    @Override
    public boolean containsId(ArrayList<UpdateFilterOption> list, String id) {
        // Linear scan by option id; each entry must have a non-null option id, while a null id
        // argument simply never matches and yields false.
        for (UpdateFilterOption object : list) {
            if (object.getOptionId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows or hides the Header scrolling indicator
     * by observing the key elements availability inside Horizontal scroll view
     */
    @Override
    public void
    toggleHeaderRightArrowVisibility(LinearLayout headerStateLayout,
                                     final ImageView headerRightArrow,
                                     final HorizontalScrollView headerScrollView) {
        // Posting defers the check until the layout's queued work has run on the UI thread, so the
        // scroll view's child sizes are known when isScrollable is asked.
        headerStateLayout.post(new Runnable() {
            @Override
            public void run() {
                int check = View.VISIBLE;
                if (!Utils.isScrollable(headerScrollView)) {
                        check = View.GONE;
                }
                headerRightArrow.setVisibility(check);
            }
        });
    }

    @Override
    public void getTempSelectionAl(ArrayList<ModelFilterBy> mFilterByList, ArrayList<UpdateFilterOption> mUpdatedSelectedOptions) {
        // Each pending toggle is applied against every option of every group; a null entry stops
        // the replay of all entries after it.
        for (UpdateFilterOption object : mUpdatedSelectedOptions) {
            if (object == null) {
                break;
            }
            for (int i = 0; i < mFilterByList.size(); i++) {
                ArrayList<ModelFilterOption> mFilterOptions = mFilterByList.get(i).getFilterOptions();
                // Starts at the group's option count and drops by one for each option that ends
                // unselected, so it ends as the number of selected options; e.g. 3 options with
                // the toggled one cleared and the other two unselected gives 3-1-1-1 = 0, and the
                // group is cleared.
                int mSelectedOptionsCount = mFilterOptions.size();
                for (int j = 0; j < mFilterOptions.size(); j++) {
                    ModelFilterOption values = mFilterOptions.get(j);
                    if (object.getOptionId().equals(values.getValue())) {
                        // An entry stored as "1" marks the option selected and "0" clears it,
                        // matching what addOptionInUpdatedSelection writes for isSelected;
                        // changing either side flips the result.
                        if (object.getIsSelected().equals("1")) {
                            values.setSelected(true);
                        } else {
                            values.setSelected(false);
                        }
                        if (values.isSelected()) {
                            // A group is marked selected as soon as the toggled option in it is
                            // selected.
                            mFilterByList.get(i).setSelected(true);
                        } else {
                            mSelectedOptionsCount--;
                        }
                    } else {
                        if (!values.isSelected()) {
                            mSelectedOptionsCount--;
                        }
                    }
                }
                // Only a count of zero clears the group's flag; otherwise it keeps its earlier
                // value.
                if (mSelectedOptionsCount == 0) {
                    mFilterByList.get(i).setSelected(false);
                }
            }
        }
        ((FilterContract.FilterView) getView()).setupFilterParams(mFilterByList);

    }

    @Override
    public String getJSONArrayForSelectedOption(ArrayList<ModelFilterBy> mFilterByList) {
        // The count runs across all groups, so each setTotalCount call gets a running total and
        // the last call carries the grand total.
        int count = 0;
        JSONArray jsonArray = new JSONArray();
        try {
            for (ModelFilterBy filterBy : mFilterByList) {
                ArrayList<ModelFilterOption> filterOptions = filterBy.getFilterOptions();

                JSONObject jsonObject = new JSONObject();
                String optionId = "";
                for (ModelFilterOption subOption : filterOptions) {
                    if (subOption.isSelected()) {
                        count++;
                        // Selected values in a group are joined with commas, e.g. options "12" and
                        // "15" give option_id "12,15".
                        if (optionId.isEmpty()) {
                            optionId = subOption.getValue();
                        } else {
                            optionId = optionId + "," + subOption.getValue();
                        }
                    }
                }
                // Groups with nothing selected are left out, so an empty or fully unselected list
                // yields "[]".
                if (!optionId.isEmpty()) {
                    jsonObject.put("option_id", optionId);
                    jsonObject.put("attribute_code", filterBy.getAttributeCode());
                    jsonArray.put(jsonObject);
                }
                // Called once per group, so an empty list never updates the total.
                getView().setTotalCount(count);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    @Override
    public void addOptionInUpdatedSelection(ArrayList<UpdateFilterOption> mUpdatedSelectedOptions, String id, boolean isSelected) {
        UpdateFilterOption newItem = new UpdateFilterOption();
        // Stored as "1" or "0", the same strings getTempSelectionAl compares against.
        newItem.setIsSelected(isSelected ? "1" : "0");
        newItem.setOptionId(id);
        // Only one entry is kept per id; later toggles of the same id update that entry's state.
        if (mUpdatedSelectedOptions.isEmpty()) {
            mUpdatedSelectedOptions.add(newItem);
        } else {
            if (!containsId(mUpdatedSelectedOptions, id)) {
                mUpdatedSelectedOptions.add(newItem);
            } else {
                for (UpdateFilterOption object : mUpdatedSelectedOptions) {
                    if (object.getOptionId().equals(id)) {
                        object.setIsSelected(newItem.getIsSelected());
                    }
                }
            }
        }
    }

    @Override
    public void updateTempFilterSelection(ArrayList<UpdateFilterOption> mUpdatedSelectedOptions) {
        // Entries are appended as they are; ids already present in the static list are not merged
        // with the new ones.
        FilterActivity.tmpSelectedOptions.addAll(mUpdatedSelectedOptions);
    }

}
