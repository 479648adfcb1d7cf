/*
 * Restarts the app from an activity in two steps: an alarm relaunches the activity's current
 * intent shortly after, and the package's launch intent is started at once with CLEAR_TOP.
 */
package com.mitavik.android.features.utils.extensions

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import java.util.Calendar

/**
 * Schedules the current intent to be relaunched shortly and starts the app's launch activity.
 */
fun Activity.restartApplication() {
    val mgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val mPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT)
    // The alarm fires 500 ms after the current wall-clock time; RTC_WAKEUP wakes the device if it
    // is asleep.
    mgr[AlarmManager.RTC_WAKEUP, Calendar.getInstance().timeInMillis + 500] = mPendingIntent
    val packageManager = baseContext.packageManager
    // This local intent shadows the activity's intent used above, so later lines refer to the
    // launch intent.
    val intent = packageManager.getLaunchIntentForPackage(baseContext.packageName)

    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    startActivity(intent)
}
