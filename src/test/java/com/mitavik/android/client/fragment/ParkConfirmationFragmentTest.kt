/*
 * Drives the park confirmation screen under Robolectric against a mock server, and checks one
 * formatted end time. The first test fills the activity's ParkViewModel with a zone, a vehicle, a
 * billing method and a 90-minute request. It then adds the fragment into a host view that carries
 * a recording nav controller, taps Park, and reads back the single POST the server received. The
 * second test builds a duration confirmation item directly and checks its subtitle. After each
 * test the server is shut down and the API injector flushed.
 */
package com.mitavik.android.client.fragment

import android.app.Application
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.mitavik.android.client.ParkViewModel
import com.mitavik.ondemand.api.OnDemandInjectorUtils
import com.mitavik.android.client.R
import com.mitavik.android.client.fragment.ondemand.confirmation.items.DurationConfirmationItem
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.models.zone.ParkInfo
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.repo.payments.models.billing.BillingMethod
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParkConfirmationFragmentTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        // Flushing drops the API singletons built against this server, so the next test's setup
        // builds them against its own server.
        APIInjectorUtils.flush()
    }

    @Test
    fun parkSendsTheChosenZoneVehicleAndDurationAsANewSession() {
        OnDemandInjectorUtils.flush() // an earlier test's repository may still point at its server
        // Starts the server, points the API at it and posts Retrofit callbacks to the main looper,
        // so responses reach the screen as they would on a device.
        startScreens(app, server)
        // The one canned answer, consumed by the POST that the tap sends.
        server.enqueue(MockResponse().setBody("""{"parkingActionId":78}"""))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = FrameLayout(activity).apply { id = R.id.nav_host_fragment }
        activity.setContentView(host)
        // The fragment's NavController is found through the host view, and the recording
        // controller stands in for a real graph.
        Navigation.setViewNavController(host, RecordingNavController(activity))
        val zone = Zone().apply { internalZoneCode = "Z1"; signageCode = "107" }
        // Filled on the activity-scoped ViewModel before the fragment is added, so the screen
        // finds the zone, vehicle and billing method already chosen.
        ViewModelProvider(activity)[ParkViewModel::class.java].apply {
            selectedVehicle = Vehicle(3, "ABC1", "WI", "US", "Car", default = true, vin = "")
            selectedBillingMethod = BillingMethod().apply { billingMethodId = 7 }
            activeRequest.apply {
                this.zone = zone; internalZoneCode = "Z1"; vehicleId = 3; durationInMinutes = 90
                internalVehicleRecord = selectedVehicle
            }
        }
        val fragment = ParkConfirmationFragment().apply {
            arguments = ParkConfirmationFragmentArgs.Builder(null, 90, "2024-05-01T15:30:00", 0, zone, 3, 7).build().toBundle()
        }
        activity.supportFragmentManager.beginTransaction().add(host.id, fragment).commitNow()

        fragment.binding.buttonPark.performClick()

        // Checked straight after the tap, before the response has been handled.
        assertFalse(fragment.binding.buttonPark.isEnabled)
        // Waits up to five seconds for the request; the !! fails the test if none arrived.
        val sent = server.takeRequest(5, TimeUnit.SECONDS)!!
        val body = JsonParser.parseString(sent.body.readUtf8()).asJsonObject
        assertEquals("POST /parking/active", "${sent.method} ${sent.path}")
        // Each field is read with asString, so the numbers 3, 90 and 7 compare as the strings "3",
        // "90" and "7".
        assertEquals(listOf("Z1", "3", "90", "7"), listOf("internalZoneCode", "vehicleId", "durationInMinutes", "selectedBillingMethodId").map { body[it].asString })
    }

    @Test
    fun theEndTimeReadsOnATwelveHourClock() {
        val item = DurationConfirmationItem(parkInfo = ParkInfo().apply { isStartDuration = true },
            parkingStopTimeLocal = "2030-01-01T22:46:00", durationInMinutes = 60, context = app)
        // The stop time 22:46 on 2030-01-01 reads as "Jan 01, 2030 10:46 PM".
        assertEquals("Parking ends Jan 01, 2030 10:46 PM", item.subText)
    }
}
