/*
 * Wraps the set of map style layers as view state.
 */
package io.mitavik.map

import java.util.EnumSet

data class MapStyleViewState(
    val mapStyle: EnumSet<MapStyleState>
)
