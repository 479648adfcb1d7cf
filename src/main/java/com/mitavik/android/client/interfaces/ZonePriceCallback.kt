/*
 * Offers separate success methods for ParkingZonePriceResponse and
 * ParkingZonePriceUnauthenticatedResponse results, plus an error path carrying a message.
 */
package com.mitavik.android.client.interfaces

import com.mitavik.ondemand.api.ParkingZonePriceUnauthenticatedResponse

import io.mitavik.api.shared.models.zone.ParkingZonePriceResponse

interface ZonePriceCallback {
    fun onSuccess(priceResponse: ParkingZonePriceResponse)
    fun onUnauthSuccess(priceResponse: ParkingZonePriceUnauthenticatedResponse)
    fun onError(errorMessage: String)
}
