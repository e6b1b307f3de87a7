/*
 * Reads the store list, saved in the preferences as JSON, with Gson. Switching store saves the
 * store's id and language, applies that language, empties the cached categories and asks the view
 * to restart.
 */
package com.welbevik.india.ui.setting;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbevik.india.pojo.ModelStore;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.SetLocalLanguage;

import java.util.ArrayList;

public class SettingsPresenter extends BasePresenter<SettingsContract.SettingsView>
        implements SettingsContract.SettingsPresenter {

    /**
     * The stores the store details saved, the default one first; empty before they arrive.
     */
    @Override
    public ArrayList<ModelStore> getStores() {
        ArrayList<ModelStore> stores = new Gson().fromJson(getPreference().getStores(),
                new TypeToken<ArrayList<ModelStore>>() {
                }.getType());
        // Gson returns null for a null or empty string, so callers always get a list, which is
        // empty when nothing is saved.
        return stores == null ? new ArrayList<ModelStore>() : stores;
    }

    /**
     * Every later call goes to the chosen store, in its language; the cached categories belong to
     * the old one.
     */
    @Override
    public void changeStore(ModelStore store) {
        getPreference().setStoreId(store.getStoreId());
        getPreference().setAppLanguage(store.getLanguageCode());
        new SetLocalLanguage((Activity) getContext());
        Constants.categories.clear();
        getView().restartApp();
    }
}
