/*
 * Declares the MVP contract for the order list. The presenter loads orders from a limit and a
 * string argument and judges scroll events against the current list, while the view receives the
 * list and insert notifications and supplies the limit and a data-available flag.
 */
package com.welbevik.india.ui.orderlist;

import com.welbevik.india.pojo.ModelOrder;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.ArrayList;

public interface OrderListContract {

    interface OrderListView extends BaseView {

        void setupOrderList(ArrayList<ModelOrder.Order> orderArrayList);

        void notifyItemInserted(int itemCount);

        int getLimit(ArrayList<ModelOrder.Order> orderArrayList);

        boolean getDataAvailable();
    }

    interface OrderListPresenter extends BaseContract<OrderListView> {

        void getOrderList(int limit, String data);

        boolean onScroll(ArrayList<ModelOrder.Order> orderArrayList, int totalItemCount, String from);
    }
}
