/*
 * Wire cluster with coordinates, an active flag and optional zones that default to null.
 */
package io.mitavik.map.networking.models.wire.location

public data class ClusterWT(
    val coordinates: CoordinateWT,
    val isActive: Boolean,
    val zones: List<ZoneWT>? = null,
)
