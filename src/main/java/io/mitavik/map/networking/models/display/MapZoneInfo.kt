/*
 * Defines the display contract for a map zone, plus equality and hashing helpers that implementing
 * classes can use.
 */
package io.mitavik.map.networking.models.display

import io.mitavik.api.shared.models.GpsPoints
import io.mitavik.map.ui.zone.LocationType

/**
 * A zone on the maps.
 */
public interface MapZoneInfo {
    public val locationID: String
    public val signageCode: String
    public val type: LocationType
    public val location: GpsPoints

    public val locationName: String
}

/**
 * Compares ID, signage code, type and both coordinates. locationName is ignored, so zones that
 * differ only by name match.
 */
public fun MapZoneInfo.areEqual(other: Any?): Boolean {
	return if (other is MapZoneInfo) {
		locationID == other.locationID &&
				signageCode == other.signageCode &&
				type == other.type &&
				location.latitude == other.location.latitude &&
				location.longitude == other.location.longitude
	} else {
		false
	}
}

/**
 * Sums the hashes of the same fields that areEqual compares.
 */
public fun MapZoneInfo.getHashCode(): Int {
	return locationID.hashCode() + 
	signageCode.hashCode() +
	type.hashCode() + 
	location.latitude.hashCode() + 
	location.longitude.hashCode()
}
