/*
 * Checks when ParkingNotificationProvider starts ParkingNotificationService for an active session,
 * and how the service labels a one-day extension option. The provider reads the feature flag
 * through ConfigBehavior and the user's choice from a private prefs file. The first test tries
 * flag off with the choice on, then flag on with the choice off, then both on, reading
 * Robolectric's record of started services after each call.
 */
package io.mitavik.notifications

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.mitavik.api.utils.DayDurationOptionsSelection
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.configstore.providers.LocalConfigProvider
import io.mitavik.notifications.utils.usePersistentNotifications
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParkingNotificationProviderTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val userPrefs = context.getSharedPreferences("user", Context.MODE_PRIVATE)
    /**
     * Built once per test instance, with the shared ConfigBehavior object and these prefs.
     */
    private val provider = ParkingNotificationProvider(context, ConfigBehavior, userPrefs)

    @Test
    fun theTimerNotificationNeedsBothTheUsersChoiceAndTheFeatureFlag() {
        // Clearing the providers stops flags set by other tests from leaking in; what remains is a
        // local, prefs-backed provider with the flag unset.
        ConfigBehavior.clearProviders()
        ConfigBehavior.addProvider(LocalConfigProvider(context.getSharedPreferences("flags", Context.MODE_PRIVATE)))

        userPrefs.usePersistentNotifications = true
        provider.startNotificationForActiveSession(42)
        // nextStartedService consumes the record, so null here means this call started nothing.
        assertNull(shadowOf(context).nextStartedService)

        ConfigBehavior.setFeatureEnabled(FeatureFlag.PERSISTENT_NOTIFICATIONS_ENABLED, true)
        userPrefs.usePersistentNotifications = false
        provider.startNotificationForActiveSession(42)
        assertNull(shadowOf(context).nextStartedService)

        userPrefs.usePersistentNotifications = true
        provider.startNotificationForActiveSession(42)
        // The third call, with both conditions met, is the only one that starts the service.
        val started = shadowOf(context).nextStartedService
        assertEquals(ParkingNotificationService::class.java.name, started.component?.className)
        // The session id goes through as an int extra.
        assertEquals(42, started.getIntExtra(ParkingNotificationService.SESSION_ID, 0))
        // The intent also marks the notification as new.
        assertEquals(true, started.getBooleanExtra(ParkingNotificationService.IS_NEW_NOTIFICATION, false))
    }

    @Test
    fun aOneDayExtensionButtonAsksForADayInMinutes() {
        // The service is built but never created; that is enough for durationOptionString.
        val service = Robolectric.buildService(ParkingNotificationService::class.java).get()

        // One day becomes 1 × 24 × 60 = 1440 minutes, with the label "1 day" and the key DAYS.
        val (label, minutes, key) = service.durationOptionString(DayDurationOptionsSelection(arrayOf(1)))

        assertEquals(Triple("1 day", 1440, "DAYS"), Triple(label, minutes, key))
    }
}
