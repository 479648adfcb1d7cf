/*
 * Receives a list of reservation zones on success, or an error message on failure.
 */
package com.mitavik.android.client.interfaces

import io.mitavik.api.shared.models.ReservationZone

import java.util.ArrayList

interface ReservationZoneListener {
    fun onReservationZoneSuccess(zones: ArrayList<ReservationZone>)
    fun onReservationZoneError(errorMessage: String)
}
