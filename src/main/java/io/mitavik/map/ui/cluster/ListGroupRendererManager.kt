/*
 * Builds map markers for cluster data and hands them to MarkerCollectionClusterManager. Each
 * marker's icon comes from the bitmap generator and shows the cluster's zone count. Its position
 * comes from the cluster's location. Clusters exist in inactive and active forms, which differ
 * only in the style chosen for the icon. An update removes the existing cluster and adds it again,
 * so the icon is rebuilt from the current zone count.
 */
package io.mitavik.map.ui.cluster

import com.google.android.gms.maps.model.MarkerOptions
import io.mitavik.map.networking.models.display.MapRenderableData
import io.mitavik.map.ui.rendering.MarkerCollectionClusterManager
import io.mitavik.map.utils.RenderedCache

class ListGroupRendererManager(
    private val clusterCircleBitmapGenerator: ClusterCircleBitmapGenerator,
    private val markerCollectionManager: MarkerCollectionClusterManager,
) {

    fun addClusterMarker(renderable: MapRenderableData.MapCluster) {
        val markerOptions = MarkerOptions()
        markerOptions.icon(
            clusterCircleBitmapGenerator.getBitmapDescriptor(
                count = renderable.zones.size,
                isActive = false,
            ),
        )
        markerOptions.position(renderable.location.toLatLng())
        markerCollectionManager.addCluster(renderable, markerOptions)
    }

    fun updateClusterMarker(updated: MapRenderableData.MapCluster) {
        // Removal comes first, then a fresh MarkerOptions with a new icon is built. The existing
        // marker's icon is never edited in place.
        markerCollectionManager.removeCluster(updated)
        addClusterMarker(updated)
    }

    fun addActiveClusterMarker(renderable: MapRenderableData.ActiveMapCluster) {
        val markerOptions = MarkerOptions()
        markerOptions.icon(
            clusterCircleBitmapGenerator.getBitmapDescriptor(
                count = renderable.zones.size,
                isActive = true,
            ),
        )
        markerOptions.position(renderable.location.toLatLng())
        markerCollectionManager.addCluster(renderable, markerOptions)
    }

    fun updateActiveClusterMarker(updated: MapRenderableData.ActiveMapCluster) {
        markerCollectionManager.removeCluster(updated)
        addActiveClusterMarker(updated)
    }

    fun removeCluster(
        renderable: MapRenderableData,
        cachedItem: RenderedCache.MarkerCache,
    ) {
        // Removes the cluster by passing the marker stored in the rendered cache along with the
        // data.
        markerCollectionManager.removeCluster(renderable, cachedItem.marker)
    }
}
