/*
 * Declares the calls between the profile screen and its presenter. The view switches edit mode,
 * starts login and fills in the details. The presenter updates the profile, changes the password
 * and logs out using a registration ID.
 */
package com.welbevik.india.ui.userprofile;

import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface UserProfileContract {
    interface UserProfileView extends BaseView {
        void changeInEditMode(boolean editMode);
        void startLoginActivity();

        void setupDetails();
    }

    interface UserProfilePresenter extends BaseContract<UserProfileView> {
        void updateProfileCall(String name, String strEmail, String strPhone, String gender,
                               String dob, boolean isEditMode);

        void changePassword(String oldPassword, String newPassword, String strPin);

        void logoutUser(String registrationID);
    }
}
