/*
 * Groups a location's amenities, restrictions, GeoJSON shape and pin details with flags for active
 * state and zone or source-app restriction.
 */
package com.mitavik.android.client.api.dataobjects

data class AmentityRestrictionResponse (
    val amenities: List<AmenitiesJSON>,
    val geoJson: GeoJson,
    val isActive: Boolean,
    val locationID: String,
    val pinJson: PinJson,
    val pk: String,
    val restrictions: List<RestrictionsJSON>,
    val sourceAppKeys: List<String>,
    val sourceAppRestricted: Boolean,
    val supplierID: String,
    val zoneRestricted: Boolean
)
