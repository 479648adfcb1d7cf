/*
 * Puts one combined check in front of every parking-session notification request, then forwards
 * the request with the held context to ParkingNotificationService. Each method returns without
 * acting when the check fails or when the context has been garbage collected. Only a weak
 * reference to the context is kept, so the provider does not keep it alive.
 */
package io.mitavik.notifications

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.notifications.utils.usePersistentNotifications
import java.lang.ref.WeakReference

class ParkingNotificationProvider(
    context: Context,
    val configBehavior: ConfigBehavior,
    val sharedPrefs: SharedPreferences
) {

    private val weakContext = WeakReference(context)

    /**
     * Recomputed on every read: true only when the stored persistent-notification preference is
     * set, the feature flag is enabled and the device runs API level N or later.
     */
    val canUseNotifications: Boolean
        get() = sharedPrefs.usePersistentNotifications &&
                ConfigBehavior.isFeatureEnabled(FeatureFlag.PERSISTENT_NOTIFICATIONS_ENABLED) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    fun startNotificationForActiveSession(sessionId: Int) {
        if (!canUseNotifications) return
        weakContext.get()?.let {
            ParkingNotificationService.startNotificationForActiveSession(it, sessionId,  true)
        }
    }

    /**
     * Differs from startNotificationForActiveSession only by passing false instead of true as the
     * third argument.
     */
    fun updateNotificationForActiveSession(sessionId: Int) {
        if(!canUseNotifications) return
        weakContext.get()?.let {
            ParkingNotificationService.startNotificationForActiveSession(it, sessionId,  false)
        }
    }

    fun extendNotificationForSession(oldSessionId: Int, extendSessionId: Int) {
        if (!canUseNotifications) return
        weakContext.get()?.let {
            ParkingNotificationService.extendNotificationForSession(it, oldSessionId, extendSessionId)
        }
    }

    fun cancelNotificationForActiveSession(sessionId: Int) {
        if (!canUseNotifications) return
        weakContext.get()?.let {
            ParkingNotificationService.cancelNotificationForActiveSession(it, sessionId)
        }
    }

    fun scheduleUpcomingNotification(sessionId: Int, startTime: Long) {
        if (!canUseNotifications) return
        weakContext.get()?.let {
            ParkingNotificationService.scheduleUpcomingNotification(it, sessionId, startTime)
        }
    }

    fun cancelScheduledReservationNotification(sessionId: Int) {
        if (!canUseNotifications) return
        weakContext.get()?.let {
            ParkingNotificationService.cancelScheduledReservationNotification(it, sessionId)
        }
    }
}
