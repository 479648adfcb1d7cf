/*
 * Routes zone data to the map. Active zones become standalone markers with the active pin.
 * Ordinary zones become cluster items handed to the marker collection manager for the renderer to
 * draw. Active updates remove and re-add the marker, while ordinary updates only swap the icon of
 * a marker already shown.
 */
package io.mitavik.map.ui.zone

import com.google.android.gms.maps.model.MarkerOptions
import io.mitavik.map.networking.models.display.MapRenderableData
import io.mitavik.map.ui.rendering.MarkerCollectionClusterManager

class ZoneRendererManager(
    val zonePinViewHelper: ZonePinBitmapGenerator,
    val markerCollectionClusterManager: MarkerCollectionClusterManager,
    val zoneOrZoomGroupDistanceClusterRenderer: ZoneOrZoomGroupDistanceClusterRenderer
) {
    fun addActiveMarker(zone: MapRenderableData.BasicActiveZone) {
        val options = MarkerOptions()
            .position(zone.location.toLatLng())
            .icon(zonePinViewHelper.getZonePinBitmapDescriptor(zone, isActive = true))

        markerCollectionClusterManager.addActiveZoneMarker(zone, options)
    }

    fun updateActiveMarker(zone: MapRenderableData.BasicActiveZone) {
        // The marker is rebuilt as a remove then an add, so its icon reflects the zone's current
        // fields.
        removeActiveZoneMarker(zone)
        addActiveMarker(zone)
    }

    fun removeActiveZoneMarker(zone: MapRenderableData.BasicActiveZone) {
        markerCollectionClusterManager.removeActiveZoneMarker(zone)
    }

    fun renderZoneMarker(zone: MapRenderableData.BasicZone) {
        // The availability is stored in the item, and MapItem equality and hashing depend on it.
        val clusterItem = MapItem(
            zone,
            zone.zoneAvailability
        )
        markerCollectionClusterManager.addZone(zone, clusterItem)
    }

    fun updateZoneMarker(zone: MapRenderableData.BasicZone) {
        // Nothing changes if no item is stored for the zone, or if the renderer has no marker for
        // it, for example while it is drawn inside a cluster.
        markerCollectionClusterManager.getZone(zone)?.let {
            zoneOrZoomGroupDistanceClusterRenderer.getMarker(it)
                ?.setIcon(
                    zonePinViewHelper.getAvailabilityZonePinBitmapDescriptor(
                        zone,
                        zone.zoneAvailability
                    )
                )
        }
    }

    fun removeZoneMarker(zone: MapRenderableData.BasicZone) {
        markerCollectionClusterManager.removeZone(zone)
    }
}
