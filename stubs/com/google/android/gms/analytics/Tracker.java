// Stand-in for Google Analytics (not served): writes each hit to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final int configResId;
    private String screenName;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        // Only logs; nothing is sent, unlike the library.
        Log.i("GoogleAnalytics", "tracker " + configResId + " screen " + screenName + " " + hit);
    }
}
