/*
 * Pairs a search view that adds nothing to BaseView with a presenter that checks camera permission
 * and reads and writes the saved search history.
 */
package com.welbevik.india.ui.search;

import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.List;

public interface SearchContract {
    interface SearchView extends BaseView{

    }
    interface SearchPresenter extends BaseContract<SearchView>{
        boolean hasCameraPermission();
        void addToSearchHistory(String s);
        List<String> loadSearchSuggestionFromDb();
    }
}
