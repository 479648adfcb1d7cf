package com.mitavik.android.features.ondemand.map

import io.mitavik.map.networking.models.display.MapZoneInfo

/**
 * Compares two [MapZoneInfo] objects by their signageCode property.
 */
class SignageCodeComparator : Comparator<MapZoneInfo> {
    /**
     * compareValues orders a null signageCode before any non-null one; equal codes give zero.
     */
    override fun compare(first: MapZoneInfo, second: MapZoneInfo): Int = compareValues(first.signageCode, second.signageCode)
}
