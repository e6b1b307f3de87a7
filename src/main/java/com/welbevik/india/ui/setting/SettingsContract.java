/*
 * Pairs the settings view, whose only job is to restart the app, with a presenter that reads the
 * saved stores and switches the current store.
 */
package com.welbevik.india.ui.setting;

import com.welbevik.india.pojo.ModelStore;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.ArrayList;

/**
 * Contract between the settings screen and its presenter.
 */
public interface SettingsContract {

    interface SettingsView extends BaseView {
        /**
         * The app starts again on the home screen, in the chosen store's language.
         */
        void restartApp();
    }

    interface SettingsPresenter extends BaseContract<SettingsView> {
        ArrayList<ModelStore> getStores();

        void changeStore(ModelStore store);
    }
}
