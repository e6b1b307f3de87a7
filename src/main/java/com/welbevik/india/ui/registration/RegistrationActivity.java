/*
 * Phone host for the sign up form: it inflates activity_registration and, on a first start, adds a
 * RegistrationFragment to frame_container with the intent's extras as its arguments.
 */
package com.welbevik.india.ui.registration;

import android.os.Bundle;

import com.welbevik.india.R;
import com.welbevik.india.ui.base.BaseActivity;

/**
 * Hosts the sign up form on phones, handing it the extras it was started with.
 */
public class RegistrationActivity extends BaseActivity<RegistrationContract.RegistrationPresenter>
        implements RegistrationContract.RegistrationView {

    @Override
    protected int getResourceId() {
        return R.layout.activity_registration;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setPresenter(new RegistrationPresenter());
        // Skipped on restore, when the fragment manager has already put the form back; adding it
        // again would stack two forms.
        if (savedInstanceState == null) {
            RegistrationFragment fragment = new RegistrationFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment, "registration").commit();
        }
    }

    @Override
    public void onRegistered() {
    }
}
