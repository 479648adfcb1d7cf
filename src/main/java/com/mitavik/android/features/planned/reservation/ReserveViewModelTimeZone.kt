/*
 * Resolves a coordinate pair to a TimeZone by fetching its zone id on the view model's dispatcher.
 */
package com.mitavik.android.features.planned.reservation

import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun ReserveViewModel.lookupTimeZone(scope: CoroutineScope, lat: String, lng: String): TimeZone {
    val timeZoneResponse = scope.async(dispatcher) {
        googleMapsService.suspendGetTimeZone(lat, lng)
    }.await()

    // An id that TimeZone does not recognize falls back to GMT rather than throwing.
    return TimeZone.getTimeZone(timeZoneResponse.timeZoneId)
}
