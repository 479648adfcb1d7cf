/*
 * Adds an active reservation zone's marker to the fragment's map and stores it in
 * mapOfActiveZoneMarkers under the zone id.
 */
package com.mitavik.android.features.planned.reservation

import com.google.android.gms.maps.model.MarkerOptions

import io.mitavik.api.reservation.wire.reservation.ReservationZone

internal class ActiveReservationPinRunnable(
    private val markerOptions: MarkerOptions,
    private val reservationZone: ReservationZone,
    private val fragment: ReserveFragment
) : Runnable {
    override fun run() {
        // Both mMap and the returned marker are asserted non-null, so running this before the map
        // exists throws.
        fragment.mMap!!
            .addMarker(markerOptions)!!.let { marker ->
                fragment.mapOfActiveZoneMarkers[reservationZone.zoneId] = marker
            }
    }
}
