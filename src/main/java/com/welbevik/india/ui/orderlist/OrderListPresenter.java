/*
 * Loads pages of orders through Volley and passes them to the view. It also drives paging on
 * scroll. getOrderList parses the response into ModelOrder and calls setupOrderList, and on
 * failure it sends an empty list instead. onScroll adds a null loading row and starts the next
 * page request, but only when the list is non-empty and the view reports that more data exists.
 */
package com.welbevik.india.ui.orderlist;

import com.android.volley.VolleyError;
import com.welbevik.india.pojo.ModelOrder;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;

/**
 * Implementation of {@link OrderListContract.OrderListPresenter}
 * used to get the order list and manage view actions like
 * paging on scroll
 */
public class OrderListPresenter extends BasePresenter<OrderListContract.OrderListView> implements OrderListContract.OrderListPresenter {
    @Override
    public void getOrderList(int limit, String offset) {
        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());
        volleyRestCall.getOrderList(limit, offset, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // Skips the response if the view was detached while the request was running.
                if(getView()!=null) {
                    VolleyResponseParser volleyResponseParser = new VolleyResponseParser(getContext());
                    Object response = volleyResponseParser.parseOrders(result);
                    // Any other parse result is ignored, and the view is not called.
                    if (response instanceof ModelOrder) {
                        ArrayList<ModelOrder.Order> alOrders = ((ModelOrder) response).getOrder();
                        getView().setupOrderList(alOrders);
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() != null) {
                    getView().setupOrderList(new ArrayList<ModelOrder.Order>());
                }
            }
        });
    } //get order list

    /**
     * onscroll listener
     */
    @Override
    public boolean onScroll(ArrayList<ModelOrder.Order> alOrders, int limit, String offset) {
        // Returning true tells the fragment a load is in flight; returning false leaves isLoading
        // clear so a later scroll can try again.
        if (!alOrders.isEmpty()) {
            if (getView().getDataAvailable()) {
                alOrders.add(null);
                getView().notifyItemInserted(alOrders.size() - 1);
                getOrderList(limit, offset);
                return true;
            }
        }
        return false;
    }
}
