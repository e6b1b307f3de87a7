/*
 * Presenter lifecycle contract: a view is attached and given a context and preferences, isAttach
 * reports whether it is still attached, and detach releases it.
 */
package com.welbevik.india.ui.base;

import android.content.Context;

import com.welbevik.india.utility.UserPreferences;

public interface BaseContract<V extends BaseView> {

    void attach(V view);

    void setContext(Context context);

    void setPreference(UserPreferences preferences);

    void detach();

    boolean isAttach();

    boolean isTabDevice();
}
