package io.mitavik.repo.reservations.domain.models.compact

/**
 * An event's date as the server formats it, e.g. "August", "23", "Wednesday".
 */
data class EventDate(
    val month: String,
    val dayOfMonth: String,
    val dayOfWeek: String,
)
