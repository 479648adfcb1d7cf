package io.mitavik.repo.ondemand.domain.models

/**
 * What a location adds to a zone: its amenities and its restrictions.
 */
data class Restrictions(
    val amenities: List<Amenity>,
    val restrictions: List<Restriction>,
)
