/*
 * Turns loading-zone data into map markers and hands them to the cluster manager. A marker's
 * position comes from the zone's location and its icon from the pin generator, picked by the
 * zone's selection state. Updating removes the zone and renders it again, so the icon is rebuilt
 * for the current isSelected value.
 */
package io.mitavik.map.ui.zone.loadingzone

import com.google.android.gms.maps.model.MarkerOptions

import io.mitavik.map.networking.models.display.MapRenderableData
import io.mitavik.map.ui.rendering.MarkerCollectionClusterManager

class LoadingZoneRendererManager(
    private val loadingZonePinBitmapGenerator: LoadingZonePinBitmapGenerator,
    private val markerCollectionClusterManager: MarkerCollectionClusterManager
) {
    fun renderLoadingZoneMarker(zone: MapRenderableData.LoadingZone) {
        val markerOptions = MarkerOptions()
            .position(zone.location.toLatLng())
            .icon(loadingZonePinBitmapGenerator.getLoadingZonePinBitmapDescriptor(zone.isSelected))
        markerCollectionClusterManager.addLoadingZone(zone, markerOptions)
    }

    fun removeLoadingZoneMarker(zone: MapRenderableData.LoadingZone) {
        markerCollectionClusterManager.removeLoadingZone(zone)
    }

    /**
     * The icon is chosen only when MarkerOptions are built, so a changed selection needs this
     * remove-then-render order to show.
     */
    fun updateLoadingZoneMarker(zone: MapRenderableData.LoadingZone) {
        removeLoadingZoneMarker(zone)
        renderLoadingZoneMarker(zone)
    }
}
