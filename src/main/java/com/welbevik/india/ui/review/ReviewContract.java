/*
 * Pairs the review presenter and view types; neither adds members beyond its base interface.
 */
package com.welbevik.india.ui.review;

import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface ReviewContract {
    interface ReviewPresenter extends BaseContract<ReviewView> {

    }

    interface ReviewView extends BaseView {

    }
}
