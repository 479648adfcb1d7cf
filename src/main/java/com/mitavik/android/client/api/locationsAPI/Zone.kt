/*
 * Groups one location's amenities, restrictions, map shape and pin with flags marking the zone or
 * its source apps as restricted.
 */
package com.mitavik.android.client.api.locationsAPI

import com.mitavik.android.client.api.dataobjects.AmenitiesJSON

data class Zone(
        val amenitiesJson: List<AmenitiesJSON>,
        val geoJson: GeoJson,
        val locationID: String,
        val pinJson: PinJson,
        val restrictionsJson: List<RestrictionsJson>,
        val sourceAppKeys: List<String>,
        val sourceAppRestricted: Boolean,
        val zoneRestricted: Boolean
)
