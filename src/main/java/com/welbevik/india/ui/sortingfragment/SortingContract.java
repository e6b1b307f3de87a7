/*
 * Declares the sorting presenter's label lookup and an empty sorting view.
 */
package com.welbevik.india.ui.sortingfragment;

import com.welbevik.india.pojo.ModelSortBy;

public interface SortingContract {

  interface SortingPresenter {
    String getDisplayName(ModelSortBy modelSortBy);
  }

  interface SortingView {
  }
}
