package io.mitavik.map.networking.models.wire.location

/**
 * Contains information about a location space
 *
 * @property availability availability data for the space
 * @property geoJson holds a geoJSON object describing the space
 */
data class LDSpaceWT(
    val availability: LDAvailabilityWT,
    val geoJson: GeoJsonWT
)
