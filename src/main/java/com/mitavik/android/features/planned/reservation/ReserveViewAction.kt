/*
 * Defines a closed set of actions for this reservation package: actions that carry no data are
 * singleton objects, and the rest are data classes holding their payload, such as map bounds with
 * zoom, a location, a time or a zone id.
 */
package com.mitavik.android.features.planned.reservation

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.time.ZonedDateTime

/**
 * Being sealed, all subtypes are known at compile time, so a when expression over these actions
 * can be exhaustive without an else branch.
 */
sealed class ReserveViewAction {

    object SelectGoogleSearchForLocation : ReserveViewAction()

    data class UpdateListState(val isListVisible: Boolean) : ReserveViewAction()

    object RequestNotGrantPermission : ReserveViewAction()

    object RequestGrantPermission : ReserveViewAction()

    object DisableMap : ReserveViewAction()

    object GPSEnabled : ReserveViewAction()

    data class MapReady(val isReady: Boolean) : ReserveViewAction()

    object SelectChangeTimeFrameOptions : ReserveViewAction()

    /**
     * The location is nullable, so any handler must accept a null LatLng.
     */
    data class SearchAtLocation(val location: LatLng?) : ReserveViewAction()

    object CheckForFiltersChanges : ReserveViewAction()

    /**
     * Zoom is an Int, so any fractional map zoom must be turned into a whole number before this
     * action is built.
     */
    data class MapBoundsChanged(val latLngBounds: LatLngBounds, val zoom: Int) : ReserveViewAction()

    data class UpdateStartTime(val date: ZonedDateTime) : ReserveViewAction()

    data class UpdateEndTime(val date: ZonedDateTime) : ReserveViewAction()

    /**
     * This and the next three actions share the same Int zoneId payload and differ only by their
     * type.
     */
    data class RequestReservationSheet(val zoneId: Int) : ReserveViewAction()

    data class RequestVenueDetailSheet(val zoneId: Int) : ReserveViewAction()

    data class RequestBookReservationSheet(val zoneId: Int) : ReserveViewAction()

    data class RequestReservationDetails(val zoneId: Int) : ReserveViewAction()

}
