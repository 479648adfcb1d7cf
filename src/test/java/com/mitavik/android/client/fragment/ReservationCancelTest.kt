/*
 * Checks that cancelling a reservation from its detail screen asks first, then sends a DELETE. A
 * failure is reported through the activity's toast LiveData, and success moves to the parking
 * session destination. The reservation is parsed from JSON with the app's Gson and opened through
 * showReservationDetail in a small nav graph. The server fails the first confirmed cancel and
 * accepts the second.
 */
package com.mitavik.android.client.fragment

import android.app.Application
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.fragment
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.R
import com.mitavik.android.client.fragment.reservationdetails.ReservationDetailScreenFragment
import com.mitavik.android.client.idleUntil
import com.mitavik.android.client.useServer
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.providers.PhxxRetrofitProvider
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.ui.activity.MainActivityViewModel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReservationCancelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        APIInjectorUtils.flush()
    }

    @Test
    fun cancellingTellsTheServerThenOpensTheSessionsOrSaysItFailed() {
        // Answers in request order: the first confirmed cancel gets a 500, the second a cancelled
        // action.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"id":31,"eventId":4,"isCancelled":true}"""))
        // Started before useServer so the server's URL exists when the API is pointed at it.
        server.start()
        useServer(app, server)
        // Retrofit hands its callbacks to the main thread on a device; here they would run on OkHttp's.
        PhxxRetrofitProvider.retrofit = PhxxRetrofitProvider.retrofit!!.newBuilder()
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()
        // The reservation's start and stop lie in the future, and the zone includes address and
        // GPS data for the screen to display.
        val info = APIInjectorUtils.getGson().fromJson("""{"id":31,"startUtc":"2030-12-20T21:00:00",
            "stopUtc":"2030-12-21T00:00:00","startLocal":"2030-12-20T15:00:00","stopLocal":"2030-12-20T18:00:00",
            "zone":{"internalZoneCode":"Z1","locationName":"Lot A","zoneInfo":{"street":"1 Main St",
            "city":"Milwaukee","state":"WI","zipCode":"53202"},"gpsPoints":[{"latitude":43.0,"longitude":-87.9}],
            "zoneServices":[]}}""", ActionInfo::class.java)
        // The detail screen is the start destination; the session destination and the global
        // action give a successful cancel somewhere to go.
        val (activity, host) = showReservationDetail(info) {
            fragment<ReservationDetailScreenFragment>(R.id.reservationDetailScreenFragment)
            fragment<Fragment>(R.id.parkingSessionFragment)
            action(R.id.action_global_parkingSessionFragment) { destinationId = R.id.parkingSessionFragment }
        }
        val nav = host.navController
        // The first child fragment is the start destination, the detail screen.
        val cancel = host.childFragmentManager.fragments[0].requireView()
            .findViewById<View>(R.id.past_session_detail_cancel_reservation)
        // The cancel view has no listener until the screen has finished setting up, so clicking
        // earlier would do nothing.
        idleUntil { cancel.hasOnClickListeners() }
        // Looked up on the activity, so it is the view model whose toast LiveData the screen's
        // messages land in.
        val toasts = ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory(app))[MainActivityViewModel::class.java].toastLiveData

        // Cancel asks first: "nevermind" sends nothing, "yes" cancels.
        fun answer(button: Int) {
            cancel.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        }
        answer(DialogInterface.BUTTON_NEGATIVE)
        // Idling lets anything the negative answer queued run before the count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, server.requestCount)
        answer(DialogInterface.BUTTON_POSITIVE)
        // The 500 yields the cancel-problem message, and the screen stays where it is.
        idleUntil { toasts.value == app.getString(R.string.problem_cancel_reservation) }
        assertEquals(R.id.reservationDetailScreenFragment, nav.currentDestination!!.id)
        val failed = server.takeRequest()
        assertEquals("DELETE", failed.method)
        assertEquals("/parking/active/31", failed.requestUrl!!.encodedPath)
        // The DELETE targets the reservation id 31 and carries ParkingActionType=2 in its query.
        assertEquals("2", failed.requestUrl!!.queryParameter("ParkingActionType"))

        answer(DialogInterface.BUTTON_POSITIVE)
        // The second confirmed cancel gets the successful answer and navigates through the global
        // action.
        idleUntil { nav.currentDestination!!.id == R.id.parkingSessionFragment }
    }
}
