/*
 * Wire form of an amenity, where every field is a non-nullable String.
 */
package io.mitavik.map.networking.models.wire.location

public data class AmenitiesJsonWT(
		val code: String,
		val name: String,
		val description: String,
		val imagepath: String,
)
