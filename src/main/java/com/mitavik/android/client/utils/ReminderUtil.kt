package com.mitavik.android.client.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import com.mitavik.android.client.R
import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.notifications.PMBroadcastReceiver

/**
 * Local reminders for a parking session: one the chosen number of minutes before it ends (the
 * session's own choice, else the notification settings), and one when it ends if that setting is
 * on. Both are alarms that hand their notification to PMBroadcastReceiver; the end reminder posts
 * under the negative master id, which also announces the session's end.
 */
object ReminderUtil {
    private const val SESSION_REMINDER_KEY = "SESSION_REMINDER_"

    // The choices the change dialog offers, in minutes before the end; 0 is no reminder.
    private val REMINDER_CHOICES = intArrayOf(0, 5, 10, 15, 30)

    /**
     * Minutes before the end of session masterId that its reminder fires; 0 when there is none.
     */
    fun getReminderDuration(context: Context, masterId: Int): Int {
        val preferences = PMPreferences(context)
        val sessionKey = SESSION_REMINDER_KEY + masterId
        if (preferences.sharedPreferences.contains(sessionKey)) {
            return preferences.sharedPreferences.getInt(sessionKey, 0)
        }
        return if (preferences.timeRemainingPreference) preferences.timeRemainingValuePreference else 0
    }

    fun getReminderDurationText(context: Context, minutes: Int): String =
        if (minutes > 0) context.getString(R.string.reminder_minutes_before_end, minutes)
        else context.getString(R.string.reminder_off)

    /**
     * Lets the user pick this session's reminder; the pick is kept, the reminders are scheduled
     * again and onChanged runs.
     */
    fun showChangeReminderDialog(context: Context, actionInfo: ActionInfo, onChanged: () -> Unit) {
        val current = REMINDER_CHOICES.indexOf(getReminderDuration(context, actionInfo.masterId))
        val labels = REMINDER_CHOICES.map { getReminderDurationText(context, it) }.toTypedArray()
        AlertDialog.Builder(context)
            .setTitle(R.string.reminder_change_title)
            .setSingleChoiceItems(labels, current) { dialog, which ->
                PMPreferences(context).sharedPreferences.edit()
                    .putInt(SESSION_REMINDER_KEY + actionInfo.masterId, REMINDER_CHOICES[which]).apply()
                scheduleNotification(context, actionInfo)
                onChanged()
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Replaces the session's scheduled reminders with ones for its current stop time. Reminders
     * whose time has passed are not scheduled.
     */
    fun scheduleNotification(context: Context, actionInfo: ActionInfo) {
        val stopMillis = actionInfo.stopDateUtc.toInstant().toEpochMilli()
        val masterId = actionInfo.masterId
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val minutes = getReminderDuration(context, masterId)
        val endReminder = PMPreferences(context).sessionEndPreference

        alarmManager.cancel(reminderIntent(context, masterId, null))
        alarmManager.cancel(reminderIntent(context, -masterId, null))

        if (minutes > 0) {
            val text = context.getString(R.string.reminder_time_remaining, minutes, actionInfo.zone?.locationName ?: "")
            schedule(context, alarmManager, masterId, stopMillis - minutes * 60_000L, text)
        }
        if (endReminder) {
            val text = context.getString(R.string.reminder_session_ended, actionInfo.zone?.locationName ?: "")
            schedule(context, alarmManager, -masterId, stopMillis, text)
        }
    }

    private fun schedule(context: Context, alarmManager: AlarmManager, id: Int, atMillis: Long, text: String) {
        if (atMillis <= System.currentTimeMillis()) return
        val notification = NotificationCompat.Builder(context, context.getString(R.string.channel_ID))
            .setSmallIcon(R.drawable.logo)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(text)
            .setAutoCancel(true)
            .build()
        alarmManager.set(AlarmManager.RTC_WAKEUP, atMillis, reminderIntent(context, id, notification))
    }

    private fun reminderIntent(context: Context, id: Int, notification: android.app.Notification?): PendingIntent {
        val intent = Intent(context, PMBroadcastReceiver::class.java)
            .putExtra(PMBroadcastReceiver.notificationIdExtra, id)
        notification?.let { intent.putExtra(PMBroadcastReceiver.notificationExtra, it) }
        return PendingIntent.getBroadcast(
            context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
