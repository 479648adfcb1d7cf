/*
 * Runs MapRepo against a MockWebServer and checks how wire zones, clusters, spaces and streets
 * become renderable pins. The server answers active-session paths with SESSIONS and every other
 * path with PINS. The repo is built on real Retrofit services over that server, a prefs-backed
 * network config, an always-online connectivity status and the Unconfined dispatcher, so fetch can
 * collect its flow under runBlocking. The companion builds the JSON fixtures from one zone
 * template.
 */
package io.mitavik.map

import android.app.Application
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.mitavik.api.config.NetworkConfigProvider
import io.mitavik.api.providers.GsonProvider
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.map.networking.MapRepo
import io.mitavik.map.networking.models.display.Allowance
import io.mitavik.map.networking.models.display.MapRenderableData
import io.mitavik.map.networking.models.display.ZoneAvailability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapRepoTest {
    /**
     * Routing by path prefix means the replies do not depend on the order in which the repo makes
     * its two calls.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (request.path!!.startsWith("/parking/active")) SESSIONS else PINS
            )
        }
        start()
    }
    private val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson)).build()
    /**
     * retrofit.create() is the reified extension, so each service interface is inferred from
     * MapRepo's parameter types.
     */
    private val repo = MapRepo(
        retrofit.create(), retrofit.create(),
        NetworkConfigProvider("app", ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("map", Context.MODE_PRIVATE)),
        object : ConnectivityStatus { override fun isOnline() = true },
        GsonProvider.gson, Dispatchers.Unconfined
    )
    /**
     * South-west corner is (43.0, -88.0) and north-east corner is (43.1, -87.9).
     */
    private val bounds = LatLngBounds(LatLng(43.0, -88.0), LatLng(43.1, -87.9))

    @After
    fun tearDown() = server.shutdown()

    /**
     * single throws unless exactly one emission carries a result; that result splits into the pins
     * and the active-zone count.
     */
    private fun fetch(availability: Boolean) = runBlocking {
        repo.getZonesWithAvailabilityFlow(bounds, availability, true, "Registered").toList().single { it.hasResult }.result
    }

    @Test
    fun wireZonesBecomeOnePinPerCoordinateSplitByActiveSessionAndLoadingZone() {
        val (pins, activeZones) = fetch(availability = true)

        // The first request received is the pins query. Its top-left corner is the north-west
        // (43.1, -88.0), and its bottom-right corner is the south-east (43.0, -87.9).
        val query = server.takeRequest().requestUrl!!
        assertEquals(listOf("43.1", "-88.0", "43.0", "-87.9"), listOf("topLeftLatitude", "topLeftLongitude", "bottomRightLatitude", "bottomRightLongitude").map { query.queryParameter(it) })
        // SESSIONS holds two actions, both in Z2, and the count is 1.
        assertEquals(1, activeZones)
        val zones = pins.filterIsInstance<MapRenderableData.BasicZone>()
        // Z1 has two coordinates and yields two BasicZone pins, one per coordinate.
        assertEquals(listOf("Z1", "Z1"), zones.map { it.locationID })
        // The wire score 85 and OPEN allowance arrive in ZoneAvailability.
        assertEquals(ZoneAvailability(85, Allowance.OPEN), zones.first().zoneAvailability)
        assertEquals(listOf("CHARGE"), zones.first().amenityRestrictionInfos.map { it.code })
        // Z2, which has a session in SESSIONS, comes out as an active zone, not a basic one.
        assertEquals(listOf("Z2"), pins.filterIsInstance<MapRenderableData.BasicActiveZone>().map { it.locationID })
        // Z3's LOADING restriction makes it a LoadingZone. The template builds its name as "Dock "
        // plus the id without its first letter, and takes its length from loadingZoneLengthFt.
        val dock = pins.filterIsInstance<MapRenderableData.LoadingZone>().single()
        assertEquals(listOf("Z3", "Dock 3", "Back alley", "Front door", "40"), listOf(dock.locationID, dock.locationName, dock.restrictionDescription, dock.zoneDescription, dock.loadingZoneLength.toString()))
        // The first cluster's zones have three coordinates between them: two for Z2 and one for
        // Z5. The second cluster has null zones, and no pin is expected for it.
        val cluster = pins.filterIsInstance<MapRenderableData.ActiveMapCluster>().single()
        assertEquals(3, cluster.clusterCount)
        // The single space arrives with score 100 and OPEN, yet it is expected as CLOSED.
        assertEquals(listOf(Allowance.CLOSED), pins.filterIsInstance<MapRenderableData.Availability.ParkingSpace>().map { it.status })
        // The street keeps its score and allowance, and gives one pin even though it has two
        // coordinates.
        assertEquals(listOf(60 to Allowance.OPEN), pins.filterIsInstance<MapRenderableData.Availability.Street>().map { it.occupancy to it.status })
        // The seven pins are two for Z1, one each for Z2 and Z3, the cluster, the space and the
        // street; Reservation zone Z4 adds none.
        assertEquals(7, pins.size)

        // With availability off, the zone carries no availability even though the wire data has
        // it.
        assertEquals(null, fetch(availability = false).first.filterIsInstance<MapRenderableData.BasicZone>().first().zoneAvailability)
    }

    private companion object {
        /**
         * id fills locationID, pk and the signage code. extra is raw JSON placed after pinJson, so
         * it must begin with a comma.
         */
        fun zone(id: String, type: String, coordinates: String, extra: String = "", amenities: String = "[]", restrictions: String = "[]") = """
            {"locationID":"$id","supplierID":"7","pk":"$id","zoneRestricted":false,"loadingZoneLengthFt":40,
             "amenitiesJSON":$amenities,"restrictionsJSON":$restrictions,
             "geoJson":{"coordinates":[$coordinates]},
             "pinJson":{"parkingActionType":"OnDemand","locationName":"Dock ${id.drop(1)}","signageCode":"S$id","type":"$type"}$extra}"""
        /**
         * Coordinates are sent as strings.
         */
        const val POINT = """{"latitude":"43.05","longitude":"-87.95"}"""
        const val POINT2 = """{"latitude":"43.06","longitude":"-87.94"}"""
        const val AVAILABILITY = """{"score":85,"allowance":"OPEN"}"""
        /**
         * Four zones, two clusters, one space and one street.
         */
        val PINS = """{
            "zones":[
              ${zone("Z1", "OnStreet", "$POINT,$POINT2", ""","availability":$AVAILABILITY""", """[{"code":"CHARGE","name":"EV","description":"","imagepath":""}]""")},
              ${zone("Z2", "Garage", POINT)},
              ${zone("Z3", "OnStreet", POINT, ""","restrictionDescription":"Back alley","description":"Front door"""", restrictions = """[{"code":"LOADING","name":"Loading","description":"","imagepath":""}]""")},
              ${zone("Z4", "Reservation", POINT)}
            ],
            "clusters":[
              {"coordinates":$POINT,"isActive":false,"zones":[${zone("Z2", "Garage", "$POINT,$POINT2")},${zone("Z5", "OnStreet", POINT)}]},
              {"coordinates":$POINT2,"isActive":false,"zones":null}
            ],
            "spaces":[{"availability":{"score":100,"allowance":"OPEN"},"geoJson":{"coordinates":[$POINT]}}],
            "streets":[{"availability":{"score":60,"allowance":"OPEN"},"geoJson":{"coordinates":[$POINT,$POINT2]}}]
        }"""
        /**
         * Two actions, both for zone Z2.
         */
        const val SESSIONS = """{"count":2,"totalPages":1,"actions":[
            {"zone":{"internalZoneCode":"Z2","signageCode":"SZ2"}},{"zone":{"internalZoneCode":"Z2","signageCode":"SZ2"}}]}"""
    }
}
