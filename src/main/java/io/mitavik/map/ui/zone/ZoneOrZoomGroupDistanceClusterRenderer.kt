/*
 * Customises how zone items are drawn on the map. On-street and garage items get a pin reflecting
 * their availability. Groups of three or more items become one cluster marker whose circle bitmap
 * is built from the group size. Smaller groups are drawn as individual item markers.
 */
package io.mitavik.map.ui.zone

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import io.mitavik.map.ui.cluster.ClusterCircleBitmapGenerator

/**
 *
 * A default cluster renderer for the map.
 *
 * @property clusterCircleBitmapGenerator class used to generate bitmap of a cluster
 * @property zonePinBitmapGenerator class used to generate bitmap of various zone pins
 */
class ZoneOrZoomGroupDistanceClusterRenderer(
    private val clusterCircleBitmapGenerator: ClusterCircleBitmapGenerator,
    private val zonePinBitmapGenerator: ZonePinBitmapGenerator,
    context: Context,
    googleMap: GoogleMap,
    clusterManager: ClusterManager<MapItem>
) :
    DefaultClusterRenderer<MapItem>(context, googleMap, clusterManager) {

    override fun onBeforeClusterItemRendered(item: MapItem, markerOptions: MarkerOptions) {
        // The defaults are applied first so that the icon and position set below replace them.
        super.onBeforeClusterItemRendered(item, markerOptions)
        // Other location types keep whatever the default renderer set.
        when (item.zone.type) {
            LocationType.ON_STREET, LocationType.GARAGE -> {
                markerOptions
                    .icon(zonePinBitmapGenerator.getAvailabilityZonePinBitmapDescriptor(item.zone, item.availability))
                    .position(item.position)
            }
            else -> { }
        }
    }

    override fun shouldRenderAsCluster(cluster: Cluster<MapItem>): Boolean {
        // For example, two nearby items stay as two pins, while three collapse into one cluster
        // marker.
        return cluster.size >= MIN_CLUSTER_SIZE
    }

    override fun onBeforeClusterRendered(cluster: Cluster<MapItem>, markerOptions: MarkerOptions) {
        // The super call is skipped, so the icon from the circle generator is the only one
        // applied.
        markerOptions.icon(clusterCircleBitmapGenerator.getBitmapDescriptor(cluster.size, false))
    }

    companion object {
        private const val MIN_CLUSTER_SIZE: Int = 3
    }
}
