/*
 * Coordinates stay untyped because GeoJSON nesting depth differs by geometry type.
 */
package com.mitavik.android.client.api.dataobjects

data class GeoJson (
    val coordinates: List<Any>
)
