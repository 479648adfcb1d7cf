/*
 * Launches the whole app through AppStartTest against a StubServer, opens the venue map for one
 * seeded event, and waits until the map's filtered lots match the expected single lot. Location
 * permissions are granted up front. The thread's uncaught-exception handler is swapped for one
 * that rethrows, so a main-thread crash fails the test. The finally block restores that handler
 * and stops the server whether the test passes or fails.
 */
package com.mitavik.android.client.fragment

import android.Manifest
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.mitavik.android.client.NavGraphDirections
import com.mitavik.android.client.R
import net.cytenix.milwaukeev2.AppStartTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** From the launcher: an event's venue map lists the priced lots near the venue (the seed's one lot). */
@RunWith(AppStartTest.AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VenueMapTest {

    @Test
    fun anEventWithOneLotShowsThatLot() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = StubServer().start(0)
        // The current handler is saved, so finally can restore it and later tests keep their usual
        // handling.
        val uncaught = Thread.currentThread().uncaughtExceptionHandler
        try {
            AppStartTest.pointAt(app, server)
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            // a crash in a coroutine on the main thread fails the test instead of being printed
            Thread.currentThread().setUncaughtExceptionHandler { _, e -> throw e }
            val activity = AppStartTest.launch(app) as AppCompatActivity
            val nav = activity.findNavController(R.id.nav_host_fragment)
            // event 501 at venue 301 (seed.json)
            nav.navigate(NavGraphDirections.actionGlobalVenueMapFragment(501, 301))
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // Running pending transactions makes the navigated map the primary navigation fragment
            // before it is read.
            host.childFragmentManager.executePendingTransactions()
            val map = host.childFragmentManager.primaryNavigationFragment as VenueMapFragment
            // settle is told to stop once filteredLots is non-empty, and the assertion then checks
            // the lot names.
            AppStartTest.settle(until = { map.filteredLots.isNotEmpty() })
            assertEquals(listOf("Arena Lot A"), map.filteredLots.map { it.name })
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = uncaught
            server.stop()
        }
    }
}
