/*
 * Pairs the notification screen's view and presenter in a model-view-presenter setup. The
 * presenter loads, deletes, marks read and clears notifications. It answers through the view's
 * callbacks: a redraw, a per-item delete result, notification handling, opening a read
 * notification and the result of clearing all.
 */
package com.welbevik.india.ui.notification;

import com.welbevik.india.pojo.ModelNotification;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.ArrayList;

public interface NotificationContract {

    interface NotificationView extends BaseView {

        void notifyAdapter();

        void setupResponse(ModelNotification modelNotification, int position);

        void handleNotification(ModelNotification modelNotification);

        void readNotification(ModelNotification modelNotification);

        void setupClearNotificationResponse(ModelStatus modelStatus);
    }

    interface NotificationPresenter extends BaseContract<NotificationView>{

        ArrayList<ModelNotification> getAllNotification(ArrayList<ModelNotification> arrayList);

        ArrayList<ModelNotification> getNotification(ArrayList<ModelNotification> arrayList);

        void deleteNotification(ModelNotification modelNotification, int pos);

        void setReadStatus(ModelNotification modelNotification);

        void clearAllNotification(boolean b);
    }
}
