/*
 * Defines a closed set of map actions, where each subclass is one kind of event carrying only the
 * data that event needs, so a `when` over MapActions can be exhaustive without an else branch.
 */
package io.mitavik.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import io.mitavik.map.networking.models.display.MapZoneInfo
import io.mitavik.map.ui.filtering.FilteringAttribute

sealed class MapActions {
    data class MapReady(val isReady: Boolean) : MapActions()
    data class MapBoundsChanged(val latLngBounds: LatLngBounds, val zoom: Float) : MapActions()
    data class UpdateAvailabilityFetchState(val shouldFetch: Boolean) : MapActions()
    data class UpdateFilters(val attributes: List<FilteringAttribute>) : MapActions()
    data class UpdateMapTransitEnabled(val enabled: Boolean) : MapActions()
    data class UpdateMapPlacesEnabled(val enabled: Boolean) : MapActions()
    data class CenterMapOnNewQueryLocation(val location: LatLng?) : MapActions()
    data class LoadingZoneSelectionChanged(val mapZoneInfo: MapZoneInfo?) : MapActions()
    /**
     * Actions with no payload are singleton objects, so every dispatch of one shares the same
     * instance.
     */
    object Search : MapActions()
    object GPSEnabled : MapActions()
    object GPSDisabled : MapActions()
    object FetchCurrentLocation : MapActions()
}
