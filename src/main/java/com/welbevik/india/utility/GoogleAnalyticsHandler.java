/*
 * Sends analytics data through the shared tracker from AppController: screen names and click or
 * custom events.
 */
package com.welbevik.india.utility;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsHandler {

    /**
     * Only sets the screen name on the tracker and sends no hit, so the name applies to hits sent
     * afterwards.
     */
    public static void setScreenName(String name){
        Tracker mTracker= AppController.getTracker();
        mTracker.setScreenName(name);
    }

    /**
     * Sends an event whose action is always "Click".
     */
    public static void setAction(String category, String label){
        Tracker mTracker= AppController.getTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction("Click")
                .setLabel(label)
                .build());

    }

    /**
     * Sets the screen name first so that the event sent right after carries it.
     */
    public static void setScreenName(String name, String category, String action, String label){
        Tracker mTracker= AppController.getTracker();
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());

    }
}
