/*
 * Holds map view state: the renderable updates and the active session count, each paired with a
 * didUpdate flag that defaults to false.
 */
package io.mitavik.map

data class MapViewState(
    val mapRenderableUpdates: MapRenderableUpdates = MapRenderableUpdates(),
    val didUpdateMapRenderables: Boolean = false,
    val activeSessionCount: Int = 0,
    val didUpdateActiveSessionCount: Boolean = false
)
