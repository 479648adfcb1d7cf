package io.mitavik.map.networking.models.wire.location

/**
 * Holds data that describes the restrictions that should be at the locations
 * @property code The restriction code
 * @property name The restriction name
 * @property description A short description of the restriction
 * @property imagepath Path to where an image describing the restriction can be found
 */
data class RestrictionsJsonWT(
	val code: String,
	val name: String,
	val description: String,
	val imagepath: String
)
