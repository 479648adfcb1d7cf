package io.mitavik.utils.extensions

import com.google.android.gms.maps.model.LatLng
import io.mitavik.utils.location.GeoHasher

/**
 * Converts the LatLng to Lat:xxx,Lon:xxx format
 */
fun LatLng.latLongString(): String =
    "%7BLat:$latitude,Lon:$longitude%7D"

/**
 * Converts the LatLng to Geohash format
 */
fun LatLng.toHash(zoomLevel: Int): String =
    GeoHasher.encode(
        latitude,
        longitude,
        zoomLevel
    )

/**
 * Compares whether or not the given latitudes/longitudes are roughly equal based on the [precision].
 * The default precision is 5.
 */
fun LatLng.roughlyEquals(other: LatLng, precision: Int = 5): Boolean =
    latitude.roughlyEquals(other.latitude, precision) && longitude.roughlyEquals(other.longitude, precision)
