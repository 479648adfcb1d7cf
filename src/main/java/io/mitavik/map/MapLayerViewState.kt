/*
 * Immutable view state holding one MapLayerOptionsState each for availability, places and transit.
 */
package io.mitavik.map

public data class MapLayerViewState(
    val availability: MapLayerOptionsState = MapLayerOptionsState(false),
    val places: MapLayerOptionsState = MapLayerOptionsState(),
    val transit: MapLayerOptionsState = MapLayerOptionsState()
)
