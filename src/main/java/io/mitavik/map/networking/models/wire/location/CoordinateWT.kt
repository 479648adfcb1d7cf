/*
 * Wire coordinate pair, with latitude and longitude carried as strings.
 */
package io.mitavik.map.networking.models.wire.location

public data class CoordinateWT(
		val latitude: String,
		val longitude: String,
)
