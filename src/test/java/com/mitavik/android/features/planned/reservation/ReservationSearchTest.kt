/*
 * Exercises ReserveViewModel and SyncReservationZonesUseCase against a MockWebServer whose
 * dispatcher answers zone searches with searchBody, LOT1 pricing calls with a quote built from
 * cost, and anything else with 404. Tests change those two fields before or during a run to shape
 * later responses. View-model tests send ReserveViewAction values and wait on viewStateStream,
 * pins or viewEffectStream for the first matching emission, each under a timeout so a missing
 * emission fails instead of hanging. The location service given to the view model emits nothing
 * and reports itself disabled.
 */
package com.mitavik.android.features.planned.reservation

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.mitavik.android.client.model.GlobalData
import com.mitavik.android.client.service.location.GoogleMapsService
import com.mitavik.android.client.useServer
import com.mitavik.android.features.planned.reservation.repo.repo.ReservationRepo
import com.mitavik.android.features.planned.reservation.repo.usecase.NoZonesFoundException
import com.mitavik.android.features.planned.reservation.repo.usecase.SyncReservationZonesUseCase
import com.mitavik.location.LocationService2
import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.database.core.TinyDB
import io.mitavik.utils.location.CityState
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The reservation map's search: the time window, the zone search with filters and pricing, and no zones found. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReservationSearchTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val bounds = LatLngBounds(LatLng(43.0, -88.0), LatLng(43.1, -87.9))
    /**
     * Defaults to an empty zone list, which the no-zones test relies on.
     */
    private var searchBody = "{\"zones\":[]}"
    /**
     * Read on each pricing request, so changing it mid-test changes the next quote.
     */
    private var cost = "12.50"

    /**
     * quote is spliced in as raw JSON; its default "null" gives a search result with no lotQuote.
     */
    private fun zone(id: Int, code: String, services: String, quote: String = "null") =
        """{"zoneId":$id,"internalZoneCode":"$code","locationName":"Lot $id","distanceMiles":"0.5",
           "zoneServices":[$services],"zoneInfo":{"latitude":43.05,"longitude":-87.95,"street":"1 Main St",
           "hoursOfOperation":"","description":"","lotQuote":$quote}}"""

    @Before
    fun setUp() {
        // Routing by path rather than by arrival order lets search and pricing calls come in any
        // order.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/search/zones/2") -> MockResponse().setBody(searchBody)
                    path.startsWith("/zone/LOT1") -> MockResponse().setBody(
                        "{\"zones\":[${zone(1, "LOT1", "{\"code\":\"COVERED\"}", "{\"totalCost\":\"$cost\",\"pricingLines\":[]}")}]}")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        useServer(context, server)
    }

    @After
    fun tearDown() {
        server.shutdown()
        APIInjectorUtils.flush()
    }

    private fun viewModel() = ReserveViewModel(
        SavedStateHandle(), Dispatchers.IO, 0,
        object : LocationService2 {
            override val locationStream = emptyFlow<LatLng?>()
            override val cityStateLocationStream = emptyFlow<CityState?>()
            override fun enable() {}
            override fun disable() {}
            override fun isEnabled() = false
            override fun forceRefresh() {}
        },
        PMPreferences(context), TinyDB(context), ReservationRepo(context), GoogleMapsService(context), GlobalData
    )

    @Test
    fun aStartPickedPastTheEndPushesTheEndToTheQuarterHourAfterThreeHoursFive() = runBlocking {
        val vm = viewModel()
        // Two days ahead at 10:00 on the hour, so the start always lies in the future.
        val start = ZonedDateTime.now().plusDays(2).truncatedTo(ChronoUnit.HOURS).withHour(10)

        vm.action(ReserveViewAction.UpdateStartTime(start))
        val info = withTimeout(5_000) { vm.viewStateStream.first { it.timeInfo.startDate == start } }.timeInfo

        // From a 10:00 start the end becomes 13:15, three hours and a quarter later, while the
        // shown total is "3h".
        assertEquals(start.plusHours(3).plusMinutes(15), info.endDate)
        assertEquals("3h", info.totalTime)

        // An end two days after the start is summarised in days as "2d".
        vm.action(ReserveViewAction.UpdateEndTime(start.plusDays(2)))
        val twoDays = withTimeout(5_000) { vm.viewStateStream.first { it.timeInfo.endDate == start.plusDays(2) } }.timeInfo
        assertEquals("2d", twoDays.totalTime)
    }

    @Test
    fun theSearchKeepsZonesMatchingTheFiltersAndPricesThemForTheWindow() = runBlocking {
        // With the covered filter on, only zones listing a COVERED service should remain: LOT1 has
        // it, LOT2 has none.
        val prefs = PMPreferences(context).apply { filterCoveredParkingPreference = true }
        searchBody = "{\"zones\":[${zone(1, "LOT1", "{\"code\":\"COVERED\"}")},${zone(2, "LOT2", "")}]}"
        val useCase = SyncReservationZonesUseCase(Dispatchers.IO, ReservationRepo(context), prefs)
        val start = ZonedDateTime.parse("2030-05-01T10:00:00-05:00")

        // The use case reports through a channel; 17 is the same value the view-model tests pass
        // along with the bounds.
        val channel = useCase.filterAndSearchForZonesAt(bounds, start, start.plusHours(3), 17)
        val final = withTimeout(10_000) {
            var update = channel.receive()
            // Earlier updates can carry only a loading state or only a result, so the test keeps
            // the first update that has both.
            while (!(update.hasResult && update.hasLoadingState)) update = channel.receive()
            update
        }

        val last = final.result.zoneReservationInfo
        assertEquals(setOf(1), last.visibleZones.keys)
        assertEquals("12.50", last.visibleZones.getValue(1).zoneInfo!!.lotQuote!!.totalCost)
        // takeRequest hands back recorded requests in arrival order; this skips the search calls
        // up to the first pricing call, waiting up to a second for each.
        val pricing = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }
            .first { it.path!!.startsWith("/zone/") }.requestUrl!!
        // The window is sent as local times without the -05:00 offset: 10:00 to 13:00.
        assertEquals("2030-05-01T10:00:00", pricing.queryParameter("startDate"))
        assertEquals("2030-05-01T13:00:00", pricing.queryParameter("endDate"))
    }

    @Test
    fun anotherTimeWindowPricesTheShownZonesAgain() = runBlocking {
        searchBody = "{\"zones\":[${zone(1, "LOT1", "")}]}"
        val vm = viewModel()
        // Waits for pins in which zone 1's quoted total equals the given value.
        suspend fun priced(total: String) = vm.pins.first { it.zoneReservationInfo.visibleZones[1]?.zoneInfo?.lotQuote?.totalCost == total }
        vm.action(ReserveViewAction.MapBoundsChanged(bounds, 17))
        withTimeout(10_000) { priced("12.50") }

        // From here the LOT1 pricing answer quotes 20.50 instead of 12.50.
        cost = "20.50"
        val end = ZonedDateTime.now().plusDays(1).truncatedTo(ChronoUnit.HOURS)
        vm.action(ReserveViewAction.UpdateEndTime(end))
        withTimeout(5_000) { vm.viewStateStream.first { it.timeInfo.endDate == end } }
        // The same bounds are sent again after the window change, and zone 1 must be priced anew.
        vm.action(ReserveViewAction.MapBoundsChanged(bounds, 17))
        withTimeout(10_000) { priced("20.50") }
        Unit
    }

    @Test
    fun anAreaWithoutZonesShowsTheSearchAreaErrorAndStopsTheSpinner() = runBlocking {
        val vm = viewModel()
        vm.action(ReserveViewAction.MapBoundsChanged(bounds, 17))

        val effects = withTimeout(10_000) {
            // The error effect is awaited first, then the next Loading effect, which must carry
            // false.
            vm.viewEffectStream.first { it == ReserveViewEffect.ShowSearchAreaError }
            vm.viewEffectStream.first { it is ReserveViewEffect.Loading }
        }
        assertEquals(ReserveViewEffect.Loading(false), effects)
    }
}
