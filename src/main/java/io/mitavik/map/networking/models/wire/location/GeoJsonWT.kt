/*
 * Wire geometry that holds an ordered list of coordinate pairs.
 */
package io.mitavik.map.networking.models.wire.location

public data class GeoJsonWT(
    val coordinates: List<CoordinateWT>,
)
