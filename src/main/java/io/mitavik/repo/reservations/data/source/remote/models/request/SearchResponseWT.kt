/*
 * Holds a search response's possibly null events and venues lists and maps each to its compact
 * form.
 */
package io.mitavik.repo.reservations.data.source.remote.models.request

import io.mitavik.repo.reservations.data.source.remote.models.SearchEventsWT
import io.mitavik.repo.reservations.data.source.remote.models.SearchVenuesWT

data class SearchResponseWT(
    val events: List<SearchEventsWT>?,
    val venues: List<SearchVenuesWT>?
) {
    /**
     * A null list yields an empty list, never null.
     */
    fun generateCompactEvents() = events?.map { it.generateCompactEvent() } ?: listOf()
    fun generateCompactVenues() = venues?.map { it.generateCompactVenue() } ?: listOf()
}
