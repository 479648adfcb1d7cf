package io.mitavik.api.utils

import com.google.android.gms.maps.model.LatLngBounds
import io.mitavik.api.reservation.wire.reservation.ReservationZone
import io.mitavik.api.reservation.wire.reservation.ReservationZoneInfo

/**
 * @return true if the zone has a non-null latitude and longitude
 */
fun ReservationZone.hasLocation(): Boolean {
    return latitude != null && longitude != null
}

/**
 * @return true if the zone info has a location that lies within the given bounds
 */
fun ReservationZoneInfo.isInBounds(bounds: LatLngBounds): Boolean {
    // Local copies let the null checks smart-cast the values for the comparisons below.
    val latitude = latitude
    val longitude = longitude

    // Edges are inclusive, so a point exactly on the boundary counts as inside.
    return latitude != null &&
        longitude != null &&
        latitude <= bounds.northeast.latitude &&
        latitude >= bounds.southwest.latitude &&
        longitude <= bounds.northeast.longitude &&
        longitude >= bounds.southwest.longitude
}

/**
 * @return true if the zone has a location that lies within the given bounds
 */
fun ReservationZone.isInBounds(bounds: LatLngBounds): Boolean {
    val latitude = latitude
    val longitude = longitude

    return latitude != null &&
            longitude != null &&
            latitude <= bounds.northeast.latitude &&
            latitude >= bounds.southwest.latitude &&
            longitude <= bounds.northeast.longitude &&
            longitude >= bounds.southwest.longitude
}

/**
 * @return true if the zone info is not null and has a lot quote
 */
fun ReservationZone.hasLotQuote(): Boolean {
    val zoneInfo = zoneInfo ?: return false
    return zoneInfo.lotQuote != null
}

/**
 * @return true if the zone info has a lot quote with a non-null total cost
 */
fun ReservationZone.hasLotQuotePrice(): Boolean {
    // The safe calls are still needed because zoneInfo is read again rather than reused from
    // hasLotQuote.
    return hasLotQuote() && zoneInfo?.lotQuote?.totalCost != null
}
