/*
 * Pairs a presenter with a view for the payment gateway screen; neither adds members to its base.
 */
package com.welbevik.india.ui.paykun;

import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

public interface PaykunContract {

    interface PaykunPresenter extends BaseContract<PaykunView> {

    }

    interface PaykunView extends BaseView {

    }
}
