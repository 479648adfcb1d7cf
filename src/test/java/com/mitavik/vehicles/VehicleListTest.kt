/*
 * Covers three vehicle-list rules. The view model decorates the list with a spacer and an add
 * entry below five vehicles, and maps a tapped entry to a navigation state. VehicleUtils reorders
 * vehicles from a stored JSON order with the default first. VehicleRepo writes an edited vehicle
 * into the Room cache once the server answers its PUT. Repos run on Dispatchers.Unconfined against
 * an in-memory database; only the last test talks to a MockWebServer.
 */
package com.mitavik.vehicles

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mitavik.vehicles.VehiclesViewModel.SelectedVehicleState
import com.mitavik.vehicles.api.bmw.repo.BMWConnectedRepo
import com.mitavik.vehicles.api.bmw.repo.BMWInterface
import com.mitavik.vehicles.util.VehicleUtils
import io.mitavik.api.cache.PMPreferences
import io.mitavik.api.providers.GsonProvider
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.database.mitavik.MitavikDB
import io.mitavik.repo.vehicles.VehicleInterface
import io.mitavik.repo.vehicles.VehicleRepo
import io.mitavik.repo.vehicles.models.Spacer
import io.mitavik.repo.vehicles.utils.toEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VehicleListTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * allowMainThreadQueries lets the test call the DAO directly on its own thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, MitavikDB::class.java).allowMainThreadQueries().build()
    /**
     * Has no converter and points at a local URL with no server behind it; it serves here to
     * construct the view model's repos.
     */
    private val retrofit = Retrofit.Builder().baseUrl("http://localhost/").build()
    private val online = object : ConnectivityStatus {
        override fun isOnline() = true
    }
    private val preferences = PMPreferences(context)
    private val viewModel = VehiclesViewModel(
        preferences,
        VehicleRepo(retrofit.create(VehicleInterface::class.java), db.vehicleDao(), online, GsonProvider.gson, Dispatchers.Unconfined),
        BMWConnectedRepo(retrofit.create(BMWInterface::class.java), preferences, online, GsonProvider.gson, Dispatchers.Unconfined)
    )

    @After
    fun tearDown() = db.close()

    /**
     * Each id becomes the vehicleId and a vrn "P<id>". Only the id equal to default is flagged, so
     * the 0 default flags none of these positive ids.
     */
    private fun vehicles(vararg ids: Int, default: Int = 0) =
        ArrayList(ids.map { Vehicle(vehicleId = it, vrn = "P$it", default = it == default) })

    @Test
    fun theListOffersAnAddEntryBelowASpacerUntilFiveVehiclesAndTheEntryLeadsToTheAddScreen() {
        val offered = viewModel.addDefaultSelections(vehicles(1, 2), context.resources)
        val full = viewModel.addDefaultSelections(vehicles(1, 2, 3, 4, 5), context.resources)

        // Two vehicles grow to four entries: the spacer and the add entry both carry vehicleId 0.
        assertEquals(listOf(1, 2, 0, 0), offered.map { it.vehicleId })
        assertEquals(true, offered[2] is Spacer)
        assertEquals("Add Vehicle", offered[3].description)
        // With five vehicles nothing is appended.
        assertEquals(listOf(1, 2, 3, 4, 5), full.map { it.vehicleId })
        // The add entry always goes to the add screen. A real vehicle pops back when the second
        // argument is 0 and goes to add when it is 1.
        assertEquals(
            listOf(SelectedVehicleState.GO_TO_ADD, SelectedVehicleState.POP_BACK, SelectedVehicleState.GO_TO_ADD),
            listOf(viewModel.selectVehicleMethod(offered[3], 0), viewModel.selectVehicleMethod(offered[0], 0),
                viewModel.selectVehicleMethod(offered[0], 1)).map { it.selectionType }
        )
    }

    @Test
    fun theStoredOrderIsKeptOnlyWhenItCoversEveryVehicleAndTheDefaultComesFirst() {
        // Stores the order 3, 1, 2.
        val stored = VehicleUtils.buildVehicleListJson(vehicles(3, 1, 2)).toString()

        // Every vehicle is in the stored order, so it is kept: default 2 moves to the front, then
        // 3 and 1 follow as stored.
        assertEquals(listOf(2, 3, 1), VehicleUtils.buildOrderedVehicleList(vehicles(1, 2, 3, default = 2), stored).map { it.vehicleId })
        // Vehicle 4 is absent from the stored order, so that order is dropped: default 4 leads and
        // the rest keep their input order 1, 2, 3.
        assertEquals(listOf(4, 1, 2, 3), VehicleUtils.buildOrderedVehicleList(vehicles(1, 2, 3, 4, default = 4), stored).map { it.vehicleId })
    }

    @Test
    fun anEditedVehicleReplacesItsCachedRowOnceTheServerTakesIt() {
        // The single empty 200 is queued before start, and it answers the PUT.
        val server = MockWebServer().apply { enqueue(MockResponse()); start() }
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create(GsonProvider.gson)).build()
        val repo = VehicleRepo(api.create(VehicleInterface::class.java), db.vehicleDao(), online, GsonProvider.gson, Dispatchers.Unconfined)
        // Seeds the cached row that the update must replace. toEntity returns a nullable value,
        // hence the !!.
        db.vehicleDao().insert(Vehicle(4, "P4", "WI", "US").toEntity()!!)

        runBlocking { repo.updateVehicle(Vehicle(4, "P4", "WI", "US", "Work car", default = true)) }

        // Dropping the text after the last space removes the protocol from the request line,
        // leaving method and path.
        assertEquals("PUT /account/vehicle/4", server.takeRequest().requestLine.substringBeforeLast(" "))
        // Both edited fields, description and default flag, must reach the cached row.
        assertEquals(listOf("Work car", true), db.vehicleDao().selectVehicle(4).let { listOf(it.description, it.isDefault) })
        server.shutdown()
    }
}
