/*
 * Draws batches of map data changes onto a Google map and keeps a two-way link between each data
 * item and the object drawn for it. A batch enters through renderItems, which holds a lock on that
 * link map while it either removes, updates and then adds items, or wipes everything; it then
 * reclusters. Streets and parking spaces are drawn as polylines and circles by the primitive
 * renderer. Zones, loading zones and clusters go through marker renderer managers that all share
 * one clustering marker manager. Click listeners and lookups from a tapped marker or item back to
 * its data go through these same shared objects.
 */
package io.mitavik.map.ui.rendering

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.MarkerManager
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.algo.GridBasedAlgorithm
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator

import io.mitavik.map.MapRenderableUpdates
import io.mitavik.map.networking.models.display.MapClusterInfo
import io.mitavik.map.networking.models.display.MapRenderableData
import io.mitavik.map.networking.models.display.MapZoneInfo
import io.mitavik.map.ui.cluster.ClusterCircleBitmapGenerator
import io.mitavik.map.ui.cluster.ListGroupRendererManager
import io.mitavik.map.ui.primitive.PrimitiveRendererManager
import io.mitavik.map.ui.zone.MapItem
import io.mitavik.map.ui.zone.ZoneOrZoomGroupDistanceClusterRenderer
import io.mitavik.map.ui.zone.ZonePinBitmapGenerator
import io.mitavik.map.ui.zone.ZoneRendererManager
import io.mitavik.map.ui.zone.loadingzone.LoadingZonePinBitmapGenerator
import io.mitavik.map.ui.zone.loadingzone.LoadingZoneRendererManager
import io.mitavik.map.utils.RenderedCache
import io.mitavik.utils.utils.HashBiMap

import kotlin.reflect.KFunction1

class RenderManager(context: Context, googleMap: GoogleMap) {

    /**
     * Forward lookups find the drawn object to update or remove, and reverse lookups by a key
     * object find the data behind a tapped marker or item. It is also the lock renderItems holds
     * for a whole batch.
     */
    private val cache: HashBiMap<MapRenderableData, RenderedCache> = HashBiMap()

    @Suppress("UNCHECKED_CAST")
    private val markerCollectionManager = MarkerCollectionClusterManager(cache, context, googleMap)
    private val clusterCircleBitmapGenerator = ClusterCircleBitmapGenerator(context)
    /**
     * The pin generator is passed to both the cluster renderer and the zone manager, and the
     * circle generator to both the cluster renderer and the list group manager.
     */
    private val zonePinBitmapGenerator = ZonePinBitmapGenerator(context)
    private val loadingZonePinBitmapGenerator = LoadingZonePinBitmapGenerator(context)

    private val zoneOrZoomGroupDistanceClusterRenderer = ZoneOrZoomGroupDistanceClusterRenderer(clusterCircleBitmapGenerator, zonePinBitmapGenerator, context, googleMap, markerCollectionManager)
    private val primitiveRendererManager = PrimitiveRendererManager(cache)
    private val zoneRenderManager = ZoneRendererManager(zonePinBitmapGenerator, markerCollectionManager, zoneOrZoomGroupDistanceClusterRenderer)
    private val listGroupRendererManager = ListGroupRendererManager(clusterCircleBitmapGenerator, markerCollectionManager)
    private val loadingZoneRendererManager = LoadingZoneRendererManager(loadingZonePinBitmapGenerator, markerCollectionManager)

    init {

        // Items are grouped into grid cells, with results cached per zoom level by the decorator;
        // the renderer set next decides how each cluster or single item is drawn.
        markerCollectionManager.algorithm = PreCachingAlgorithmDecorator(GridBasedAlgorithm())
        markerCollectionManager.renderer = zoneOrZoomGroupDistanceClusterRenderer
    }

    fun getMarkerManager(): MarkerManager = markerCollectionManager.markerManager

