/*
 * Holds a zone's location, signage code, name, ID and type as MapZoneInfo, so it can be passed
 * wherever that interface is expected.
 */
package com.mitavik.android.client.fragment

import io.mitavik.api.shared.models.GpsPoints
import io.mitavik.map.networking.models.display.MapZoneInfo
import io.mitavik.map.ui.zone.LocationType

data class ZoneDataHolder(
    override val location: GpsPoints,
    override val signageCode: String,
    override val locationName: String,
    override val locationID: String,
    override val type: LocationType,
) : MapZoneInfo
