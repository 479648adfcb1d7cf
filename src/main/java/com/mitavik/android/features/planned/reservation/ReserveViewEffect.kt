/*
 * Effects the reservation screen's view acts on: objects stand for effects with no data and data
 * classes carry the values the view needs, while the sealed parent lets a when cover each kind.
 */
package com.mitavik.android.features.planned.reservation

import com.google.android.gms.maps.model.LatLng
import io.mitavik.api.reservation.wire.reservation.ActiveReservationSession
import io.mitavik.api.reservation.wire.reservation.ReservationZone
import io.mitavik.api.reservation.wire.venue.ReservationVenue

sealed class ReserveViewEffect {

    object ShowList : ReserveViewEffect()

    object HideList : ReserveViewEffect()

    object ShowMapDisabled : ReserveViewEffect()

    object ShowPermissionModal : ReserveViewEffect()

    object ShowPermissionSettings : ReserveViewEffect()

    object ShowChangeTimeFrameOptions : ReserveViewEffect()

    object GoogleSearchForLocation : ReserveViewEffect()

    object ShowSearchAreaError : ReserveViewEffect()

    /**
     * As a data class, Loading(true) and Loading(false) compare unequal, while each object effect
     * is a single shared instance.
     */
    data class Loading(val isLoading: Boolean) : ReserveViewEffect()

    data class CenterOnLocation(val location: LatLng) : ReserveViewEffect()

    data class ShowReservationSheet(val mapItem: ReservationZone) : ReserveViewEffect()

    data class ShowVenueDetailSheet(val venue: ReservationVenue) : ReserveViewEffect()

    /**
     * Holds the same seven values, in the same order, as the book reservation navigation action
     * takes, under the names startTime, endTime and timeZoneAbbr.
     */
    data class ShowBookReservationSheet(
        val internalZoneCode: String,
        val startTime: String,
        val dateStartTime: Long,
        val dateEndTime: Long,
        val endTime: String,
        val timeZoneAbbr: String,
        val timeZoneId: String
    ) : ReserveViewEffect()

    data class ShowReservationDetailsScreen(
        val actionInfo: ActiveReservationSession,
        val reservationZoneInfo: ReservationZone
    ) : ReserveViewEffect()
}
