package com.mitavik.android.client.utils.mapstatemanager

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.mitavik.android.client.service.location.LocationService
import io.mitavik.database.core.TinyDB

/**
 * Remembers where the reservation and venue maps were left (camera and map type) so they reopen
 * there, and owns the pins those maps cache in TinyDB. One instance serves the app.
 */
class ReservationMapStateManager private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val tinyDB = TinyDB(context)

    /**
     * The camera saved last, or null before the first save.
     */
    val savedCameraPosition: CameraPosition?
        get() {
            if (!preferences.contains(KEY_LATITUDE)) return null
            return CameraPosition.builder()
                .target(savedLatLng())
                .zoom(preferences.getFloat(KEY_ZOOM, 0f))
                .tilt(preferences.getFloat(KEY_TILT, 0f))
                .bearing(preferences.getFloat(KEY_BEARING, 0f))
                .build()
        }

    val savedMapType: Int
        get() = preferences.getInt(KEY_MAP_TYPE, GoogleMap.MAP_TYPE_NORMAL)

    fun saveMapState(map: GoogleMap?) {
        map ?: return
        val camera = map.cameraPosition
        preferences.edit()
            .putString(KEY_LATITUDE, camera.target.latitude.toString())
            .putString(KEY_LONGITUDE, camera.target.longitude.toString())
            .putFloat(KEY_ZOOM, camera.zoom)
            .putFloat(KEY_TILT, camera.tilt)
            .putFloat(KEY_BEARING, camera.bearing)
            .putInt(KEY_MAP_TYPE, map.mapType)
            .apply()
    }

    private fun savedLatLng(): LatLng {
        val latitude = preferences.getString(KEY_LATITUDE, null)?.toDoubleOrNull()
        val longitude = preferences.getString(KEY_LONGITUDE, null)?.toDoubleOrNull()
        return if (latitude != null && longitude != null) LatLng(latitude, longitude) else LocationService.DEFAULT_LAT_LNG
    }

    private fun clear() {
        preferences.edit().clear().apply()
        tinyDB.putListObject(MARKER_LIST, null)
        tinyDB.putListObject(VENUE_LIST, null)
    }

    companion object {
        private const val PREFERENCES_NAME = "reservation_map_state"
        private const val KEY_LATITUDE = "latitude"
        private const val KEY_LONGITUDE = "longitude"
        private const val KEY_ZOOM = "zoom"
        private const val KEY_TILT = "tilt"
        private const val KEY_BEARING = "bearing"
        private const val KEY_MAP_TYPE = "map_type"

        // The TinyDB lists the venue map caches its pins in.
        private const val MARKER_LIST = "marker_list"
        private const val VENUE_LIST = "venue_list"

        @Volatile
        private var instance: ReservationMapStateManager? = null

        @JvmStatic
        fun getInstance(context: Context): ReservationMapStateManager =
            instance ?: synchronized(this) {
                instance ?: ReservationMapStateManager(context).also { instance = it }
            }

        /**
         * Where the map was left; the default location before any save or before getInstance.
         */
        @JvmStatic
        fun getSavedLatLng(): LatLng = instance?.savedLatLng() ?: LocationService.DEFAULT_LAT_LNG

        /**
         * Forgets the saved map state and the cached pins (on logout).
         */
        @JvmStatic
        fun clearTinyDB() {
            instance?.clear()
        }
    }
}
