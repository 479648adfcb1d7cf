/*
 * Holds a map layer option's visibility and enabled flags, visible and disabled by default.
 */
package io.mitavik.map

data class MapLayerOptionsState(val visible: Boolean = true, val enabled: Boolean = false)
