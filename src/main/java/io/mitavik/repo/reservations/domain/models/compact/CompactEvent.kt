package io.mitavik.repo.reservations.domain.models.compact

/**
 * An event found by a search, with its date and the venue that holds it.
 */
data class CompactEvent(
    override val name: String,
    override val address: String,
    override val latitude: Double,
    override val longitude: Double,
    val eventDate: EventDate,
    val venueName: String,
) : CompactItem
