/*
 * Declares the contact-us view and presenter pair: the presenter takes the four form values, and
 * the view can show a success message.
 */
package com.welbevik.india.ui.contactus;

import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface ContactusContract {

  interface ContactusView extends BaseView {

    void showSuccessDialog(String msg);

  }

  interface ContactusPresenter extends BaseContract<ContactusView> {

    void contactUs(String fullName,
                   String email,
                   String telephone,
                   String comment);

  }
}
