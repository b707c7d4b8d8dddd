// Stand-in for Google Analytics (play-services-analytics, not served), under the names the code calls:
// newTracker(xml config), a(activity) / reportActivityStart(activity) = an activity's screen is reported.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }

    public void a(Activity activity) {
        Log.i("GoogleAnalytics", "activity " + activity.getClass().getSimpleName());
    }

    public void reportActivityStart(Activity activity) {
        Log.i("GoogleAnalytics", "activity start " + activity.getClass().getSimpleName());
    }
}
