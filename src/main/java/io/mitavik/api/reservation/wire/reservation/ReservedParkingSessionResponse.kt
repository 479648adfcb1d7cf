/*
 * Wraps paged reservation sessions with counts and a promo-error flag; actions defaults to an
 * empty list.
 */
package io.mitavik.api.reservation.wire.reservation

data class ReservedParkingSessionResponse(
    val count: Int,
    val totalPages: Int,
    val hasAddPromoErrors: Boolean,
    val actions: List<ActiveReservationSession> = arrayListOf()
)
