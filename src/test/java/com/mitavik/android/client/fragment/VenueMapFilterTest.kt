/*
 * Covers three venue and map filtering paths with fragments hosted under Robolectric. navHost puts
 * an empty NavHostFragment into a bare activity and leaves the graph to each test. One test builds
 * a one-screen graph with the Kotlin DSL, saves a valet filter there, and checks that
 * VenueMapFragment applies it through the shared ParkViewModel. Another opens the map filtering
 * sheet from the inflated main graph. The third seeds two events into ParkViewModel from JSON and
 * clicks each row of VenueEventList to compare the parking times that are selected.
 */
package com.mitavik.android.client.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.api.ReservationVenueDetailResponse
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import com.google.gson.Gson
import com.mitavik.android.client.R
import com.mitavik.android.client.views.FilteringFeatureView
import io.mitavik.api.shared.models.VenueEventLot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VenueMapFilterTest {
    private fun navHost(): NavHostFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.nav_host_fragment })
        // commitNow makes the NavHostFragment's navController available before the caller assigns
        // a graph.
        return NavHostFragment().also { activity.supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment, it).commitNow() }
    }

    @Test
    fun theLotFiltersSavedOnTheFilterScreenAreTheOnesTheVenueMapApplies() {
        val host = navHost()
        // A graph holding only the filter screen, as its start, lets that screen run without the
        // rest of the app's graph.
        host.navController.graph = host.navController.navigatorProvider.navigation(R.id.nav_graph, R.id.reservationFilterFragment) {
            fragment<ReservationFilterFragment>(R.id.reservationFilterFragment)
        }
        // Idling lets the start destination's fragment be created and attached.
        shadowOf(Looper.getMainLooper()).idle()
        // The filter screen is the host's only child fragment, so index 0 is it.
        val filters = host.childFragmentManager.fragments[0] as ReservationFilterFragment
        filters.requireView().findViewById<FilteringFeatureView>(R.id.valet).setChecked(true)
        filters.requireView().findViewById<View>(R.id.button_results).performClick()

        // The map receives the filter screen's ParkViewModel directly and is never hosted, so only
        // the shared filter state links the two.
        val map = VenueMapFragment().apply { parkViewModel = filters.parkViewModel }
        // Builds a lot whose services list holds one object per code. For example, lot("PAVED",
        // "VALET") parses {"services":[{"code":"PAVED"}, {"code":"VALET"}]}.
        fun lot(vararg codes: String) = Gson().fromJson(
            """{"services":[${codes.joinToString { """{"code":"$it"}""" }}]}""", VenueEventLot::class.java
        )
        // With valet saved, a lot offering VALET is kept (false) and one offering only COVERED is
        // filtered out (true).
        assertFalse(map.isLotFiltered(lot("PAVED", "VALET")))
        assertTrue(map.isLotFiltered(lot("COVERED")))
    }

    @Test
    fun theParkMapFiltersSheetShowsOverTheMapAndShowResultsReturnsToIt() {
        val host = navHost()
        val nav = host.navController
        // Moving the inflated graph's start to the map graph puts the park map beneath the sheet,
        // so leaving the sheet returns there.
        nav.graph = nav.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.map_graph) }
        nav.navigate(R.id.mapFilteringFragment)
        shadowOf(Looper.getMainLooper()).idle()
        // single() also fails unless exactly one sheet is in the host.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<MapFilteringFragment>().single()
        val results = sheet.requireView().findViewById<android.widget.TextView>(R.id.button_results)
        // the button counts the zones that the working selection keeps (none are loaded here)
        assertEquals("Show results (0)", results.text.toString())
        results.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Show results must land on the park map and leave no sheet in the host.
        assertEquals(R.id.parkFragment, nav.currentDestination!!.id)
        assertTrue(host.childFragmentManager.fragments.none { it is MapFilteringFragment })
    }

    @Test
    fun anEventWithoutParkingTimesDoesNotShowThoseOfTheEventBefore() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parkViewModel = ViewModelProvider(activity)[ParkViewModel::class.java]
        // Both events share a selling window around the present; only the first has its own
        // parking start and stop.
        val selling = """"start_selling_at":"2000/01/01 00:00:00 +0000","stop_selling_at":"2099/01/01 00:00:00 +0000""""
        parkViewModel.eventVenueDetailData = Gson().fromJson("""{"events":[
            {"id":1,"name":"First","start_at":"2098/05/01 19:00:00 +0000",$selling,
             "parking_start_at":"2098/05/01 17:00:00 +0000","parking_stop_at":"2098/05/01 23:00:00 +0000"},
            {"id":2,"name":"Second","start_at":"2098/05/02 19:00:00 +0000",$selling}]}""", ReservationVenueDetailResponse::class.java)
        val list = VenueEventList()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        // The recording controller on the list's view takes any navigation a row click triggers.
        Navigation.setViewNavController(list.requireView(), RecordingNavController(activity))
        shadowOf(Looper.getMainLooper()).idle()
        // Clicks the row whose event_name matches and returns the parking start left in
        // selectedVenueEvent. runCatching keeps an exception thrown by the click from ending the
        // test before that value is read.
        fun open(name: String): String? {
            val row = (0 until list.binding.venueEventList.childCount).map { list.binding.venueEventList.getChildAt(it) }
                .first { it.findViewById<android.widget.TextView>(R.id.event_name)?.text == name }
            runCatching { row.performClick() }
            return parkViewModel.selectedVenueEvent!!.parkingStartAt
        }

        // If Second kept First's times, the two values would be equal, because Second has no
        // parking_start_at of its own.
        assertNotEquals(open("First"), open("Second"))
    }
}
