package com.mitavik.android.client.api.locationsAPI

import io.mitavik.api.shared.models.ActionInfo

data class Cluster(
    val clusterID: String,
    val coordinates: Coordinate? = null,
    val isActive: Boolean,
    val zones: MutableList<Zone>? = null
) {
    // True when any action's zone has the given zone's location ID as its internal code.
    fun hasActive(actionInfoList: Collection<ActionInfo>, zone: Zone): Boolean {
        for (actionInfo in actionInfoList) {
            val newZone = actionInfo.zone
            // An action with no zone is skipped.
            if (newZone != null && newZone.internalZoneCode == zone.locationID) {
                return true
            }
        }
        // Also reached when the list is empty.
        return false
    }
}
