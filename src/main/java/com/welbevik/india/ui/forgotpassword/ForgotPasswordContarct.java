/*
 * Pairs the forgot-password view, which adds nothing to BaseView, with a presenter whose only
 * action takes the email to reset.
 */
package com.welbevik.india.ui.forgotpassword;

import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface ForgotPasswordContarct {
    public interface ForgotPasswordView extends BaseView {

    }

    public interface ForgotPasswordPresenter extends BaseContract<ForgotPasswordView> {
        void requestForPasswordReset(String emaiId);

    }
}
