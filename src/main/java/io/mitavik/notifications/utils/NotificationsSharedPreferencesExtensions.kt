package io.mitavik.notifications.utils

import android.content.SharedPreferences

// Use persistent notifications
private val usePersistentNotificationKey = "usePersistentNotifications"

fun SharedPreferences.setUsePersistentNotifications(value: Boolean) {
    val prefsEditor = edit()
    prefsEditor.putBoolean(usePersistentNotificationKey, value)
    // apply writes to disk in the background, but reads see the value at once.
    prefsEditor.apply()
}
/**
 * Reads false until a value has been stored.
 */
fun SharedPreferences.getUsePersistentNotifications(): Boolean = getBoolean(usePersistentNotificationKey, false)
