/*
 * Handles the broadcast sent when this app's own package is replaced. onReceive records markers,
 * ignores any other action, and in the version-matched branch posts an update notification through
 * showUpdateNotification and then clears cached files through resetOfflineCache.
 */
package com.fenleren.android;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.fenleren.android.markers.Marker;
import com.fenleren.android.util.CacheFileCleaner;

public class ApplicationUpdatedReceiver extends BroadcastReceiver {
    /**
     * Version code that onReceive compares against to choose between the update branch and the
     * "other version" branch.
     */
    public static final Integer OLD_VERSION_CODE = 40102;

    @Override
    public void onReceive(Context context, Intent intent) {
        Marker.mark("ApplicationUpdatedReceiver");

        String action = intent.getAction();
        // Broadcasts with a null or empty action stop here, so the equals call below is never made
        // on null.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // Only the package-replaced action is acted on; any other action ends with just the first
        // marker recorded.
        if (action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            Marker.mark("ACTION_MY_PACKAGE_REPLACED");
            // Integer.equals compares the boxed values, not object identity, so this branch
            // depends only on the two numbers being equal.
            if (Integer.valueOf(100400).equals(OLD_VERSION_CODE)) {
                Marker.mark("is new version");
                showUpdateNotification(context);
                // The cache is cleared after the notification is posted, so the notice has already
                // gone out even if clearing throws.
                this.resetOfflineCache(context);
            } else {
                Marker.mark("other version");
            }
        }
    }

    private void showUpdateNotification(Context context) {
        PendingIntent pi = PendingIntent.getActivity(context, 10, new Intent(), PendingIntent.FLAG_ONE_SHOT);
        int notificationColor = ContextCompat.getColor(context, R.color.fenleren_primary);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(2131231276)
                .setColor(notificationColor)
                .setContentTitle(context.getString(R.string.fenleren))
                .setTicker(context.getString(R.string.fenleren))
                .setContentIntent(pi);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String text = "Pour les utilisateurs Premium : Les contenus hors ligne doivent être téléchargés à nouveau suite à cette mise à jour";
        // Id 10 means a later notify with the same id replaces this notification instead of
        // stacking a second one. BigTextStyle lets the whole message show when the notification is
        // expanded.
        notificationManager.notify(
                10,
                builder.setContentText((CharSequence) text)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                        .build()
        );
    }

    /**
     * Builds a new CacheFileCleaner from the given context on each call and deletes files through
     * it; nothing is kept between calls.
     */
    void resetOfflineCache(Context context) {
        CacheFileCleaner cacheFileCleaner = new CacheFileCleaner(context);
        cacheFileCleaner.clearFiles();
    }
}
