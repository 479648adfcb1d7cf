/*
 * Extends the maps-utils ClusterManager so clustered zone items and three separate marker
 * collections share one map, and records each object it adds in the shared cache keyed by its
 * renderable. Each add method puts the object on the map and writes a cache entry; each
 * single-argument remove method looks the entry up, checks it is the expected RenderedCache kind,
 * then removes both the object and the entry. The marker collections come from the cluster
 * manager's own markerManager, so each can carry its own click listener.
 */
package io.mitavik.map.ui.rendering

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.MarkerManager
import com.google.maps.android.clustering.ClusterManager
import io.mitavik.map.networking.models.display.MapRenderableData
import io.mitavik.map.ui.zone.MapItem
import io.mitavik.map.utils.RenderedCache
import io.mitavik.utils.utils.HashBiMap
import kotlin.reflect.KFunction1

class MarkerCollectionClusterManager(
    val cache: HashBiMap<MapRenderableData, RenderedCache>,
    context: Context,
    googleMap: GoogleMap
) : ClusterManager<MapItem>(context, googleMap) {
    /**
     * Cluster markers, active-zone markers and loading-zone markers live in separate collections
     * so each kind gets its own click listener.
     */
    private val listGroupMarkersCollection: MarkerManager.Collection = markerManager.newCollection()
    private val activelyParkedZoneMarkerCollection: MarkerManager.Collection = markerManager.newCollection()
    private val loadingZoneMarkerCollection: MarkerManager.Collection = markerManager.newCollection()

    fun addCluster(mapRenderable: MapRenderableData, markerOptions: MarkerOptions) {
        val marker = listGroupMarkersCollection.addMarker(markerOptions)
        cache[mapRenderable] = RenderedCache.MarkerCache(marker)
    }

    fun removeCluster(mapRenderable: MapRenderableData) {
        // Removes only when the entry is a MarkerCache; a missing entry or a MapItemCache leaves
        // both the map and the cache unchanged.
        cache[mapRenderable]?.let { cached -> (cached as? RenderedCache.MarkerCache)?.let { markerCache ->
            listGroupMarkersCollection.remove(markerCache.marker)
            cache.remove(mapRenderable)
        }}
    }

    /**
     * Takes the marker directly, so the removal does not depend on what the cache holds for the
     * renderable.
     */
    fun removeCluster(renderable: MapRenderableData, marker: Marker) {
        listGroupMarkersCollection.remove(marker)
        cache.remove(renderable)
    }

    fun addActiveZoneMarker(mapRenderable: MapRenderableData, markerOptions: MarkerOptions) {
        val markerCache = activelyParkedZoneMarkerCollection.addMarker(markerOptions)
        cache[mapRenderable] = RenderedCache.MarkerCache(markerCache)
    }

    fun removeActiveZoneMarker(mapRenderable: MapRenderableData.BasicActiveZone) {
        cache[mapRenderable]?.let { cached -> (cached as? RenderedCache.MarkerCache)?.let { markerCache ->
            activelyParkedZoneMarkerCollection.remove(markerCache.marker)
            cache.remove(mapRenderable)
        }}
    }

    fun addZone(mapRenderable: MapRenderableData, mapItem: MapItem) {
        try {
            cache[mapRenderable] = RenderedCache.MapItemCache(mapItem)
            addItem(mapItem)
        } catch (e: Exception) {

        }
    }

    fun removeZone(mapRenderable: MapRenderableData) {
        cache[mapRenderable]?.let { cached -> (cached as? RenderedCache.MapItemCache)?.let { mapItem ->
            removeItem(mapItem.mapItemCache)

            cache.remove(mapRenderable)
        }}
    }

    fun addLoadingZone(mapRenderable: MapRenderableData, markerOptions: MarkerOptions) {
        val markerCache = loadingZoneMarkerCollection.addMarker(markerOptions)
        cache[mapRenderable] = RenderedCache.MarkerCache(markerCache)
    }

    fun removeLoadingZone(mapRenderable: MapRenderableData) {
        cache[mapRenderable]?.let { cached -> (cached as? RenderedCache.MarkerCache)?.let { markerCache ->
            loadingZoneMarkerCollection.remove(markerCache.marker)
            cache.remove(mapRenderable)
        }}
    }

    fun clearAll() {
        clearItems()
        listGroupMarkersCollection.clear()
        activelyParkedZoneMarkerCollection.clear()
        loadingZoneMarkerCollection.clear()
    }

    fun setActiveZoneMarkerOnClickListener(markerClickListener: KFunction1<Marker, Boolean>) {
        // The listener's Boolean result is passed back to the map, where true marks the click as
        // handled.
        activelyParkedZoneMarkerCollection.setOnMarkerClickListener { markerClickListener.invoke(it) }
    }

    fun setListGroupMarkerOnClickListener(markerClickListener: KFunction1<Marker, Boolean>) {
        listGroupMarkersCollection.setOnMarkerClickListener { markerClickListener.invoke(it) }
    }

    fun setLoadingZoneMarkerOnClickListener(markerClickListener: KFunction1<Marker, Boolean>) {
        loadingZoneMarkerCollection.setOnMarkerClickListener { markerClickListener.invoke(it) }
    }

    /**
     * Returns null when nothing is cached for the zone or its entry is a marker rather than a
     * MapItemCache.
     */
    fun getZone(mapRenderable: MapRenderableData.BasicZone): MapItem? {
        val cachedMapItem = cache[mapRenderable]

        return (cachedMapItem as? RenderedCache.MapItemCache)?.mapItemCache
    }
}
