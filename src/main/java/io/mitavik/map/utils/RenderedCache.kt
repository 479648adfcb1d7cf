/*
 * Wraps drawn map objects and map items in one sealed type so they can share a hash-based
 * collection. The polyline, circle and marker wrappers compare and hash by the wrapped object
 * alone. MapItemCache compares by its item's zone through areEqual and getHashCode, so two
 * different MapItems with equal zones count as the same entry.
 */
package io.mitavik.map.utils

import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline

import io.mitavik.map.networking.models.display.areEqual
import io.mitavik.map.networking.models.display.getHashCode
import io.mitavik.map.ui.zone.MapItem

sealed class RenderedCache {
    data class PolyLineCache(val polyline: Polyline): RenderedCache() {
        /**
         * Equality and hash follow only the wrapped Polyline, matching the data class default for
         * its one property.
         */
        override fun equals(other: Any?): Boolean = this === other || (other is PolyLineCache && this.polyline == other.polyline)
        override fun hashCode(): Int = polyline.hashCode()
    }
    data class CircleCache(val circle: Circle): RenderedCache() {
        override fun equals(other: Any?): Boolean = this === other || (other is CircleCache && this.circle == other.circle)
        override fun hashCode(): Int = circle.hashCode()
    }
    data class MarkerCache(val marker: Marker): RenderedCache() {
        override fun equals(other: Any?): Boolean = this === other || (other is MarkerCache && this.marker == other.marker)
        override fun hashCode(): Int = marker.hashCode()
    }
    data class MapItemCache(val mapItemCache: MapItem): RenderedCache() {
        /**
         * Any other type gives false; equal zones make two wrappers equal even when the MapItems
         * differ.
         */
        override fun equals(other: Any?): Boolean = (other as? MapItemCache)?.let { mapItemCache.zone.areEqual(it.mapItemCache.zone) } ?: false
        override fun hashCode(): Int = mapItemCache.zone.getHashCode()
    }
}
