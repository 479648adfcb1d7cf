/*
 * Builds one MapRepo on first request and caches it until flush. Its two Retrofit service
 * interfaces, network configuration, connectivity wrapper and Gson come from APIInjector, and its
 * work runs on Dispatchers.IO.
 */
package io.mitavik.map.utils

import android.content.Context

import io.mitavik.api.providers.APIInjector
import io.mitavik.api.shared.repo.AndroidConnectivityStatus
import io.mitavik.map.networking.MapRepo
import io.mitavik.map.networking.interfaces.ActiveParkingInterface
import io.mitavik.map.networking.interfaces.MapsInterface

import kotlinx.coroutines.Dispatchers

/**
 * A singleton for the sole purpose of correctly injecting repo dependencies
 */
object MapRepoInjectorUtils : APIInjector() {
    private var mapRepo: MapRepo? = null

    private fun getMapApi(context: Context): MapsInterface {
        return getPrimaryRetroFit(context).create(MapsInterface::class.java)
    }

    private fun getActiveParkingApi(context: Context): ActiveParkingInterface {
        // Built from a different Retrofit instance than the maps API.
        return getPhxxRetroFit(context).create(ActiveParkingInterface::class.java)
    }

    fun getMapRepo(context: Context): MapRepo {
        // Only the first call uses its context; later calls return the cached repo whatever
        // context they pass.
        return mapRepo ?: MapRepo(
            mapsInterface = getMapApi(context),
            activeParkingInterface = getActiveParkingApi(context),
            networkConfig = getNetworkConfigurationProvider(context),
            connectivityStatus = getConnectivityManager(context).let { AndroidConnectivityStatus(it) },
            gson = getGson(),
            dispatcher = Dispatchers.IO
        ).also { mapRepo = it }
    }

    /**
     * Clears the base injector's state, then drops the repo so the next getMapRepo builds it
     * again.
     */
    override fun flush() {
        super.flush()
        mapRepo = null
    }
}
