/*
 * Turns a timestamp in seconds or milliseconds into a short relative phrase from string resources,
 * choosing the phrase from fixed thresholds on the time elapsed since now.
 */
package com.welbevik.india.utility;

import android.app.Activity;
import android.text.format.DateUtils;

import com.welbevik.india.R;

public class TimeUtils {

    /**
     * These millisecond units all fit in int; the largest, one day, is 86,400,000.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    public static String getTimeAgo(Activity activity, long time) {

        // values below this are taken as seconds and converted to milliseconds
        if (time < 1000000000000L) {
            time *= 1000;
        }

        long now = System.currentTimeMillis();

        // Future or non-positive times skip the buckets below and are formatted by DateUtils
        // relative to the current time.
        if (time > now || time <= 0) {
            return String.valueOf(DateUtils.getRelativeTimeSpanString(time));
        }

        // Integer division truncates: a diff of 100 minutes is 6,000,000 ms, and 6,000,000 /
        // 3,600,000 = 1 followed by the hours_ago string, while 50 to 89 minutes give an_hour_ago
        // and 24 to 47 hours give yesterday.
        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return activity.getResources().getString(R.string.just_now);
        } else if (diff < 2 * MINUTE_MILLIS) {
            return activity.getResources().getString(R.string.a_minute_ago);
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " " + activity.getResources().getString(R.string.minutes_ago);
        } else if (diff < 90 * MINUTE_MILLIS) {
            return activity.getResources().getString(R.string.an_hour_ago);
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " " + activity.getResources().getString(R.string.hours_ago);
        } else if (diff < 48 * HOUR_MILLIS) {
            return activity.getResources().getString(R.string.yesterday);
        } else {
            // From 48 hours up the count is whole days, so 80 hours gives 3.
            return diff / DAY_MILLIS + " " + activity.getResources().getString(R.string.days_ago);
        }
    }
}
