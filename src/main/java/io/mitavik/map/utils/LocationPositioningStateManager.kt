/*
 * Keeps the latest GPS fix and the location used for queries, plus a CoordinateType saying where
 * the query location came from. The query location is written to SharedPreferences on each
 * assignment and read back at construction as HISTORICAL. GPS fixes move the query location only
 * in the GPS states; a manual location moves it to a query state. requestLocation returns to
 * GPS_FETCH if a fix is held, otherwise to SPOOLING.
 */
package io.mitavik.map.utils

import android.content.SharedPreferences

import androidx.core.content.edit

import com.google.android.gms.maps.model.LatLng

import io.mitavik.utils.extensions.roughlyEquals

class LocationPositioningStateManager(private val sharedPreferences: SharedPreferences) {

    enum class CoordinateType {
        HISTORICAL, GPS_FETCH, GPS_QUERY, QUERY, SPOOLING
    }

    private var currentGPSLocation: LatLng = LatLng(0.0, 0.0)
    /**
     * Stored as Floats, so a location restored from preferences keeps only float precision.
     */
    private var currentQueryLocation: LatLng = LatLng(0.0, 0.0)
        set(value) {
            sharedPreferences.edit {
                putFloat("RequestLocationLat", value.latitude.toFloat())
                putFloat("RequestLocationLon", value.longitude.toFloat())
            }

            field = value
        }

    var coordinateType: CoordinateType = CoordinateType.SPOOLING

    /**
     * Must stay below the coordinateType initializer; otherwise SPOOLING would overwrite
     * HISTORICAL. Assigning currentQueryLocation here also writes the same values back to
     * preferences.
     */
    init {
        val latitude = sharedPreferences.getFloat("RequestLocationLat", 0.0f)
        val longitude = sharedPreferences.getFloat("RequestLocationLon", 0.0f)

        // Missing keys read as 0.0f, so a saved (0, 0) counts as nothing saved.
        if (latitude != 0.0f || longitude != 0.0f) {
            coordinateType = CoordinateType.HISTORICAL
            currentQueryLocation = LatLng(latitude.toDouble(), longitude.toDouble())
        }
    }

    var hasGPSPermission = false

    fun getHasGPSPoints() = !getGPSLocation().roughlyEquals(LatLng(0.0, 0.0))

    fun getLocation() = currentQueryLocation
    fun getGPSLocation() = currentGPSLocation

    fun setGPSLocation(location: LatLng) {
        // An exact (0, 0) fix is ignored and changes neither location nor state.
        if (location == LatLng(0.0, 0.0)) return
        // SPOOLING becomes GPS_FETCH, so the first real fix also becomes the query location. In
        // HISTORICAL or QUERY, only the GPS location changes.
        if (coordinateType == CoordinateType.SPOOLING) coordinateType = CoordinateType.GPS_FETCH
        if (coordinateType == CoordinateType.GPS_FETCH || coordinateType == CoordinateType.GPS_QUERY) {
            currentQueryLocation = location
        }
        currentGPSLocation = location
    }

    fun setQueryLocation(location: LatLng) {
        if (location.roughlyEquals(LatLng(0.0, 0.0))) return
        // GPS_FETCH becomes GPS_QUERY, and any other state becomes QUERY. A second manual location
        // after GPS_QUERY therefore gives QUERY, and GPS fixes stop moving the query location.
        coordinateType = if (coordinateType == CoordinateType.GPS_FETCH) CoordinateType.GPS_QUERY else CoordinateType.QUERY
        currentQueryLocation = location
    }

    fun requestLocation() {
        coordinateType = when {
            currentGPSLocation.roughlyEquals(LatLng(0.0, 0.0)) -> CoordinateType.SPOOLING
            else -> CoordinateType.GPS_FETCH
        }
    }
}
