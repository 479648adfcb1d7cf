/*
 * Display contract for a map cluster: member count, position and zones.
 */
package io.mitavik.map.networking.models.display

import io.mitavik.api.shared.models.GpsPoints

public interface MapClusterInfo {
    public val clusterCount: Int
    public val location: GpsPoints
    public val zones: List<MapZoneInfo>
}
