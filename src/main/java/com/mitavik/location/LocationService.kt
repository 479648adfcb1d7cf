package com.mitavik.location

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.StateFlow

/**
 * The device's position as a stream, while enabled.
 */
interface LocationService {
    val locations: StateFlow<LatLng?>

    fun enable()

    fun disable()

    suspend fun getCurrentLocation(): LatLng?

    fun isEnabled(): Boolean
}
