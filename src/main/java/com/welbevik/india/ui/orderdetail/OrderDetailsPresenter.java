/*
 * Loads an order from the server for the order details screen and sends cancel and reorder
 * requests for it. Each request goes through VolleyRestCall with a callback. When the callback
 * runs, it first checks that the view is still attached. It then parses the body with
 * VolleyResponseParser and either updates the view or hands the result to the shared failure
 * handlers. A successful cancel reloads the order.
 */
package com.welbevik.india.ui.orderdetail;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelOrderDetail;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionUtils;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailContract.OrderDetailView>
        implements OrderDetailContract.OrderDetailPresenter {

    /**
     * The order list passes entity_id; a push notification or the login screen notify_order_id.
     */
    @Override
    public void getEntityId(Bundle arguments) {
        // With no arguments, no id is passed on and the view's entity id is left as it was.
        if (arguments == null) {
            return;
        }
        String entityId = arguments.getString("entity_id");
        // entity_id wins when present; otherwise notify_order_id is used, and if both are missing
        // the view receives null.
        getView().setEntityId(entityId != null ? entityId : arguments.getString("notify_order_id"));
    }

    @Override
    public void getOrderDetails(String orderNumber) {
        if (getView() == null) {
            return;
        }
        getView().showProgressDialog(getContext().getString(R.string.loading), false);
        new VolleyRestCall(getContext()).getOrderDetails(orderNumber, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                // The response arrives later, when the screen may already be gone; checking again
                // keeps the callback from touching a detached view.
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                // The parser returns an Object; a ModelOrderDetail is shown, and anything else is
                // passed unchanged to the failure handler.
                Object result = new VolleyResponseParser(getContext()).parseOrderDetails(response);
                if (result instanceof ModelOrderDetail) {
                    getView().setupOrderDetails((ModelOrderDetail) result);
                } else {
                    Utils.handleFailureResponse((Activity) getContext(), result);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * Sets "label: value" lines, one a pair.
     */
    @Override
    public void createDynamicOptionLayout(TextView tv, ArrayList<String> optionArray, ArrayList<String> optionLabels) {
        StringBuilder builder = new StringBuilder();
        // Pairs run up to the shorter list, and extra entries in either are dropped; e.g. [Size,
        // Colour] with [M] gives the single line Size: M, and two empty lists give empty text.
        for (int i = 0; i < optionArray.size() && i < optionLabels.size(); i++) {
            // The newline goes only between pairs, so the text never ends with a blank line.
            if (builder.length() > 0) builder.append("\n");
            builder.append(optionArray.get(i)).append(": ").append(optionLabels.get(i));
        }
        tv.setText(builder.toString());
    }

    @Override
    public boolean hasStoragePermission() {
        return PermissionUtils.isGranted(getContext(), PermissionEnum.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void cancelOrderCall(final String orderId) {
        new VolleyRestCall(getContext()).cancelOrder(orderId, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                Object result = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                // Only a ModelStatus whose status is true counts as a cancelled order.
                if (result instanceof ModelStatus && ((ModelStatus) result).isStatus()) {
                    // Static flag on the fragment class, shared by every instance and not reset
                    // here.
                    OrderDetailsFragment.isOrderCanceled = true;
                    getView().showToast(((ModelStatus) result).getMessage());
                    // Reloads the order, which shows the progress dialog again and refreshes the
                    // screen with the new status.
                    getOrderDetails(orderId);
                } else if (result instanceof ModelStatus) {
                    DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert),
                            ((ModelStatus) result).getMessage(), "error");
                } else {
                    Utils.handleFailureResponse((Activity) getContext(), result);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * The order's items go back into the cart; the names of those that could not are shown there.
     */
    @Override
    public void reOrderCall(String orderId) {
        new VolleyRestCall(getContext()).reOrder(orderId, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                // The parser yields the text of items that could not be added, or null, which goes
                // down the failure path.
                String failedItems = new VolleyResponseParser(getContext()).parseReOrderResponse(response);
                if (failedItems == null) {
                    Utils.handleFailureResponse((Activity) getContext(), null);
                } else {
                    // Any non-null string, including an empty one, opens the cart with that text.
                    getView().startShoppingCartFragment(failedItems);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }
}
