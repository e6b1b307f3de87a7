/*
 * Pairs an FAQ presenter, which takes store details, with a view that receives the page content to
 * display.
 */
package com.welbevik.india.ui.faqs;

import com.welbevik.india.pojo.ModelStoreDetails;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface FaqsContract {
    interface FaqsPresenter extends BaseContract<FaqsView> {

        void getFaqsUrl(ModelStoreDetails storeDetails);
    }

    interface FaqsView extends BaseView {

        void startWebView(String faqUrl);

    }
}
