package io.mitavik.repo.ondemand.domain.models

/**
 * An amenity of a zone's location; name matches an AmenityUI entry.
 */
data class Amenity(val name: String, val code: String)
