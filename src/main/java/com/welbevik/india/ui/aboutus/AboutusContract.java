/*
 * Pairs the about-us view, which renders a page string, with a presenter that derives that string
 * from store details.
 */
package com.welbevik.india.ui.aboutus;

import com.welbevik.india.pojo.ModelStoreDetails;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface AboutusContract {

    interface AboutusView extends BaseView {
        void startWebView(String url);
    }

    interface AboutusPresenter extends BaseContract<AboutusView> {
        void getAboutusUrl(ModelStoreDetails modelStoreDetails);
    }
}
