/*
 * Receives each coordinate emitted by the location flow that LocationService3 collects, logs a
 * fixed message and publishes the value as that service's current location state.
 */
package com.mitavik.location

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector
import io.mitavik.analytics.logging.ErrorLogger

internal class LocationCollector(private val service: LocationService3) : FlowCollector<LatLng> {

    override suspend fun emit(value: LatLng) {
        updateLocation(value)
    }

    private suspend fun updateLocation(location: LatLng?) {
        ErrorLogger.log("fusedLocationFlow(fusedLocationProviderClient")

        service.locationState.value = location
    }
}
