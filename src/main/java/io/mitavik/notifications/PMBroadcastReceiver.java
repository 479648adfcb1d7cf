/*
 * Reposts a notification carried in an incoming broadcast under the id it also carries, then
 * announces a session end when that id is negative. The notification is posted first, so it is
 * shown before the session-ended broadcast goes out.
 */
package io.mitavik.notifications;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import io.mitavik.analytics.logging.ErrorLogger;

public class PMBroadcastReceiver extends BroadcastReceiver {
    public static String notificationIdExtra = "notification_id";
    public static String notificationExtra = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        ErrorLogger.log("onReceive");
        NotificationManagerCompat mNotificationMgr = NotificationManagerCompat.from(context);
        // Notification and id come from the sender's extras, named by the two public constants
        // above.
        Notification mNotification = intent.getParcelableExtra(notificationExtra);
        // A missing id defaults to 0, which is not negative, so no session-ended broadcast
        // follows.
        int id = intent.getIntExtra(notificationIdExtra, 0);

        mNotificationMgr.notify(id, mNotification);

        // A negative id marks a session-ended notification; broadcast that the session ended.
        if (id < 0) {
            ErrorLogger.log("Send broadcast that session ended.");
            context.sendBroadcast(new Intent("broadcast_session_ended"));
        }
    }
}
