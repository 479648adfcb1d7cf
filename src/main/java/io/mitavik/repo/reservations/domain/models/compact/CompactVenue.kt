package io.mitavik.repo.reservations.domain.models.compact

/**
 * A venue found by a search.
 */
data class CompactVenue(
    val venueName: String,
    override val address: String,
    override val latitude: Double,
    override val longitude: Double,
) : CompactItem {
    override val name: String get() = venueName
}
