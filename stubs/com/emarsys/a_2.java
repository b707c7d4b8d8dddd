// Stand-in for Emarsys (push and marketing, not served), under the names the code calls: a(config) = set up;
// d = push: a(token) keeps the push token, a(intent) records that a message was opened.
package com.emarsys;

import android.content.Intent;
import android.util.Log;

import com.emarsys.a.e;

public class a_2 {
    private static e config;

    public static synchronized void a(e config) {
        if (config.application == null || config.applicationCode == null) {
            throw new IllegalArgumentException("Emarsys needs the application and its application code");
        }
        a_2.config = config;
    }

    public static synchronized e getConfig() {
        return config;
    }

    public static class d {
        private static String pushToken;

        public static synchronized void a(String token) {
            pushToken = token;
        }

        public static synchronized String getPushToken() {
            return pushToken;
        }

        public static void a(Intent intent) {
            Log.i("Emarsys", "message opened " + intent.getBundleExtra("payload"));
        }
    }
}
