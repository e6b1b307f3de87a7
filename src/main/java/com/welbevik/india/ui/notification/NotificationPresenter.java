/*
 * Presenter for the notification screen. It filters a notification list locally and sends requests
 * through VolleyRestCall to load, delete, clear all and mark as read, then reports the results to
 * the attached view. Every callback first checks getView() for null, so a reply that arrives after
 * the view has gone is dropped. VolleyResponseParser turns replies into a list or a ModelStatus.
 * Any other parsed type, or a status of false, leads to no view update beyond hiding the loading
 * dialog.
 */
package com.welbevik.india.ui.notification;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelNotification;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;

public class NotificationPresenter extends BasePresenter<NotificationContract.NotificationView>
        implements NotificationContract.NotificationPresenter
{

    @Override
    public ArrayList<ModelNotification> getNotification(ArrayList<ModelNotification> alNotifications) {
        ArrayList<ModelNotification> alNotificationList = new ArrayList<>();
        for (int i = 0; i < alNotifications.size(); i++) {
            ModelNotification modelNotification = alNotifications.get(i);

            /**
             * Order status messages are left out of the notification list.
             */
            if (!modelNotification.getType().equals("order_status")) {
                alNotificationList.add(modelNotification);
            }
        }
        return alNotificationList;
    }

    @Override
    public ArrayList<ModelNotification> getAllNotification(final ArrayList<ModelNotification> alNotifications) {
        new VolleyRestCall(getContext()).getAllNotification(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                Object obj = new VolleyResponseParser(getContext()).parseNotificationResponse(response);
                if (obj instanceof ArrayList) {
                    // Appends to the list and does not replace it, so entries that were already
                    // there stay.
                    alNotifications.addAll((ArrayList) obj);
                    // This check runs after the append. A list that already held items therefore
                    // keeps the no-data layout hidden even when the server returned none.
                    if (alNotifications.isEmpty()) {
                        getView().showNoDataLayout();
                    } else {
                        getView().hideNoDataLayout();
                        getView().notifyAdapter();
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().hideNoDataLayout();
                getView().hideLoadingDialog();
                // The context is cast to Activity here, so the presenter must be attached with an
                // Activity context or this cast throws.
                VolleyErrorHelper.getMessage(((Activity) getContext()), error);
            }
        });
        return alNotifications;
    }

    @Override
    public void deleteNotification(final ModelNotification modelNotification, final int pos) {
        // Passes false as the first argument. clearAllNotification calls the same method with its
        // own status flag and a new, empty ModelNotification.
        new VolleyRestCall(getContext()).deleteNotification(false, modelNotification, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                Object obj = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                if (obj instanceof ModelStatus) {
                    // The view is told about the deletion only when the server reports success. A
                    // false status or a reply that does not parse to a ModelStatus leaves it
                    // unchanged.
                    if (((ModelStatus) obj).isStatus()) {
                        getView().setupResponse(modelNotification, pos);
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                // Failures are only logged, so the user sees no message and the view is not
                // updated beyond hiding the dialog.
                Utils.showLog(error.toString());
            }
        });
    }

    @Override
    public void clearAllNotification(boolean status) {
        // This is the only method here that checks for an attached view before sending its
        // request. The progress dialog it opens is closed by either callback.
        if (getView() == null) {
            return;
        }
        getView().showProgressDialog(getContext().getString(R.string.loading), false);
        new VolleyRestCall(getContext()).deleteNotification(status, new ModelNotification(), new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                Object obj = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                if (obj instanceof ModelStatus) {
                    ModelStatus modelStatus = ((ModelStatus) obj);
                    if (modelStatus.isStatus()) {
                        // The parsed ModelStatus itself is passed to the view, not just its
                        // boolean.
                        getView().setupClearNotificationResponse(modelStatus);
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                Utils.showLog(error.toString());
            }
        });
    }

    @Override
    public void setReadStatus(final ModelNotification modelNotification) {
        new VolleyRestCall(getContext()).setReadStatus(modelNotification, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                Object object = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                if (object instanceof ModelStatus) {
                    ModelStatus status = ((ModelStatus) object);

                    if (status.isStatus()) {
                        getView().readNotification(modelNotification);
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                Utils.showLog(error.toString());
            }
        });
    }
}
