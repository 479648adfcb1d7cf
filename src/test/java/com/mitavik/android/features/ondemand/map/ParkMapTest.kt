/*
 * Starts the app through AppStartTest against a StubServer, with location permissions granted and
 * a GPS fix near the seed zones. It then checks that the park map requests its pins and that
 * tapping zone 4102's pin leaves the map with that zone selected. Requests are observed through
 * the JDK HTTP server's logger: a Handler is added at FINE for the test, then removed and the old
 * level restored in the finally block. Each AppStartTest.settle call is given the condition that
 * step waits on.
 */
package com.mitavik.android.features.ondemand.map

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.mitavik.android.client.ParkViewModel
import com.mitavik.android.client.R
import io.mitavik.map.utils.MapRepoInjectorUtils
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import java.util.logging.SimpleFormatter
import net.cytenix.milwaukeev2.AppStartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** From the launcher, with location granted near the seed zones: the park map asks the stub for its
 * pins, and a tap on zone 4102's pin opens that zone. */
@RunWith(AppStartTest.AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ParkMapTest {

    @Test
    fun asksForPinsAndOpensTheTappedZone() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = StubServer().start(0)
        // the requests the stub answers, as the JDK's HTTP server logs them
        val asked = mutableListOf<String>()
        val log = Logger.getLogger("com.sun.net.httpserver")
        // Kept so the finally block can put the shared logger back as it was.
        val logLevel = log.level
        log.level = Level.FINE
        val noting = object : Handler() {
            // The server logs from its own threads, so each formatted message is added under the
            // list's lock, and pinsAsked reads the list under the same lock.
            override fun publish(record: LogRecord) { synchronized(asked) { asked += SimpleFormatter().formatMessage(record) } }
            override fun flush() = Unit
            override fun close() = Unit
        }
        log.addHandler(noting)
        try {
            AppStartTest.pointAt(app, server)
            // the map's repo outlives the app between the tests of one sandbox
            MapRepoInjectorUtils.flush()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            // A fix stamped with the current time, close to zone 4102's point at 43.0389,
            // -87.9065.
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER)
                .apply { latitude = 43.039; longitude = -87.908; time = System.currentTimeMillis() })

            val activity = AppStartTest.launch(app) as ComponentActivity
            val nav = activity.findNavController(R.id.nav_host_fragment)
            assertEquals(R.id.parkFragment, nav.currentDestination!!.id)
            // Matches the logged request line of the pins call by method, path and the start of
            // its query string.
            val pinsAsked = { synchronized(asked) { asked.any { it.startsWith("GET /api/locations/v1/pins?") } } }
            AppStartTest.settle(until = pinsAsked)
            assertTrue(pinsAsked())

            // zone 4102's pin: its icon stands on the zone's point (seed.json)
            val mapView = activity.findViewById<MapView>(R.id.map)
            var map: GoogleMap? = null
            // getMapAsync answers through a callback, so the settle call after it is what sets map
            // before the !! below.
            mapView.getMapAsync { map = it }
            AppStartTest.settle()
            val pin = map!!.projection.toScreenLocation(LatLng(43.0389, -87.9065))
            val time = SystemClock.uptimeMillis()
            // The tap lands 10 pixels above the zone's projected point, on the pin icon standing
            // on it; down and up share that spot and are 50 ms apart.
            mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, pin.x.toFloat(), pin.y - 10f, 0))
            mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, pin.x.toFloat(), pin.y - 10f, 0))
            AppStartTest.settle(until = { nav.currentDestination!!.id != R.id.parkFragment })
            // The activity-scoped ParkViewModel holds the zone that the tap selected.
            assertEquals("4102", ViewModelProvider(activity)[ParkViewModel::class.java].currentZoneSelected.signageCode)
            assertNotEquals(R.id.parkFragment, nav.currentDestination!!.id)
        } finally {
            log.removeHandler(noting)
            log.level = logLevel
            server.stop()
        }
    }
}
