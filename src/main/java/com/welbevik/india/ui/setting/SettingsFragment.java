/*
 * Builds one radio button for each saved store and checks the one whose id matches the stored
 * store id. Only after that does it listen for changes, so the first check does not set off a
 * store change. Picking another store hands its ModelStore, kept as the button's tag, to the
 * presenter, which saves it and calls restartApp. The notification switch starts from the
 * preference and writes every change straight back.
 */
package com.welbevik.india.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelStore;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.utility.ThemeUtils;

import java.util.ArrayList;

import butterknife.BindView;

/**
 * The store (and so the language) the app shows, and whether push notifications show.
 */
public class SettingsFragment extends BaseFragment<SettingsContract.SettingsPresenter> implements SettingsContract.SettingsView {

    @BindView(R.id.settings_tv_title)
    TextView tvTitle;
    @BindView(R.id.settings_rg_stores)
    RadioGroup rgStores;
    @BindView(R.id.settings_switch_notification)
    SwitchCompat switchNotification;

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setPresenter(new SettingsPresenter());
        ThemeUtils.setTextColor(tvTitle);
        setupStores();
        switchNotification.setChecked(getPreference().isNotificationEnable());
        switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getPreference().setNotificationEnable(isChecked);
            }
        });
    }

    private void setupStores() {
        final ArrayList<ModelStore> stores = getPresenter().getStores();
        for (int i = 0; i < stores.size(); i++) {
            RadioButton rbStore = new RadioButton(getActivity());
            // RadioGroup needs distinct ids to keep a single choice, and generateViewId gives ids
            // that do not clash with those in the layout.
            rbStore.setId(View.generateViewId());
            rbStore.setText(stores.get(i).getStoreName());
            rbStore.setTag(stores.get(i));
            rgStores.addView(rbStore);
            // When no store matches, for example before any stores are saved, no button is
            // checked.
            if (stores.get(i).getStoreId().equals(getPreference().getStoreId())) {
                rbStore.setChecked(true);
            }
        }
        // Registered after the loop; if registered earlier, the setChecked above would set off a
        // store change and a restart every time the screen opens.
        rgStores.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                getPresenter().changeStore((ModelStore) group.findViewById(checkedId).getTag());
            }
        });
    }

    @Override
    public void restartApp() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        // Clearing the task recreates every screen under the new store and language.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
