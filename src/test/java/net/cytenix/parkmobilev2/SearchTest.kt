/*
 * Drives the app from its launcher activity through the Park screen to Search and submits a zone
 * code, reusing AppStartTest's host runner, settings and settle loop. The outcome is read from the
 * activity-scoped ParkViewModel, not from the screen.
 */
package net.cytenix.parkmobilev2

import android.Manifest
import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.R
import com.mitavik.android.client.views.ParkSearchBar
import net.cytenix.milwaukeev2.AppStartTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** From the launcher: the Park screen's search bar opens Search, and a submitted zone code opens that zone. */
@RunWith(AppStartTest.AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest {

    @Test
    fun aSubmittedZoneCodeOpensThatZone() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = StubServer().start(0)
        try {
            AppStartTest.pointAt(app, server)
            // Location is granted before launch, so the test waits for parkFragment directly
            // instead of clicking through the permission prompt as AppStartTest does.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val activity = AppStartTest.launch(app) as AppCompatActivity
            val nav = activity.findNavController(R.id.nav_host_fragment)
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // Each settle waits up to 40 rounds of 250 ms for its condition and returns without
            // failing, so a timeout only shows up in a later step.
            AppStartTest.settle(until = { nav.currentDestination?.id == R.id.parkFragment })
            activity.findViewById<View>(R.id.park_search_bar).performClick()
            AppStartTest.settle(until = { nav.currentDestination?.id == R.id.searchFragment })
            // Runs pending fragment transactions so that Search is the primary navigation
            // fragment, with a view, before requireView() is called.
            host.childFragmentManager.executePendingTransactions()
            val searchView = host.childFragmentManager.primaryNavigationFragment!!.requireView()
                .findViewById<ParkSearchBar>(R.id.park_search_bar).searchView
            // Passing true submits the query rather than only typing it; the next wait expects
            // navigation to leave Search.
            searchView.setQuery("4102", true)
            AppStartTest.settle(until = { nav.currentDestination?.id != R.id.searchFragment })
            assertEquals("4102", ViewModelProvider(activity)[ParkViewModel::class.java].currentZoneSelected.signageCode)
        } finally {
            server.stop()
        }
    }
}
