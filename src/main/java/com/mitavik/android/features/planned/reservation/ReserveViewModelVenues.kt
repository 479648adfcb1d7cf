/*
 * Fetches venues for the visible map area and keeps only those with coordinates. It then compares
 * them by id with the previously visible set and publishes the added, removed and full lists in
 * the view state. Cancellation is rethrown, while any other failure is only logged and leaves the
 * state unchanged.
 */
package com.mitavik.android.features.planned.reservation

import io.mitavik.api.reservation.wire.venue.ReservationVenue
import io.mitavik.utils.extensions.difference
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun ReserveViewModel.venueLookUp(scope: CoroutineScope, mapViewCoords: String) {
    try {
        val venues: List<ReservationVenue> = reservationRepo.getReservationVenues(mapViewCoords)

        // Duplicate ids collapse to the last venue with that id.
        val venueById = venues.associateBy { it.id }
        val cleanedVenues = venueById.filterValues { it.latitude != null && it.longitude != null }

        val addedVenues: MutableMap<Any, ReservationVenue> = mutableMapOf()
        // A cancelled scope skips the update, so allVisibleVenues and the view state stay as they
        // were.
        if (scope.isActive) {
            cleanedVenues.forEach {
                if (!allVisibleVenues.containsKey(it.key)) {
                    addedVenues[it.key] = it.value
                }
            }

            // This must run before the assignment below, which replaces the old map being
            // compared.
            val removedVenues = allVisibleVenues.difference(cleanedVenues)

            allVisibleVenues = cleanedVenues

            val venueInfo = VenueInfo(
                added = addedVenues.values.toList(),
                removed = removedVenues.values.toList(),
                allVenues = allVisibleVenues.values.toList()
            )

            // Without an existing state, a default built from the current time info is used
            // instead.
            val state = when {
                hasState -> viewState.copyDefaults(venueInfo = venueInfo)
                else -> ReserveViewState.default(getTimeInfoForTimeZone()).copyDefaults(
                    venueInfo = venueInfo
                )
            }

            updateViewState(state)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("ReserveViewModel", "Venue lookup failed", e)
    }
}
