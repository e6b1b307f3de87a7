/*
 * Defines the filter screen's presenter and view roles. The presenter loads attributes for a
 * category, tracks option changes, builds the selection string and merges earlier selections. The
 * view stores or draws attribute lists and receives the total count.
 */
package com.welbevik.india.ui.filter;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welbevik.india.pojo.ModelFilterBy;
import com.welbevik.india.pojo.UpdateFilterOption;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.ArrayList;

public interface FilterContract {
    interface FilterPresenter extends BaseContract<FilterView> {
        void getFilterAttributes(String categoryId);

        void addOptionInUpdatedSelection(ArrayList<UpdateFilterOption> updatedSelectionAl, String optionValue, boolean selected);

        void updateTempFilterSelection(ArrayList<UpdateFilterOption> updatedSelectionAl);

        void toggleHeaderRightArrowVisibility(LinearLayout selectionContainerHeader, ImageView headerRightArrow, HorizontalScrollView headerScollView);

        String getJSONArrayForSelectedOption(ArrayList<ModelFilterBy> filterables);

        boolean containsId(ArrayList<UpdateFilterOption> updatedSelectionAl, String idToSearch);

        /**
         * The activity calls this instead of loading attributes whenever pending selections from
         * an earlier opening exist.
         */
        void getTempSelectionAl(ArrayList<ModelFilterBy> alFilterBy, ArrayList<UpdateFilterOption> tmpOptions);
    }

    interface FilterView extends BaseView {
        void setFilterAttributes(ArrayList<ModelFilterBy> filterBy);

        void setupFilterParams(ArrayList<ModelFilterBy> alFilterBy);

        void setTotalCount(int totalCount);
    }
}