    /**
     * Normally removals run first, then updates, then additions. When nuke is set, all markers are
     * cleared in one call, only the polylines and circles named in the removed list are taken off
     * the map, and the cache is emptied; the added and updated lists are not drawn on that path.
     */
    fun renderItems(mapRenderableUpdates: MapRenderableUpdates, mMap: GoogleMap, mContext: Context) {
        synchronized(cache) {
            if (!mapRenderableUpdates.nuke) {
                removeRenderables(mapRenderableUpdates.removedRenderable)
                updateRenderables(mapRenderableUpdates.updatedRenderable, mMap, mContext)
                addRenderables(mapRenderableUpdates.addedRenderable, mMap, mContext)
            } else {
                markerCollectionManager.clearAll()
                // Polylines and circles are taken down one by one from their cached handles, since
                // the clearAll call above goes through the marker manager.
                mapRenderableUpdates.removedRenderable.forEach {
                    when (val cacheResult = cache[it]) {
                        is RenderedCache.PolyLineCache -> {
                            cacheResult.polyline.remove()
                        }
                        is RenderedCache.CircleCache -> {
                            cacheResult.circle.remove()
                        }
                        else -> {

                        }
                    }
                }

                synchronized(cache) {
                    cache.clear()
                }
            }
        }
        // Runs after either path and outside the lock, so clustering is rebuilt from the new set
        // of markers.
        this.onCameraIdle()
    }

    /**
     * Sends each new item, by its subtype, to the manager that draws it. Streets and parking
     * spaces get the map and context because they are drawn as shapes directly, while the other
     * types go to managers built on the shared marker manager.
     */
    private fun addRenderables(toDraw: List<MapRenderableData>, map: GoogleMap, context: Context) {
        toDraw.forEach {
            when (it) {
                is MapRenderableData.Availability.ParkingSpace -> {
                    primitiveRendererManager.renderParkingSpace(it, map, context)
                }
                is MapRenderableData.Availability.Street -> {
                    primitiveRendererManager.renderStreet(it, map, context)
                }
                is MapRenderableData.BasicZone -> {
                    zoneRenderManager.renderZoneMarker(it)
                }
                is MapRenderableData.BasicActiveZone -> {
                    zoneRenderManager.addActiveMarker(it)
                }
                is MapRenderableData.LoadingZone -> {
                    loadingZoneRendererManager.renderLoadingZoneMarker(it)
                }
                is MapRenderableData.MapCluster -> {
                    listGroupRendererManager.addClusterMarker(it)
                }
                is MapRenderableData.ActiveMapCluster -> {
                    listGroupRendererManager.addActiveClusterMarker(it)
                }
            }

        }
    }

    /**
     * Streets and parking spaces are refreshed only when the cache already holds a polyline or
     * circle for them, because the existing shape is changed in place; with no cached shape, the
     * first two branches are skipped. Marker types are matched by type alone.
     */
    private fun updateRenderables(toRefresh: List<MapRenderableData>, mMap: GoogleMap, context: Context) {
        toRefresh.forEach {
            val cacheResult = cache[it]
            when {
                cacheResult is RenderedCache.PolyLineCache && it is MapRenderableData.Availability.Street -> {
                    // We should already be mapping InternalRenderAble to PolyLine renderedAble.
                    primitiveRendererManager.updateStreet(cacheResult.polyline, it, mMap, context)
                }
                cacheResult is RenderedCache.CircleCache && it is MapRenderableData.Availability.ParkingSpace -> {
                    primitiveRendererManager.updateParkingSpace(cacheResult.circle, it, mMap, context)
                }
                it is MapRenderableData.BasicZone -> {
                    zoneRenderManager.updateZoneMarker(it)
                }
                it is MapRenderableData.BasicActiveZone -> {
                    zoneRenderManager.updateActiveMarker(it)
                }
                it is MapRenderableData.MapCluster -> {
                    listGroupRendererManager.updateClusterMarker(it)
                }
                it is MapRenderableData.ActiveMapCluster -> {
                    listGroupRendererManager.updateActiveClusterMarker(it)
                }
                it is MapRenderableData.LoadingZone -> {
                    loadingZoneRendererManager.updateLoadingZoneMarker(it)
                }
                else -> {
                }
            }
        }
    }

