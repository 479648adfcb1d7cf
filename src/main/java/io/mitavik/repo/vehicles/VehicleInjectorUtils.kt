/*
 * Builds a VehicleRepo by assembling its dependencies: a Retrofit-created VehicleInterface, the
 * vehicle DAO from the MitavikDB instance, connectivity status and Gson from APIInjector, plus
 * Dispatchers.IO.
 */
package io.mitavik.repo.vehicles

import android.content.Context

import io.mitavik.api.providers.APIInjector
import io.mitavik.database.mitavik.MitavikDB

import kotlinx.coroutines.Dispatchers

object VehicleInjectorUtils: APIInjector() {
    /**
     * Retrofit generates the implementation from the interface's annotations.
     */
    private fun getVehicleInterface(context: Context): VehicleInterface {
        val phxxRetrofitInstance = getPhxxRetroFit(context)
        return phxxRetrofitInstance.create(VehicleInterface::class.java)
    }

    /**
     * Each call constructs a new VehicleRepo.
     */
    fun getVehicleRepo(context: Context): VehicleRepo {
        val vehicleInterface        = getVehicleInterface(context)
        val vehicleDao              = MitavikDB.getInstance(context).vehicleDao()
        val connectivityStatus      = getAndroidConnectivityStatus(context)
        val gson                    = getGson()

        return VehicleRepo(vehicleInterface, vehicleDao, connectivityStatus, gson, Dispatchers.IO)
    }
}
