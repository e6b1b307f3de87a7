/*
 * Pairs the dashboard screen's view and presenter. The presenter loads dashboard data and recently
 * viewed products and hands them to setupDashboard and setupRecentViewedLayout. The view also
 * exposes progress and auto-scroll start and stop calls.
 */
package com.welbevik.india.ui.dashboard;

import com.welbevik.india.pojo.ModelDashboard;
import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.ArrayList;

public interface DashboardContract {
    interface DashboardView extends BaseView {

        void setupDashboard(ModelDashboard model);

        void setupRecentViewedLayout(ArrayList<ModelProducts> arrayList);

        void startProgressbar();

        void stopProgressbar();

        void stopScrolling();

        void startScrolling();

    }

    interface DashboardPresenter extends BaseContract<DashboardView> {
        void getDashboard();

        void fetchAllRecentViewedProducts();

        String getViewedDate(String date);

        void checkChangedFormKey();
    }
}
