/*
 * Holds one batch of map renderable changes, split into added, removed and updated lists, with a
 * count and a nuke flag.
 */
package io.mitavik.map

import io.mitavik.map.networking.models.display.MapRenderableData

/**
 * Every field has a default, so MapRenderableUpdates() is an empty batch with nuke false.
 */
data class MapRenderableUpdates(
    val addedRenderable: List<MapRenderableData> = emptyList(),
    val removedRenderable: List<MapRenderableData> = emptyList(),
    val updatedRenderable: List<MapRenderableData> = emptyList(),
    val countOfRenderableData: Int = 0,
    val nuke: Boolean = false
)
