/*
 * Pairs the order result screen, which is handed the store's answer as a ModelStatus, with a
 * presenter that asks the store to confirm an order by its increment and entity ids.
 */
package com.welbevik.india.ui.successfulorderconfirmation;

import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

/**
 * Contract between the order result screen and its presenter.
 */
public interface OrderConfirmationContract {

    interface OrderConfirmationView extends BaseView {
        void setOrderConfirmed(ModelStatus status);
    }

    interface OrderConfirmationPresenter extends BaseContract<OrderConfirmationView> {
        /**
         * Asks the store whether the order a payment page ended on is placed.
         */
        void confirmOrder(String incrementId, String entityId);
    }
}
