/*
 * Defines one-off map view effects as a sealed hierarchy, so a when over MapViewEffects can cover
 * every case without an else branch.
 */
package io.mitavik.map

import com.google.android.gms.maps.model.LatLng

sealed class MapViewEffects {
    data class Loading(val isLoading: Boolean) : MapViewEffects()
    /**
     * Zoom, centering and animation choice travel together with the target location.
     */
    data class MapLocationUpdate(
        val location: LatLng, val zoom: Float, val centerViewWhenUpdated: Boolean, val animated: Boolean
    ) : MapViewEffects()

    data class UserLocationUpdate(val location: LatLng) : MapViewEffects()
    data class LocationPermissionsNotGiven(val location: LatLng) : MapViewEffects()
    data class Search(val location: LatLng) : MapViewEffects()

}
