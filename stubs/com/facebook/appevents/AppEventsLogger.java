// Stand-in for the Facebook SDK's app events (not served): writes each event to the log.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        // Nothing is sent, unlike the SDK.
        Log.i("AppEventsLogger", eventName + " " + parameters);
    }
}
