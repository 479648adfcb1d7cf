/*
 * Opens a reservation's detail screen from the JSON that info() builds, and checks what it draws
 * from the zone. One test checks the amenity panel's location description. The other checks that
 * tapping the QR panel opens the expanded QR screen with the reservation's code and lot colour
 * name. No server is involved; every value comes from the parsed ActionInfo.
 */
package com.mitavik.android.client.fragment

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.fragment
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.R
import com.mitavik.android.client.fragment.reservationdetails.ReservationDetailScreenFragment
import com.mitavik.android.client.idleUntil
import com.mitavik.android.features.sessions.views.QRCodeView
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.models.ActionInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Tapping a reservation's QR code opens the QR code screen: the shared-element navigation needs
 *  the transition names the layouts give the QR views. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReservationQRCodeTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * The identifier number and the TRAFFIC_HEX and TRAFFIC_NAME zone services are what the
     * expanded QR screen shows; the zoneInfo description feeds the amenity panel.
     */
    private fun info() = APIInjectorUtils.getGson().fromJson("""{"id":31,"startUtc":"2030-12-20T21:00:00",
            "stopUtc":"2030-12-21T00:00:00","startLocal":"2030-12-20T15:00:00","stopLocal":"2030-12-20T18:00:00",
            "identifier":{"number":"RSV-31"},
            "zone":{"internalZoneCode":"Z1","locationName":"Lot A","zoneInfo":{"street":"1 Main St",
            "city":"Milwaukee","state":"WI","zipCode":"53202","description":"Enter on 2nd St"},"gpsPoints":[{"latitude":43.0,"longitude":-87.9}],
            "zoneServices":[{"code":"TRAFFIC_HEX","value":"#2E7D32"},{"code":"TRAFFIC_NAME","value":"green lot"}]}}""",
            ActionInfo::class.java)

    @Test
    fun aZoneWithServicesShowsItsLocationDescription() {
        val (_, host) = showReservationDetail(info()) { fragment<ReservationDetailScreenFragment>(R.id.reservationDetailScreenFragment) }
        val panel = host.childFragmentManager.fragments[0].requireView().findViewById<View>(R.id.include_amenity_panel)
        // Waits until the description from zoneInfo has been bound into the panel.
        idleUntil { panel.findViewById<TextView>(R.id.location_description).text.toString() == "Enter on 2nd St" }
        assertEquals(View.VISIBLE, panel.visibility)
    }

    @Test
    fun tappingTheQRCodeOpensTheQRCodeScreenWithTheCode() {
        val (_, host) = showReservationDetail(info()) {
            // The action is declared on the detail destination because the screen navigates by
            // that action id.
            fragment<ReservationDetailScreenFragment>(R.id.reservationDetailScreenFragment) {
                action(R.id.action_reservationDetailScreenFragment_to_reservationQRCodeExpandedFragment) {
                    destinationId = R.id.reservationQRCodeExpandedFragment
                }
            }
            fragment<ReservationQRCodeExpandedFragment>(R.id.reservationQRCodeExpandedFragment)
        }
        val nav = host.navController
        val qr = host.childFragmentManager.fragments[0].requireView().findViewById<View>(R.id.include_qr_code_panel)
        // The QR panel is checked only once it is visible, meaning the reservation's data has been
        // bound.
        idleUntil { qr.visibility == View.VISIBLE }

        qr.performClick()
        // The destination changes before the fragment transaction has finished, so both are waited
        // for in turn.
        idleUntil { nav.currentDestination!!.id == R.id.reservationQRCodeExpandedFragment }
        idleUntil { host.childFragmentManager.fragments.lastOrNull() is ReservationQRCodeExpandedFragment }
        // The expanded fragment's root view is a QRCodeView, which exposes the code and lot colour
        // views.
        val expanded = host.childFragmentManager.fragments.last().requireView() as QRCodeView
        assertEquals("RSV-31", expanded.getQRCodeValueView()!!.text.toString())
        // The service value "green lot" is displayed with its first letter capitalised, as "Green
        // lot".
        assertEquals("Green lot", expanded.getLotColorView()!!.text.toString())
    }
}
