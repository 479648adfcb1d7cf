/*
 * Checks that the space-number view model and the on-demand repo send the right request paths and
 * report success or failure from the HTTP status. A MockWebServer serves queued responses in
 * order, and a Retrofit client built on its URL feeds the repo. The view model returns LiveData,
 * so the helper observes it and pumps the Robolectric main looper until a value arrives. Repo
 * calls are run directly with runBlocking.
 */
package com.mitavik.ondemand

import android.app.Application
import android.os.Looper
import com.mitavik.ondemand.api.OnDemandInterface
import com.mitavik.ondemand.api.NewParkingActiveRequest
import com.mitavik.ondemand.api.OnDemandRepository
import com.mitavik.ondemand.spacenumber.SpaceNumberViewmodel
import io.mitavik.api.providers.GsonProvider
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.utils.APIResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpaceNumberViewmodelTest {
    /**
     * Started here, at construction, because its URL is needed as the Retrofit base URL in the
     * next field.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * Reports always online and uses Dispatchers.Unconfined, so repo coroutines start on the
     * calling thread.
     */
    private val repo = OnDemandRepository(
        Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .build().create(OnDemandInterface::class.java),
        object : ConnectivityStatus {
            override fun isOnline() = true
        },
        GsonProvider.gson, Dispatchers.Unconfined
    )
    private val viewModel = SpaceNumberViewmodel(repo)

    /**
     * takeRequest returns null if nothing arrives within 5 seconds, and the !! turns that into a
     * test failure.
     */
    private fun next() = server.takeRequest(5, TimeUnit.SECONDS)!!

    @After
    fun tearDown() = server.shutdown()

    /**
     * Returns null if no value is posted within 5 seconds.
     */
    private fun validate(zone: String, space: String): APIResult<ResponseBody>? {
        var result: APIResult<ResponseBody>? = null
        viewModel.validateSpace(zone, space).observeForever { result = it }
        val deadline = System.currentTimeMillis() + 5_000
        // idle() runs queued main-looper tasks so posted LiveData values reach the observer. The
        // sleep gives OkHttp's background thread time to finish the call.
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result
    }

    @Test
    fun aSpaceIsValidOnlyWhenTheZoneAcceptsIt() {
        // Responses are served in enqueue order: the first validate gets an empty 200 and the
        // second gets the 404.
        server.enqueue(MockResponse())
        server.enqueue(MockResponse().setResponseCode(404))

        assertEquals(true, validate("Z1", "12")?.success != null)
        assertEquals(true, validate("Z1", "99")?.error != null)
        assertEquals(listOf("/spaces/Z1/12", "/spaces/Z1/99"), listOf(next().path, next().path))
    }

    @Test
    fun theZoneByVehicleLookupsAskForTheRequestsZone() {
        repeat(2) { server.enqueue(MockResponse().setBody("""{"zones":[]}""")) }
        val request = NewParkingActiveRequest().apply { internalZoneCode = "Z1"; vehicleId = 7 }
        runBlocking { repo.getZoneByVehicle(request); repo.getZoneByVehicleUnauthenticated(request) }
        // Any query string is cut off, so only the path carrying the zone code is compared.
        assertEquals(listOf("/parking/zone/Z1", "/zone/Z1"), listOf(next().path, next().path).map { it!!.substringBefore('?') })
    }
}
