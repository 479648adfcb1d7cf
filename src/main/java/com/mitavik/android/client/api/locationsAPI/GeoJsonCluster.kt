/*
 * Pairs a type label with a single coordinate instead of a list.
 */
package com.mitavik.android.client.api.locationsAPI

data class GeoJsonCluster(
    val coordinates: Coordinate,
    val type: String
)
