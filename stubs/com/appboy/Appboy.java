// Stand-in for Appboy (marketing analytics, not served): holds the current user and writes events and purchases to
// the log.
package com.appboy;

import android.content.Context;
import android.util.Log;

import com.appboy.models.outgoing.AppboyProperties;

import java.math.BigDecimal;

public class Appboy {
    private static final Appboy instance = new Appboy();
    private String userId;

    public static Appboy getInstance(Context context) {
        return instance;
    }

    public void changeUser(String userId) {
        this.userId = userId;
    }

    public String getCurrentUserId() {
        return userId;
    }

    /**
     * Only writes to the log; the library queues the event for its servers.
     */
    public void logCustomEvent(String eventName, AppboyProperties properties) {
        Log.i("Appboy", userId + " " + eventName + " " + properties);
    }

    public void logPurchase(String productId, String currencyCode, BigDecimal price, AppboyProperties properties) {
        Log.i("Appboy", userId + " purchase " + productId + " " + price + " " + currencyCode + " " + properties);
    }
}
