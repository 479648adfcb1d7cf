package io.mitavik.map.networking.models.wire.location

/**
 * Contains information about a location street
 *
 * @property availability availability data for the street
 * @property geoJson holds a geoJSON object describing the street
 */
data class LDStreetWT (
	val availability: LDAvailabilityWT,
	val geoJson: GeoJsonWT
)
