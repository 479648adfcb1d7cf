/*
 * Tests the reservation booking screen's time rules and the parking time picker dialog. The first
 * test sets the JVM default zone to UTC while the lot is in America/Chicago. It then checks that
 * the quote asks for lot-local times, that a start equal to the end is refused, and that a valid
 * new start updates the duration and is quoted again. It also checks that booking without a
 * payment method sends nothing. The second test opens ParkingTimePicker with an hours or a days
 * configuration, sets the secondary wheel and reads the minutes the selection callback reports.
 */
package com.mitavik.android.client.fragment

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import androidx.test.core.app.ApplicationProvider
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.mitavik.android.client.R
import com.mitavik.android.client.ParkViewModel
import androidx.lifecycle.ViewModelProvider
import io.mitavik.api.shared.models.vehicle.Vehicle
import com.mitavik.android.client.idleUntil
import com.mitavik.android.client.useServer
import io.mitavik.api.config.AccessToken
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.providers.PhxxRetrofitProvider
import io.mitavik.api.shared.models.zone.DurationSelectionHourMinutes
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import java.util.TimeZone
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReservationTimeRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun tearDown() {
        server.shutdown()
        // Flushing drops API singletons built against this server so later tests start fresh.
        APIInjectorUtils.flush()
    }

    /**
     * Runs every task pending on the main looper, including Retrofit callbacks posted there.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Picks the given lot-local wall-clock time in the open date and time dialog. */
    private fun pick(time: ZonedDateTime) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Searches the dialog's view tree depth-first and returns the first
        // SingleDateAndTimePicker found, or null.
        fun find(v: View): SingleDateAndTimePicker? = v as? SingleDateAndTimePicker
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // withZoneSameLocal keeps the wall-clock time in the default zone, so 16:30 in Chicago
        // becomes 16:30 UTC here, matching the clock face the picker shows.
        find(dialog.window!!.decorView)!!.setDefaultDate(Date.from(time.withZoneSameLocal(ZoneId.systemDefault()).toInstant()))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun theQuoteAsksForLotLocalTimesAndAStartMustEndAQuarterHourBeforeTheEnd() {
        // In December Chicago is six hours behind UTC, so 15:00 in the lot is 21:00 UTC. A quote
        // built in the device zone would carry 21:00 instead of 15:00.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val quoted = """{"zones":[{"zoneId":5,"internalZoneCode":"Z1","locationName":"Lot A",
            "zoneInfo":{"lotQuote":{"productId":77,"available":true,"hasInventory":true,"totalCost":"12.50"},
            "street":"1 Main St","city":"Milwaukee","state":"WI","zipCode":"53202"},
            "parkInfo":{},"gpsPoints":[{"latitude":43.0,"longitude":-87.9}],"zoneServices":[]}]}"""
        // The first answer serves the initial quote; the second is identical except for the total
        // of 7.25 and serves the re-quote after a new start is picked.
        server.enqueue(MockResponse().setBody(quoted))
        server.enqueue(MockResponse().setBody(quoted.replace("12.50", "7.25")))
        server.start()
        useServer(app, server)
        // Retrofit hands its callbacks to the main thread on a device; here they would run on OkHttp's.
        PhxxRetrofitProvider.retrofit = PhxxRetrofitProvider.retrofit!!.newBuilder()
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()
        // An access token is stored before the screen loads.
        APIInjectorUtils.getNetworkConfigurationProvider(app).accessToken = AccessToken("token", 100, 3600)
        val lot = ZoneId.of("America/Chicago")
        // The window runs from 15:00 to 18:00 lot time, three hours long.
        val start = ZonedDateTime.of(2030, 12, 20, 15, 0, 0, 0, lot)
        val end = start.plusHours(3)
        activity.setContentView(FrameLayout(activity).apply { id = R.id.nav_host_fragment })
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment, host).commitNow()
        // The two-argument setGraph is deprecated; it is used here so the graph's start
        // destination receives the booking arguments.
        @Suppress("DEPRECATION")
        host.navController.setGraph(host.navController.navigatorProvider.navigation(R.id.nav_graph, R.id.bookReservationFragment) {
            fragment<BookReservationFragment>(R.id.bookReservationFragment)
        }, BookReservationFragmentArgs.Builder("Z1", "s", start.toInstant().toEpochMilli(),
            end.toInstant().toEpochMilli(), "e", "CST", lot.id).build().toBundle())
        idle()
        val view = host.childFragmentManager.fragments[0].requireView()
        // The location name appears only after the first quote has been applied.
        idleUntil { view.findViewById<TextView>(R.id.reservation_location_name).text == "Lot A" }

        val quote = server.takeRequest().requestUrl!!
        assertEquals("/parking/zone/Z1", quote.encodedPath)
        // Both times are sent in lot time with two fractional-second digits, matching the 15:00 to
        // 18:00 window.
        assertEquals("2030-12-20T15:00:00.00", quote.queryParameter("startDate"))
        assertEquals("2030-12-20T18:00:00.00", quote.queryParameter("endDate"))
        val duration = view.findViewById<TextView>(R.id.book_reservation_duration)
        // With no leftover minutes, the duration reads "3h " with a trailing space.
        assertEquals("3h ", duration.text.toString())
        assertEquals("$12.50", view.findViewById<TextView>(R.id.book_reservation_total_cost_value).text.toString())

        view.findViewById<View>(R.id.book_reservation_start_time).performClick()
        // A start at 18:00, equal to the end, leaves zero minutes; that is under the quarter hour
        // the rule needs, so it is refused with a toast.
        pick(end)
        assertEquals(app.getString(R.string.dialog_start_time_not_valid), ShadowToast.getTextOfLatestToast())
        // A refused pick leaves the earlier duration in place.
        assertEquals("3h ", duration.text.toString())

        view.findViewById<View>(R.id.book_reservation_start_time).performClick()
        // 16:30 leaves 90 minutes before 18:00, which passes the rule and reads as "1h 30m".
        pick(start.plusMinutes(90))
        assertEquals("1h 30m", duration.text.toString())
        // The label carries the picked date alone.
        assertEquals(android.text.format.DateUtils.formatDateTime(app, start.plusMinutes(90).withZoneSameLocal(ZoneId.systemDefault()).toInstant().toEpochMilli(), android.text.format.DateUtils.FORMAT_ABBREV_TIME),
            view.findViewById<TextView>(R.id.book_reservation_start_time).text.toString())
        // The picked window is quoted again, so the total and the order follow it.
        assertEquals("2030-12-20T16:30:00.00", server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)?.requestUrl?.queryParameter("startDate"))
        // Waits for the re-quote's answer to replace the total.
        idleUntil { view.findViewById<TextView>(R.id.book_reservation_total_cost_value).text == "$7.25" }

        // Booking with no payment method: the screen's own check answers and nothing is sent.
        ViewModelProvider(activity)[ParkViewModel::class.java].selectedVehicle = Vehicle(vehicleId = 3)
        // A vehicle is selected but no billing method, so the tap stops at the screen's own check.
        view.findViewById<View>(R.id.button_book_reservation).performClick()
        assertEquals(app.getString(R.string.error_missing_vehicle_payment), ShadowToast.getTextOfLatestToast())
        // Only the two quotes reached the server; the booking tap sent nothing.
        assertEquals(2, server.requestCount)
    }

    @Test
    fun theTimePickerReportsHoursAndMinutesOrWholeDaysInMinutes() {
        // Opens a picker with the given arguments, sets the secondary wheel to an index, presses a
        // button and returns the minutes the callback received, or null if it never fired.
        fun choose(config: Bundle, secondary: Int, button: Int): Int? {
            var picked: Int? = null
            val picker = ParkingTimePicker().apply {
                arguments = config
                setOnTimeSelection(object : ParkingTimePicker.OnTimeSelection {
                    override fun onSelection(minutes: Int) { picked = minutes }
                })
            }
            // Idling after show lets the dialog be created before it is read.
            picker.show(activity.supportFragmentManager, "time")
            idle()
            val dialog = picker.dialog as androidx.appcompat.app.AlertDialog
            // The secondary wheel's value is an index into the minutes or days list, not a minute
            // count.
            dialog.findViewById<NumberPicker>(R.id.picker_secondary)!!.value = secondary
            dialog.getButton(button).performClick()
            idle()
            return picked
        }
        val twoHours = DurationSelectionHourMinutes().apply { hour = 2; minutes = arrayListOf(0, 30) }
        val hours = Bundle().apply { putSerializable("HOURS", arrayOf(twoHours)) }
        // Hour 2 with minutes [0, 30] and index 1 gives 2 × 60 + 30 = 150 minutes.
        assertEquals(150, choose(hours, 1, DialogInterface.BUTTON_POSITIVE))
        // The negative button leaves the callback uncalled, so the result stays null.
        assertNull(choose(hours, 1, DialogInterface.BUTTON_NEGATIVE))
        val days = Bundle().apply { putSerializable("DAYS", arrayOf(3, 5)) }
        // Days [3, 5] at index 0 gives 3 days, reported as 3 × 24 × 60 = 4320 minutes.
        assertEquals(3 * 24 * 60, choose(days, 0, DialogInterface.BUTTON_POSITIVE))
    }
}
