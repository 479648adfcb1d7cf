package com.mitavik.location

import io.mitavik.utils.location.CityState

/**
 * Gives the city and state of the device's current place.
 */
interface LocationProvider {
    suspend fun getCityState(): CityState?
}
