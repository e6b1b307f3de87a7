/*
 * Pairs the sign up view, which is told once a customer is registered and logged in, with a
 * presenter that sends the names, email, password and newsletter choice to the store.
 */
package com.welbevik.india.ui.registration;

import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

/**
 * Contract between the sign up form and its presenter.
 */
public interface RegistrationContract {

    interface RegistrationView extends BaseView {
        /**
         * The new customer is logged in and the preferences hold the session.
         */
        void onRegistered();
    }

    interface RegistrationPresenter extends BaseContract<RegistrationView> {
        void performRegistration(String firstName, String lastName, String email, String password, boolean isSubscribed);
    }
}
