/*
 * Handles the camera-permission check and the search-history store for the search screen, opening
 * a new SQLController with the presenter's context on every call. Empty or null keys are dropped
 * before an insert, and loading returns the controller's list unchanged.
 */
package com.welbevik.india.ui.search;

import android.text.TextUtils;

import com.welbevik.india.database.SQLController;
import com.welbevik.india.ui.base.BasePresenter;

import java.util.List;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionUtils;

public class SearchPresenter extends BasePresenter<SearchContract.SearchView> implements SearchContract.SearchPresenter {

    @Override
    public boolean hasCameraPermission() {
        return PermissionUtils.isGranted(getContext(), PermissionEnum.CAMERA);
    }

    @Override
    public void addToSearchHistory(String searchKey) {
        // TextUtils.isEmpty treats null and "" as empty but lets whitespace-only keys through; the
        // typed-search path rejects those before it calls this method.
        if (TextUtils.isEmpty(searchKey))
            return;
        SQLController controller = new SQLController(getContext());
        controller.insertSearchKey(searchKey);
    }

    @Override
    public List<String> loadSearchSuggestionFromDb() {
        SQLController controller = new SQLController(getContext());
        return controller.getAllSearchKey();
    }
}
