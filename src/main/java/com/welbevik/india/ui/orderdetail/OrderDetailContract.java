/*
 * Declares the contract between the order-detail screen and its presenter: the presenter loads
 * details by order number, cancels or reorders by order id, and checks storage permission, while
 * the view displays details, stores an entity id and opens the shopping cart.
 */
package com.welbevik.india.ui.orderdetail;

import android.os.Bundle;
import android.widget.TextView;

import com.welbevik.india.pojo.ModelOrderDetail;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.ArrayList;

public interface OrderDetailContract {

    interface OrderDetailView extends BaseView {
        void startShoppingCartFragment(String entityId);

        void setupOrderDetails(ModelOrderDetail orderDetails);

        void setEntityId(String entityId);
    }

    interface OrderDetailPresenter extends BaseContract<OrderDetailView> {

        void getOrderDetails(String orderNumber);

        void createDynamicOptionLayout(TextView tv, ArrayList<String> optionArray, ArrayList<String> optionLabels);

        boolean hasStoragePermission();

        void cancelOrderCall(String orderId);

        void reOrderCall(String orderId);

        /**
         * Returns nothing, so the entity id read from these arguments has no return path here.
         */
        void getEntityId(Bundle arguments);
    }
}
