/*
 * Stores the persistent-notification flag in SharedPreferences, reading false when it was never
 * set.
 */
package io.mitavik.notifications.utils

import android.content.SharedPreferences

// Use persistent notifications
private val usePersistentNotificationKey = "usePersistentNotifications"

var SharedPreferences.usePersistentNotifications: Boolean
    get() = getBoolean(usePersistentNotificationKey, false)
    set(value) {
        val prefsEditor = edit()
        prefsEditor.putBoolean(usePersistentNotificationKey, value)
        // apply updates memory at once and writes to disk in the background.
        prefsEditor.apply()
    }
