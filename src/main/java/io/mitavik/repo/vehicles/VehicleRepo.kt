package io.mitavik.repo.vehicles

import com.google.gson.Gson
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyRequestNetworkResult
import io.mitavik.api.utils.APIResult
import io.mitavik.database.mitavik.vehicles.VehicleDao
import io.mitavik.database.mitavik.vehicles.updateAll
import io.mitavik.repo.vehicles.utils.toEntity
import io.mitavik.repo.vehicles.utils.toVehicle
import io.mitavik.repo.vehicles.utils.toVehicleEntityList
import io.mitavik.repo.vehicles.utils.toVehicleList
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.ResponseBody
import kotlin.coroutines.CoroutineContext

class VehicleRepo(
    private val vehicleInterface: VehicleInterface,
    private val vehicleDao: VehicleDao,
    override val connectivityStatus: ConnectivityStatus,
    override val gson: Gson,
    override val dispatcher: CoroutineContext,
) : Repo {

    suspend fun getVehicle(vehicleId: Int): Vehicle? = withContext(dispatcher) {
        vehicleDao.selectVehicle(vehicleId)?.toVehicle()
    }

    suspend fun getVehicles(): List<Vehicle> = withContext(dispatcher) {
        // sortedBy is stable, so vehicles other than the default keep their dao order.
        vehicleDao.selectAll()
            /** Always return the default vehicle first. */
            .sortedBy { entity -> !entity.isDefault }
            .toVehicleList()
    }

    /**
     * Reads from the dao only; the mapping runs in the collector's context, not on dispatcher.
     */
    fun vehiclesStream(): Flow<List<Vehicle>> = vehicleDao.stream().map {
        /** Always return the default vehicle first. */
        it.toVehicleList().sortedBy { vehicle -> !vehicle.isDefault } }

    suspend fun getDefaultVehicle(): Vehicle? = withContext(dispatcher) {
        vehicleDao.selectDefault()?.toVehicle()
    }

    /**
     * Fetches the vehicles from the api, default vehicle first, and replaces the cached ones with them.
     */
    suspend fun fetchVehicles(): APIResult<List<Vehicle>> = withContext(dispatcher) {
        val result = safelyRequestNetworkResult {
            vehicleInterface.getVehicles()
        }

        if (result.success != null) {
            val vehicles = result.success!!.vehicles.toMutableList()
            vehicles.sortBy { !it.isDefault } //order false < true, so the default vehicle comes first
            // The list is already sorted here, so the cache gets the same order that is returned.
            vehicleDao.updateAll(vehicles.toVehicleEntityList())
            APIResult(success = vehicles)
        } else {
            //in the failure case or when there is no data only the error is returned
            APIResult(error = result.error)
        }
    }

    suspend fun updateVehicle(vehicle: Vehicle): APIResult<ResponseBody> = withContext(dispatcher) {
        val result = safelyRequestNetworkResult {
            vehicleInterface.updateVehicle(vehicle.vehicleId, vehicle)
        }

        // The cache is only written after the api call reports no error, so a failed call leaves
        // local data untouched.
        if (result.error != null) {
            result
        } else {
            // If toEntity gives null, the server update stands but the cache keeps the old row. The
            // cached row is replaced, since the vehicle is already there.
            vehicle.toEntity()?.let {
                vehicleDao.insertAll(listOf(it))
            }
            result
        }
    }

    suspend fun deleteVehicle(vehicleId: Int): APIResult<ResponseBody> = withContext(dispatcher) {
        val result = safelyRequestNetworkResult {
            vehicleInterface.deleteVehicle(vehicleId)
        }

        if (result.error != null) {
            result
        } else {
            vehicleDao.delete(vehicleId)
            result
        }
    }

    /**
     * Adds the vehicle through the api. On success the returned id is set on the vehicle
     * and the vehicle is stored in the database.
     */
    suspend fun addVehicle(vehicle: Vehicle): APIResult<VehicleIdResponse> = withContext(dispatcher) {
        val result = safelyRequestNetworkResult {
            vehicleInterface.addVehicle(vehicle)
        }

        if (result.error != null) {
            result
        } else {
            // The caller's vehicle object itself gets the new id. When the call reports no error
            // but carries no body, nothing is cached and the result is still returned.
            result.success?.let {
                //add the required id to the vehicle object
                vehicle.vehicleId = it.id
                //add new vehicle to the database
                vehicle.toEntity()?.let { vehicle -> vehicleDao.insert(vehicle) }
            }
            result
        }
    }

    /**
     * Clears only the local cache; nothing is sent to the api.
     */
    suspend fun logout() {
        return withContext(dispatcher) {
            vehicleDao.deleteAll()
        }
    }
}
