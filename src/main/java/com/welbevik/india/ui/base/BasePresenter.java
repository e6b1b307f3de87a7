/*
 * Default BaseContract implementation that holds the attached view, the context and the
 * preferences, which subclasses read through getters. detach clears only the view, so isAttach
 * turns false while the context and preferences stay set. isTabDevice passes the stored context to
 * Utils, and that context is null until setContext has run.
 */
package com.welbevik.india.ui.base;

import android.content.Context;

import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.utility.Utils;

public class BasePresenter<V extends BaseView> implements BaseContract<V> {

    private V mView;
    private Context mContext;
    private UserPreferences mPreference;

    @Override
    public void attach(V view) {
        this.mView = view;
    }

    @Override
    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void setPreference(UserPreferences preferences) {
        this.mPreference = preferences;
    }

    @Override
    public void detach() {
        this.mView = null;
    }

    public V getView() {
        return mView;
    }

    public Context getContext() {
        return mContext;
    }

    public UserPreferences getPreference() {
        return mPreference;
    }

    @Override
    public boolean isAttach() {
        return mView != null;
    }

    @Override
    public boolean isTabDevice() {
        return Utils.isTabletDevice(mContext);
    }

}
