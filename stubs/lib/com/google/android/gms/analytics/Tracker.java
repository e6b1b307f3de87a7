// Stand-in for Google Analytics (an analytics service): keeps the screen name and the hits sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {

    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<>();

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        hit.put("screen", screenName);
        // Kept in memory only; the real Tracker sends the hit.
        hits.add(hit);
    }
}
