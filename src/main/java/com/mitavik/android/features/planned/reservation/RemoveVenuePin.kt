/*
 * Takes a venue's pin off the map by looking up its marker by venue id; an id with no marker does
 * nothing.
 */
package com.mitavik.android.features.planned.reservation

import io.mitavik.api.reservation.wire.venue.ReservationVenue

internal fun ReserveFragment.removeVenuePin(venue: ReservationVenue) {
    val marker = mapOfVenueMarkers[venue.id]
    if (marker != null) {
        marker.remove()
    }
}
