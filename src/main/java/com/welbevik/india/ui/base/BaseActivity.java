/*
 * Base for activities paired with a presenter. onCreate applies the theme and system UI settings,
 * inflates and binds the subclass layout when getResourceId is non-zero, then calls init; a
 * subclass's init, such as the barcode scanner's, calls setPresenter. setPresenter attaches this
 * activity as the presenter's view and hands the presenter the context and a new UserPreferences,
 * which getPreference then returns. The lifecycle hooks report start and stop to Google Analytics
 * and detach the presenter on destroy.
 */
package com.welbevik.india.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.welbevik.india.R;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.utility.Utils;

public abstract class BaseActivity<T extends BaseContract> extends AppCompatActivity implements BaseView {

    private T mPresenter;
    UserPreferences mPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any setContentView below so that the layout inflates with AppTheme.
        setTheme(R.style.AppTheme);

        ActivityUtils.hideSystemUI(this);
        ActivityUtils.setStatusBarColor(this);

        // Zero means the subclass installs its own content view; ButterKnife binding is skipped as
        // well, since there is no layout to bind.
        if (getResourceId() != 0) {
            setContentView(getResourceId());
            ButterKnife.bind(this);
        }
        init(savedInstanceState);
    }

    protected abstract int getResourceId();

    protected abstract void init(Bundle savedInstanceState);

    public UserPreferences getPreference() {
        return mPreferences;
    }

    public T getPresenter() {
        return this.mPresenter;
    }

    public void setPresenter(T presenter) {
        this.mPresenter = presenter;
        // The view is attached before the context is set. The preferences are created only here,
        // so getPreference returns null until setPresenter has run.
        this.mPresenter.attach(this);
        this.mPresenter.setContext(this);

        mPreferences = new UserPreferences(this);
        mPresenter.setPreference(mPreferences);
    }

    @Override
    public void showLog(String msg) {
        Utils.showLog(msg);
    }

    @Override
    public void showToast(String message) {
        Utils.showToast(BaseActivity.this, message);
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
    protected void onDestroy() {
        // Requires that setPresenter ran during init; unlike BaseFragment there is no null check,
        // so a missing presenter throws here.
        getPresenter().detach();
        super.onDestroy();
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtils.hideProgressDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public void showProgressDialog(String message, boolean isHorizontal) {
        // The dialog always shows the shared loading string; message and isHorizontal are not
        // used.
        DialogUtils.showProgressDialog(this, getString(R.string.loading));
    }
}
