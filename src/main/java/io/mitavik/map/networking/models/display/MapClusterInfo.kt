package io.mitavik.map.networking.models.display

import io.mitavik.api.shared.models.GpsPoints

/**
 * A single map marker standing for several zones at one location.
 */
public interface MapClusterInfo {
    public fun getClusterCount(): Int
    public fun getLocation(): GpsPoints
    public fun getZones(): List<MapZoneInfo>
}
