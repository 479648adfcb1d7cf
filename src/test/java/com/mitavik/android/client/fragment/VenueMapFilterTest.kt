package com.mitavik.android.client.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import com.google.gson.Gson
import com.mitavik.android.client.R
import com.mitavik.android.client.views.FilteringFeatureView
import io.mitavik.api.shared.models.VenueEventLot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        return NavHostFragment().also { activity.supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment, it).commitNow() }
    }

    @Test
    fun theLotFiltersSavedOnTheFilterScreenAreTheOnesTheVenueMapApplies() {
        val host = navHost()
        host.navController.graph = host.navController.navigatorProvider.navigation(R.id.nav_graph, R.id.reservationFilterFragment) {
            fragment<ReservationFilterFragment>(R.id.reservationFilterFragment)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val filters = host.childFragmentManager.fragments[0] as ReservationFilterFragment
        filters.requireView().findViewById<FilteringFeatureView>(R.id.valet).setChecked(true)
        filters.requireView().findViewById<View>(R.id.button_results).performClick()

        val map = VenueMapFragment().apply { parkViewModel = filters.parkViewModel }
        fun lot(vararg codes: String) = Gson().fromJson(
            """{"services":[${codes.joinToString { """{"code":"$it"}""" }}]}""", VenueEventLot::class.java
        )
        assertFalse(map.isLotFiltered(lot("PAVED", "VALET")))
        assertTrue(map.isLotFiltered(lot("COVERED")))
    }

    @Test
    fun theParkMapFiltersSheetShowsOverTheMapAndShowResultsReturnsToIt() {
        val host = navHost()
        val nav = host.navController
        nav.graph = nav.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.map_graph) }
        nav.navigate(R.id.mapFilteringFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.childFragmentManager.fragments.filterIsInstance<MapFilteringFragment>().single()
        val results = sheet.requireView().findViewById<android.widget.TextView>(R.id.button_results)
        // the button counts the zones that the working selection keeps (none are loaded here)
        assertEquals("Show results (0)", results.text.toString())
        results.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.parkFragment, nav.currentDestination!!.id)
        assertTrue(host.childFragmentManager.fragments.none { it is MapFilteringFragment })
    }
}
