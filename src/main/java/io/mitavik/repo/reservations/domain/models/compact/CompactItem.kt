package io.mitavik.repo.reservations.domain.models.compact

/**
 * A search result of the reservations API: a venue or an event, with where it is.
 */
sealed interface CompactItem {
    val name: String
    val address: String
    val latitude: Double
    val longitude: Double
}