    private fun removeRenderables(toRemove: List<MapRenderableData>) {
        toRemove.forEach {
            // Branch order matters: the active zone and loading zone checks come before the
            // MarkerCache check, so their markers never reach the list group removal. Any other
            // item whose cached entry is a MarkerCache is removed as a list group, together with
            // that entry.
            when (val cacheResult = cache[it]) {
                is RenderedCache.PolyLineCache -> {
                    cacheResult.polyline.remove()
                }
                is RenderedCache.CircleCache -> {
                    cacheResult.circle.remove()
                }
                else -> {
                    when {
                        it is MapRenderableData.BasicActiveZone -> {
                            zoneRenderManager.removeActiveZoneMarker(it)
                        }
                        it is MapRenderableData.LoadingZone -> {
                            markerCollectionManager.removeLoadingZone(it)
                        }
                        cacheResult is RenderedCache.MarkerCache -> {
                            listGroupRendererManager.removeCluster(it, cacheResult)
                        }
                        // Reached only when the zone's cache entry is not a MarkerCache.
                        it is MapRenderableData.BasicZone -> {
                            markerCollectionManager.removeZone(it)
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * renderItems calls this after every batch, so clustering reruns whenever the rendered set
     * changes.
     */
    fun onCameraIdle() {
        markerCollectionManager.onCameraIdle()
        markerCollectionManager.cluster()
    }

    fun setActiveZoneMarkerOnClickListener(markerClickListener: KFunction1<Marker, Boolean>) {
        markerCollectionManager.setActiveZoneMarkerOnClickListener(markerClickListener)
    }

    fun setListGroupMarkerOnClickListener(markerClickListener: KFunction1<Marker, Boolean>) {
        markerCollectionManager.setListGroupMarkerOnClickListener(markerClickListener)
    }

    /**
     * Taps on a grouped cluster and on a single clustered item go through the clusterer's own
     * callbacks. Active zones, list groups and loading zones each get their own marker listener
     * instead.
     */
    fun setZoomGroupMarkerOnClickListener(clusterClickListener: KFunction1<Cluster<MapItem>, Boolean>) {
        markerCollectionManager.setOnClusterClickListener(clusterClickListener)
    }

    fun setZoneMarkerOnClickListener(markerClickListener: KFunction1<MapItem, Boolean>) {
        markerCollectionManager.setOnClusterItemClickListener(markerClickListener)
    }

    fun setLoadingZoneOnClickListener(markerClickListener: KFunction1<Marker, Boolean>) {
        markerCollectionManager.setLoadingZoneMarkerOnClickListener(markerClickListener)
    }

    fun getListGroupForMarker(marker: Marker): MapClusterInfo? {
        // The key is a new MarkerCache wrapping the tapped marker, so the lookup works only if
        // wrappers of the same marker compare equal. The as? cast gives null when the found data
        // is not MapClusterInfo.
        return cache.getKey(RenderedCache.MarkerCache(marker)) as? MapClusterInfo
    }

    fun getZoneFromMapItem(item: MapItem): MapZoneInfo? {
        // Plain zones are looked up by their MapItem, the same object passed to the zone click
        // listener.
        return cache.getKey(RenderedCache.MapItemCache(item)) as? MapZoneInfo
    }

    fun getActiveZoneFroMarker(marker: Marker): MapZoneInfo? {
        return cache.getKey(RenderedCache.MarkerCache(marker)) as? MapZoneInfo
    }

    fun getLoadingZoneFromMarker(marker: Marker): MapZoneInfo? {
        // Same lookup as the active zone one; the result differs only by which marker is passed
        // in.
        return cache.getKey(RenderedCache.MarkerCache(marker)) as? MapZoneInfo
    }
}
