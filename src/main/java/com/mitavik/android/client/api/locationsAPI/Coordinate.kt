/*
 * Holds a latitude and longitude pair as text rather than numbers.
 */
package com.mitavik.android.client.api.locationsAPI

data class Coordinate(
    val latitude: String,
    val longitude: String
)
