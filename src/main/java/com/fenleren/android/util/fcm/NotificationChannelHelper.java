/*
 * Registers the app's notification channel, whose id, name and description come from string
 * resources, so notifications posted with that id have a channel to go to.
 */
package com.fenleren.android.util.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.fenleren.android.R;

public class NotificationChannelHelper {

    public static void ensureChannel(Context context) {
        // Notification channels exist only from API 26 (Android O), so on older versions the
        // method returns without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        String name = context.getString(R.string.notification_channel_name);
        String description = context.getString(R.string.notification_channel_description);
        String id = context.getString(R.string.notification_channel_id);

        // The id from resources is the key that notifications name to target this channel, and
        // IMPORTANCE_DEFAULT sets how noticeably they are shown.
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
}
