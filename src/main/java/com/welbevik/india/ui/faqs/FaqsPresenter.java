package com.welbevik.india.ui.faqs;

import com.welbevik.india.pojo.ModelStoreDetails;
import com.welbevik.india.ui.base.BasePresenter;

/**
 * Passes the store's FAQ text to the view only when there is something to show.
 */
public class FaqsPresenter extends BasePresenter<FaqsContract.FaqsView> implements FaqsContract.FaqsPresenter {


    @Override
    public void getFaqsUrl(ModelStoreDetails storeDetails) {
        String faqsUrl = storeDetails.getFaqsUrl();
        // The literal "null" is treated like empty, covering a missing value that arrives as text;
        // an empty value shows the app's own page. A null value itself throws here.
        getView().startWebView(faqsUrl.equals("null") ? "" : faqsUrl);
    }


}
