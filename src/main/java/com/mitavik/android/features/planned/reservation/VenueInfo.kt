/*
 * Groups the added, removed and full venue lists for a reservation, each empty by default.
 */
package com.mitavik.android.features.planned.reservation

import io.mitavik.api.reservation.wire.venue.ReservationVenue

data class VenueInfo(
    val added: List<ReservationVenue> = emptyList(),
    val removed: List<ReservationVenue> = emptyList(),
    val allVenues: List<ReservationVenue> = emptyList(),
) {
    /**
     * Resets added and removed to empty when they are not passed, but keeps the current allVenues
     * unless a new list is given.
     */
    fun copyDefaults(
        added: List<ReservationVenue>? = null,
        removed: List<ReservationVenue>? = null,
        allVenues: List<ReservationVenue>? = null,
    ) = copy(
        added = added ?: emptyList(),
        removed = removed ?: emptyList(),
        allVenues = allVenues ?: this.allVenues,
    )
}
