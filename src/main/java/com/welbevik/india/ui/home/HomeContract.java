/*
 * Declares both halves of the home screen's model-view-presenter pair. HomeView is what the
 * presenter can drive on screen: the username, profile picture, drawer and category rows.
 * HomePresenter holds the actions the screen asks for, from adding fragments to logout and drawer
 * clicks.
 */
package com.welbevik.india.ui.home;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.welbevik.india.pojo.ModelCategory;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.ArrayList;

/**
 * Contract between the home screen (drawer, search bar, badges and the fragment container) and
 * its presenter.
 */
public interface HomeContract {

    interface HomeView extends BaseView {
        void setUsername(String username);

        void setupProfilePic();

        void goToHomeActivity();

        void parseCategoryList(ArrayList<ModelCategory> categories, LinearLayout categoryContainer);

        void closeDrawer();
    }

    interface HomePresenter extends BaseContract<HomeView> {
        String getVersionCode();

        void setUpDetail();

        void addFragment(Fragment fragment, Bundle bundle, String tag);

        void performLogout();

        /**
         * Takes a container for the categories, the same type of LinearLayout that
         * HomeView.parseCategoryList receives along with the list.
         */
        void getCategoryList(LinearLayout categoryContainer);

        void addDashboardFragment();

        /**
         * id is a drawer entry's view id, or one of the codes Constants.FRG_ID_* for the
         * products, offer and order details screens.
         */
        void performDrawerClickListener(int id, Bundle bundle);
    }
}
