/*
 * Lists the map style layers, which can be combined into sets.
 */
package io.mitavik.map

import java.util.EnumSet

enum class MapStyleState {
    NONE,
    TRANSIT,
    PLACES;

    /**
     * Passing the same value twice gives a one-element set.
     */
    fun and(other: MapStyleState): EnumSet<MapStyleState> = EnumSet.of(this, other)
}
