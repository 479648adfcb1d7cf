/*
 * Tests ReservationsRouterViewModel with both dispatchers set to Unconfined, so actions run inline
 * on the calling thread. Each test starts from shared preferences holding a target market as a
 * latitude,longitude string. These preferences are served to the configuration store by a single
 * local provider, and tests add or remove the radius key to change the outcome.
 */
package io.mitavik.reservations.router

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import com.mitavik.location.PMLocationProvider
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.providers.LocalConfigProvider
import io.mitavik.reservations.ReservationsScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReservationsRouterTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences("router_test", Context.MODE_PRIVATE)
    private val viewModel = ReservationsRouterViewModel(null, Dispatchers.Unconfined, Dispatchers.Unconfined)

    @Before
    fun setUp() {
        // commit rather than apply, so the values are written before the configuration store is
        // asked for them.
        prefs.edit().clear().putString("geo_reservations_target_market", "43.0389,-87.9065").commit()
        // Clearing first keeps providers from earlier tests from answering ahead of these
        // preferences.
        ConfigBehavior.clearProviders()
        ConfigBehavior.addProvider(LocalConfigProvider(prefs))
    }

    private fun isWithinTargetRadius(latitude: Double, longitude: Double): Boolean {
        val location = Location("test").apply { this.latitude = latitude; this.longitude = longitude }
        // The radius check is private, so it is called by reflection; renaming it or changing its
        // parameter type breaks this helper only at run time.
        val method = ReservationsRouterViewModel::class.java.getDeclaredMethod("isWithinTargetRadius", Location::class.java)
        method.isAccessible = true
        return method.invoke(viewModel, location) as Boolean
    }

    @Test
    fun aLocationCountsAsInTheMarketOnlyWithinTheConfiguredRadius() {
        prefs.edit().putInt("numerical_reservations_radius_meters", 5_000).commit()
        // About 1.5 km from the market's centre, then Chicago, about 130 km away.
        assertTrue(isWithinTargetRadius(43.05, -87.92))
        assertFalse(isWithinTargetRadius(41.88, -87.63))

        // Without a radius key, even the point that was inside 5 km counts as outside the market.
        prefs.edit().remove("numerical_reservations_radius_meters").commit()
        assertFalse(isWithinTargetRadius(43.05, -87.92))
    }

    @Test
    fun withoutLocationPermissionTheRouterOpensTheMap() = runBlocking {
        // Started before the action so a collector is already waiting; first suspends until one
        // effect arrives and then stops collecting.
        val effect = async(Dispatchers.Unconfined) { viewModel.effectFlowPublic.first() }

        // The false argument stands for a missing location permission, and the router is expected
        // to go straight to the map.
        viewModel.processAction(RouterAction.LocationRequestAction(PMLocationProvider(context), false))

        assertEquals(RouterEffect.NavigateTo(ReservationsScreen.Map), effect.await())
    }
}
