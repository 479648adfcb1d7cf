/*
 * Checks how ReminderUtil turns the reminder preferences into a duration, its text, and alarms
 * scheduled through the shadow AlarmManager. Preferences are cleared before each test. Each
 * session is built with masterId 31 and a stop time in UTC. Alarms are read back as a map from the
 * notification id in each pending intent to its trigger time.
 */
package com.mitavik.android.client

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.utils.ReminderUtil
import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.notifications.PMBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReminderUtilTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val preferences = PMPreferences(context)
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

    @Before
    fun setUp() {
        // commit writes at once, so no preference set in another test is seen.
        preferences.sharedPreferences.edit().clear().commit()
    }

    /**
     * The stop time is formatted to whole seconds with no offset, which is why callers truncate it
     * to seconds before comparing millis.
     */
    private fun sessionEndingAt(stop: Instant) = ActionInfo(
        masterId = 31,
        stopUtc = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC).format(stop)
    )

    /** Scheduled alarms as notification id to trigger time. */
    private fun scheduled() = alarms.scheduledAlarms.associate {
        // An alarm without the extra shows as id 0, and when two alarms share an id, associate
        // keeps the last one.
        shadowOf(it.operation).savedIntent.getIntExtra(PMBroadcastReceiver.notificationIdExtra, 0) to it.triggerAtTime
    }

    @Test
    fun theReminderIsTheSettingWhenItIsOnAndNoneOtherwise() {
        preferences.timeRemainingValuePreference = 15
        // A value of 15 is stored, but the reminder flag is off, so the duration is 0.
        assertEquals(0, ReminderUtil.getReminderDuration(context, 31))
        assertEquals("No reminder", ReminderUtil.getReminderDurationText(context, 0))

        preferences.timeRemainingPreference = true
        assertEquals(15, ReminderUtil.getReminderDuration(context, 31))
        assertEquals("15 min before the session ends", ReminderUtil.getReminderDurationText(context, 15))
    }

    @Test
    fun schedulingSetsTheTimeRemainingAndEndAlarmsBeforeTheStopTime() {
        val stop = Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS)
        preferences.timeRemainingPreference = true
        preferences.timeRemainingValuePreference = 10
        preferences.sessionEndPreference = true

        ReminderUtil.scheduleNotification(context, sessionEndingAt(stop))

        val stopMillis = stop.toEpochMilli()
        // The reminder alarm sits under id 31 at the stop minus 10 minutes, which is 600,000 ms.
        // The end alarm sits under -31 at the stop itself.
        assertEquals(mapOf(31 to stopMillis - 10 * 60_000, -31 to stopMillis), scheduled())
    }

    @Test
    fun reschedulingReplacesTheAlarmsAndSkipsTimesAlreadyPast() {
        preferences.timeRemainingPreference = true
        preferences.timeRemainingValuePreference = 30
        preferences.sessionEndPreference = true
        ReminderUtil.scheduleNotification(context, sessionEndingAt(Instant.now().plus(2, ChronoUnit.HOURS)))

        // Twenty minutes left: the 30 minute reminder is already past, the end one is not.
        val stop = Instant.now().plus(20, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.SECONDS)
        ReminderUtil.scheduleNotification(context, sessionEndingAt(stop))
        // The alarms from the first schedule are gone, and the 30 minute reminder, which would
        // fall 10 minutes in the past, is not set; only the end alarm remains.
        assertEquals(mapOf(-31 to stop.toEpochMilli()), scheduled())

        preferences.sessionEndPreference = false
        ReminderUtil.scheduleNotification(context, sessionEndingAt(stop))
        // With the end reminder off as well, rescheduling also removes the end alarm set before.
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
