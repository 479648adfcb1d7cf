package io.mitavik.map.networking

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * Calculates the approximate straight-line distance in meters between any two points on the globe represented by this LatLngBounds
 */
fun LatLngBounds.distanceBetweenPointsInMeters(): Long {

    // Degrees become radians by dividing by 180/π (about 57.2958), so 90° gives about 1.5708. The
    // divisor is narrowed to Float first.
    val lat1 = this.southwest.latitude / (180f / PI).toFloat()
    val lon1 = this.southwest.longitude / (180f / PI).toFloat()
    val lat2 = this.northeast.latitude / (180f / PI).toFloat()
    val lon2 = this.northeast.longitude / (180f / PI).toFloat()
    val earthRadius = 6378137    // equatorial circumference of the Earth divided by 2*pi

    // the sum is clamped so rounding errors can't push it outside the domain of acos
    val distance = Math.acos(
        (Math.cos(lat1) * Math.cos(lon2) * Math.cos(lat2) * Math.cos(lon1) +
        Math.cos(lat1) * Math.sin(lon2) * Math.cos(lat2) * Math.sin(lon1) +
        Math.sin(lat1) * Math.sin(lat2)).coerceIn(-1.0, 1.0)
    ) * earthRadius

    // The spherical law of cosines gives the central angle in radians; times the radius it is an
    // arc length in meters, rounded here to the nearest meter.
    return distance.roundToLong()
}

/**
 * Retrieves the delta between Lat and the Lng coordinates in the LatLngBounds
 */
fun LatLngBounds.getDelta(): LatLng {
    // minLat holds the larger latitude and maxLat the smaller, so the difference is never
    // negative, e.g. 40.0 and 39.5 give 0.5.
    val minLat = this.northeast.latitude.coerceAtLeast(this.southwest.latitude)
    val maxLat = this.northeast.latitude.coerceAtMost(this.southwest.latitude)

    val minLng = this.northeast.longitude.coerceAtLeast(this.southwest.longitude)
    val maxLng = this.northeast.longitude.coerceAtMost(this.southwest.longitude)

    return LatLng((minLat - maxLat), (minLng - maxLng))
}

/**
 * Converts current Map zoom level to meters per pixel
 */
fun GoogleMap.zoomToMetersPerPixel(): Double {
    // At zoom 0 on the equator this yields 156543.03392; each zoom step halves it, and
    // cos(latitude) scales it, so at 60° it is halved again.
    return 156543.03392 * Math.cos(this.cameraPosition.target.latitude * Math.PI / 180) / 2.0.pow(this.cameraPosition.zoom.toDouble())
}

/**
 * Converts a Map zoom level to meters per pixel
 */
fun LatLng.zoomToMetersPerPixel(zoomLevel: Float): Double {
    return 156543.03392 * Math.cos(this.latitude * Math.PI / 180) / 2.0.pow(zoomLevel.toDouble())
}
