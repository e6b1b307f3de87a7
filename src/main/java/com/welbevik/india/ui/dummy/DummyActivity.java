/*
 * Receives a notification passed as an Intent extra, logs its title, message and type, and hands
 * it to NotificationHandler; without that extra the activity closes at once.
 */
package com.welbevik.india.ui.dummy;

import android.content.Intent;
import android.os.Bundle;

import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelNotification;
import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.utility.NotificationHandler;

public class DummyActivity extends BaseActivity<DummyContract.DummyPresenter> implements DummyContract.DummyView {

    @Override
    protected int getResourceId() {
        return R.layout.activity_dummy;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Attaches the presenter before anything else runs.
        setPresenter(new DummyPresenter());

        Intent mIntent = getIntent();

        // With no "notification" extra there is nothing to handle, so finish() closes the
        // activity.
        if (mIntent.hasExtra("notification")) {
            // The extra must hold a Serializable ModelNotification, or this cast throws
            // ClassCastException.
            ModelNotification mModelNotification = (ModelNotification) getIntent().getSerializableExtra("notification");

            showLog("R-Title : " + mModelNotification.getTitle());
            showLog("R-Message : " + mModelNotification.getMessage());
            showLog("R-Type : " + mModelNotification.getType());

            NotificationHandler mNotificationHandler = new NotificationHandler(DummyActivity.this);
            mNotificationHandler.handleNotification(mModelNotification);

        } else {
            finish();
        }
    }
}
