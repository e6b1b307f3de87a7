/*
 * Assigns SettingsFragment's title, store group and notification switch from its layout, throwing
 * at bind time if an id is missing or has the wrong type; unbind nulls them once, and there are no
 * listeners to detach.
 */
package com.welbevik.india.ui.setting;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbevik.india.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.settings_tv_title, "field 'tvTitle'", TextView.class);
        target.rgStores = Utils.findRequiredViewAsType(source, R.id.settings_rg_stores, "field 'rgStores'", RadioGroup.class);
        target.switchNotification = Utils.findRequiredViewAsType(source, R.id.settings_switch_notification, "field 'switchNotification'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // Unbinding twice throws rather than quietly repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's hold on views that are no longer shown.
        target.tvTitle = null;
        target.rgStores = null;
        target.switchNotification = null;
    }
}
