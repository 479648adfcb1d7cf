/*
 * Holds one pin's fields; zoneClusterID is typed Any, so readers must cast it themselves.
 */
package com.mitavik.android.client.api.locationsAPI

data class PinJson(
    val distanceMiles: Int,
    val locationName: String,
    val parkingActionType: String,
    val signageCode: String,
    val type: String,
    val zoneClusterID: Any,
    val zoneId: Int
)
