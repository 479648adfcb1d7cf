/*
 * Wraps a map zone and its optional availability as a clustering item placed at the zone's
 * location, with an empty title and snippet. Equality and hashing combine the zone helpers with
 * occupancy and status. Two items match only when their zones compare equal and either both lack
 * availability or both carry equal occupancy and status.
 */
package io.mitavik.map.ui.zone

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import io.mitavik.map.networking.models.display.Available
import io.mitavik.map.networking.models.display.MapZoneInfo
import io.mitavik.map.networking.models.display.areEqual
import io.mitavik.map.networking.models.display.getHashCode

class MapItem(
    val zone: MapZoneInfo,
    val availability: Available? = null
) : ClusterItem {

    /**
     * Converted once when the item is built; getPosition returns this stored value.
     */
    val latLng: LatLng = zone.location.toLatLng()
    override fun getPosition(): LatLng {
        return latLng
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getSnippet(): String {
        return ""
    }

    override fun equals(other: Any?): Boolean {
        val otherMapItem = (other as? MapItem) ?: return false
        // An item with availability never equals one without it.
        if (availability == null && otherMapItem.availability != null ||
            availability != null && otherMapItem.availability == null) {
            return false
        } else if (zone.areEqual(otherMapItem.zone) &&
            availability == null &&
            otherMapItem.availability == null) {
            return true
        }
        // Both availabilities are non-null here, because the mixed and both-null cases returned
        // above.
        return zone.areEqual(otherMapItem.zone) &&
                availability!!.occupancy == otherMapItem.availability!!.occupancy &&
                availability.status == otherMapItem.availability!!.status
    }

    override fun hashCode(): Int {
        return if (availability == null) {
            zone.getHashCode()
        } else {
            // For occupancy 40, the hash is 40 plus the status hash plus the zone hash.
            availability.occupancy + availability.status.hashCode() + zone.getHashCode()
        }
    }
}
