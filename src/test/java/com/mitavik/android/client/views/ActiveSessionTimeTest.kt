/*
 * Builds an ActiveSessionTime view, sets a duration in milliseconds and reads back its three
 * number columns and three unit labels, left to right.
 */
package com.mitavik.android.client.views

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The active session card's remaining-time columns and their unit labels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActiveSessionTimeTest {

    /**
     * Returns the three column values followed by the three labels, in that order.
     */
    private fun shown(milliseconds: Long): List<String> {
        val view = ActiveSessionTime(ApplicationProvider.getApplicationContext())
        view.setTime(milliseconds)
        return listOf(
            R.id.v_active_session_time_left, R.id.v_active_session_time_mid, R.id.v_active_session_time_right,
            R.id.v_active_session_time_left_label, R.id.v_active_session_time_mid_label,
            R.id.v_active_session_time_right_label
        ).map { view.findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun upToOneDayShowsHoursMinutesSeconds() {
        // 3,723,000 ms is 1 h 2 min 3 s, each shown padded to two digits.
        assertEquals(listOf("01", "02", "03", "hours", "minutes", "seconds"), shown(3_723_000L))
        // exactly 24 hours stays in the hour format
        assertEquals(listOf("24", "00", "00"), shown(86_400_000L).take(3))
    }

    @Test
    fun pastOneDayShowsDaysHoursMinutes() {
        // 90,061,000 ms is 86,400,000 (one day) plus 3,661,000 (1 h 1 min 1 s); the seconds are no
        // longer shown.
        assertEquals(listOf("01", "01", "01", "days", "hours", "minutes"), shown(90_061_000L))
    }
}
