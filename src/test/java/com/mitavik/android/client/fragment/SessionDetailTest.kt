/*
 * Drives the parking session detail screen under Robolectric against a MockWebServer. setUp hands
 * the app and the server to startScreens before each test, and tearDown shuts the server down and
 * flushes APIInjectorUtils afterwards. Most tests go through show. It hosts the fragment in a bare
 * activity whose nav host view carries a RecordingNavController and seeds the activity's
 * ParkViewModel with one session. It returns the fragment together with that controller, so a test
 * can count pops. Tests that wait on requests or timers poll with idleUntil, and the countdown
 * tests compute start and stop relative to the current UTC clock.
 */
package com.mitavik.android.client.fragment

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.R
import com.mitavik.android.client.activity.Scanner
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import androidx.core.os.bundleOf
import com.mitavik.android.client.fragment.sessiondetail.ParkingSessionDetailFragment
import com.mitavik.android.client.fragment.sessiondetail.ParkingSessionDetailFragmentArgs
import com.mitavik.android.client.idleUntil
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.PriceDetail
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.ui.view.dialog.MaterialAlertDialog
import java.math.BigDecimal
import android.widget.TextView
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionDetailTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which tearDown
     * shuts down.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        startScreens(app, server)
    }

    @After
    fun tearDown() {
        server.shutdown()
        APIInjectorUtils.flush()
    }

    /**
     * space is the session's own space number, and start and stop are UTC times in
     * yyyy-MM-dd'T'HH:mm:ss form with no offset. The defaults are fixed far-off times, so only
     * tests passing utcIn values get a session that is running now.
     */
    private fun show(zone: Zone, space: String? = null, start: String = "2030-01-01T10:00:00", stop: String = "2030-01-01T12:00:00"):
        Pair<ParkingSessionDetailFragment, RecordingNavController> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = FrameLayout(activity).apply { id = R.id.nav_host_fragment }
        activity.setContentView(host)
        val nav = RecordingNavController(activity)
        // Setting the controller on the host view means a lookup that walks up from the fragment's
        // view finds this recording controller and not a real NavHostFragment.
        Navigation.setViewNavController(host, nav)
        val parkViewModel = ViewModelProvider(activity)[ParkViewModel::class.java]
        // the last start request was for another session's space
        parkViewModel.activeRequest.spaceNumber = "7"
        // The session id 42 matches the body that the stop test queues for its DELETE reply.
        parkViewModel.actionInfo = ActionInfo(
            id = 42, zone = zone, canStop = true, spaceNumber = space,
            priceDetail = PriceDetail().apply { totalPrice = BigDecimal.ONE; appliedDiscounts = arrayListOf() },
            startUtc = start, stopUtc = stop
        )
        val fragment = ParkingSessionDetailFragment().apply {
            // The Builder takes the two required navigation arguments positionally.
            arguments = ParkingSessionDetailFragmentArgs.Builder(1, false).build().toBundle()
        }
        // commitNow attaches the fragment synchronously, so requireView works as soon as show
        // returns.
        activity.supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment, fragment).commitNow()
        return fragment to nav
    }

    /** A garage ticket's session opens the sessions screen at the graph's root, where the bottom bar's tabs work. */
    @Test
    fun aGarageTicketOpensTheSessionsScreenAtTheGraphsRoot() {
        // The map is keyed by method and path, and only the garage ticket POST is given a body
        // here.
        server.answer(mapOf("POST /parking/offstreet/ticket" to "{}"))
        // The host starts the main graph at the scanner with the gated scan type, so its fragment
        // is the Scanner cast below.
        val host = GraphHost(R.xml.nav_graph, R.id.scanner, bundleOf("scanType" to Scanner.SCANNER_GATED))
        (host.fragment as Scanner).handleResult(Result("5300-000123", null, null, BarcodeFormat.CODE_128))
        // The scan result goes straight to handleResult with no camera involved. The test then
        // waits until navigation reaches the sessions screen.
        idleUntil { host.nav.currentDestination?.id == R.id.parkingSessionFragment }
        // The back stack must hold only the graph and the sessions screen, with the scanner no
        // longer beneath it. That is what lets the bottom bar's tabs work.
        assertEquals(listOf(R.id.nav_graph, R.id.parkingSessionFragment), host.nav.currentBackStack.value.map { it.destination.id })
    }

    @Test
    fun stopAsksFirstThenConfirmingEndsTheSessionAndLeaves() {
        val (fragment, nav) = show(Zone().apply { internalZoneCode = "z1"; signageCode = "1234" })
        // The reply is queued before the click. MockWebServer hands out queued responses in order.
        server.enqueue(MockResponse().setBody("""{"id":42}"""))
        fragment.requireView().findViewById<android.view.View>(R.id.active_session_stop).performClick()
        idleUntil { fragment.parentFragmentManager.findFragmentByTag("customAlertDialog") != null }
        val dialog = fragment.parentFragmentManager.findFragmentByTag("customAlertDialog") as MaterialAlertDialog
        assertEquals(app.getString(R.string.stop_parking_session_dialog_title),
            dialog.requireDialog().findViewById<android.widget.TextView>(io.mitavik.ui.R.id.title_textview).text.toString())
        // Opening the dialog alone must send nothing.
        assertEquals(0, server.requestCount)
        dialog.requireDialog().findViewById<android.view.View>(io.mitavik.ui.R.id.primary_button).performClick()
        // One pop on the recording controller marks leaving the screen.
        idleUntil { nav.pops == 1 }
        // takeRequest returns the earliest recorded request, so the first call made after
        // confirming must be the DELETE.
        assertEquals("DELETE", server.takeRequest().method)
    }

    @Test
    fun anExitByQrCodeShowsTheCodeUntilTheSessionIsNoLongerParked() {
        // The only queued reply says the session is no longer parked, so the screen should leave
        // after its first check.
        server.enqueue(MockResponse().setBody("""{"parked":false}"""))
        val (_, nav) = show(Zone().apply { internalZoneCode = "z2"; garageImplementations = listOf(Zone.GatedType.AMANO) })
        idleUntil { nav.pops == 1 }
        // That first request must go to the barcode path.
        assertEquals("/account/barcode", server.takeRequest().path)
    }

    /**
     * Formats now plus the given hours in UTC with the same pattern as the seeded times. For
     * example, utcIn(-1) and utcIn(1) give a two-hour session centred on now.
     */
    private fun utcIn(hours: Long) = LocalDateTime.now(ZoneOffset.UTC).plusHours(hours).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))

    private fun ParkingSessionDetailFragment.shown(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun theHeaderShowsTheSessionsOwnSpaceAndTheRemainingTimeCountsDown() {
        // Space "102" differs from the "7" of the view model's last start request, so the header
        // must use the session's own space.
        val (fragment, _) = show(Zone().apply { internalZoneCode = "z4"; signageCode = "4102" }, "102", utcIn(-1), utcIn(1))
        // Stop is one hour ahead, so just under an hour remains and the middle field reads 59 once
        // the countdown has drawn.
        idleUntil { fragment.shown(R.id.v_active_session_time_mid) == "59" }
        assertEquals("102", fragment.shown(R.id.view_session_header_space))
        val seconds = fragment.shown(R.id.v_active_session_time_right)
        // Advancing the main looper's clock by three seconds must change the seconds field, which
        // shows the countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNotEquals(seconds, fragment.shown(R.id.v_active_session_time_right))
    }

    @Test
    fun aTicketTakeoverSessionShowsTheTimeSinceItsStartAndItsCancelButton() {
        val (fragment, _) = show(Zone().apply { internalZoneCode = "z5"; isNewGarageImplementation = true }, start = utcIn(-1), stop = utcIn(1))
        // Start was an hour ago, so the left field, counting time since start, reads 01.
        idleUntil { fragment.shown(R.id.v_active_session_time_left) == "01" }
        assertTrue(fragment.requireView().findViewById<android.view.View>(R.id.cancel_button).isShown)
        // Detaching destroys the fragment's view before the test returns.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
    }

    @Test
    fun leavingTheDetailStopsTheCountdownThatTouchesItsView() {
        val (fragment, _) = show(Zone().apply { internalZoneCode = "z3"; signageCode = "1235" })
        // Waits for the timer to exist, so the detach below has a live countdown to deal with.
        idleUntil { fragment.activeCountDownTimer != null }
        // as when another screen replaces it: the view goes, the fragment stays on the back stack
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        // No assertion follows: the test passes only if three simulated seconds with the view gone
        // raise no exception.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }
}
