/*
 * Base for fragments paired with a presenter. onCreateView inflates the subclass layout, binds
 * ButterKnife fields, then calls init with the root view; there, setPresenter can attach the
 * fragment as the presenter's view, using the host activity as its context. onResume hides the
 * home screen's search when HomeActivity hosts the fragment. onStop hides any progress dialog and
 * cancels the Volley requests tagged with this fragment, and onDestroy detaches the presenter only
 * if one was set.
 */
package com.welbevik.india.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.welbevik.india.R;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleySingleton;

import java.util.Objects;

public abstract class BaseFragment<T extends BaseContract> extends Fragment implements BaseView {

    T mPresenter;
    UserPreferences mPreferences;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(getContentresourceId(), container, false);
        // Setting even a null listener makes the root clickable, so touches on empty areas are
        // consumed instead of reaching views behind the fragment.
        view.setOnClickListener(null);
        ButterKnife.bind(this, view);
        init(savedInstanceState, view);
        return view;
    }


    protected abstract int getContentresourceId();

    protected abstract void init(Bundle savedInstanceState, View view);


    public void setPresenter(T basePresenter) {
        this.mPresenter = basePresenter;
        mPresenter.attach(this);
        // getActivity() is used for the context and preferences, so this must run while the
        // fragment is attached, as it is when called from init inside onCreateView.
        mPresenter.setContext(getActivity());

        mPreferences = new UserPreferences(getActivity());
        mPresenter.setPreference(mPreferences);
    }

    public T getPresenter() {
        return this.mPresenter;
    }

    public UserPreferences getPreference() {
        return mPreferences;
    }

    @Override
    public void onDestroy() {
        // The null check lets a subclass that never called setPresenter be destroyed without
        // error.
        if (mPresenter != null)
            mPresenter.detach();
        super.onDestroy();
    }

    @Override
    public void showLog(String msg) {
        Utils.showLog(msg);
    }

    @Override
    public void showToast(String message) {
        Utils.showToast(getActivity(), message);
    }

    @Override
    public void hideLoadingDialog() {
        // Skipped once the fragment has no view; onStop calls this on every stop.
        if (getView() != null) {
            DialogUtils.hideProgressDialog();
        }
    }

    @Override
    public void showNoDataLayout() {

    }

    @Override
    public void hideNoDataLayout() {

    }

    @Override
    public void initThemeSetup() {

    }

    @Override
    public void showProgressDialog(String message, boolean isHorizontal) {
        DialogUtils.showProgressDialog(getActivity(), getString(R.string.loading));
    }

    @Override
    public void onResume() {
        super.onResume();
        // instanceof is false for a null context, so the cast below runs only with a live
        // HomeActivity host.
        if (getContext() instanceof HomeActivity) {
            ((HomeActivity) Objects.requireNonNull(getContext())).hideSearch();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hideLoadingDialog();
        // Only requests whose tag is this fragment instance are cancelled, so requests started by
        // other screens keep running.
        if (new VolleySingleton(getContext()).getRequestQueue() != null) {
            new VolleySingleton(getContext()).getRequestQueue().cancelAll(this);
        }
    }
}
