/*
 * Coordinate pair that toLatLng reorders into the latitude-first LatLng.
 */
package io.mitavik.api.shared.models

import com.google.android.gms.maps.model.LatLng

data class GpsPoints(
    val longitude: Double,
    val latitude: Double
) {
    fun toLatLng() = LatLng(latitude, longitude)
}
