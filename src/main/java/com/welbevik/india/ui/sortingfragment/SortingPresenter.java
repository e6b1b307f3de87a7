/*
 * Builds a readable label for a sort option from its column name and direction, using string
 * resources read through the stored context.
 */
package com.welbevik.india.ui.sortingfragment;

import android.content.Context;

import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelSortBy;
import com.welbevik.india.utility.Utils;

public class SortingPresenter implements SortingContract.SortingPresenter {

  private Context context;

  public SortingPresenter(Context context) {
    this.context = context;
  }

  @Override
  public String getDisplayName(ModelSortBy modelSortBy) {
    String radioName = "";
    if (modelSortBy != null) {
      String col = modelSortBy.getName();
      String orderBy = modelSortBy.getDirection();

      if (col.contains("price")) {
        if (orderBy.equals("desc")) {
          radioName = Utils.capitalizeInitial(context.getString(R.string.price_label)) + " - " + context.getString(R.string.sort_high_to_low_label);
        } else {
          radioName = Utils.capitalizeInitial(context.getString(R.string.price_label)) + " - " + context.getString(R.string.sort_low_to_high_label);
        }
      }

      if (col.contains("name")) {
        if (orderBy.equals("desc")) {
          radioName = Utils.capitalizeInitial(context.getString(R.string.billing_add_name)) + " - " + context.getString(R.string.sort_z_to_a);
        } else {
          radioName = Utils.capitalizeInitial(context.getString(R.string.billing_add_name)) + " - " + context.getString(R.string.sort_a_to_z);
        }
      }
    }

    // Fallback for other columns: the capitalised raw name, followed by " - " and the capitalised
    // direction only when the direction is non-empty.
    if (modelSortBy != null && radioName.isEmpty()) {
      radioName = Utils.capitalizeInitial(modelSortBy.getName());
      if (!modelSortBy.getDirection().isEmpty())
        radioName += " - " + Utils.capitalizeInitial(modelSortBy.getDirection());
    }
    return radioName;
  }
}
