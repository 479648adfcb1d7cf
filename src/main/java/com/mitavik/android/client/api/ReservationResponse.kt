/*
 * Reservation search result: the zones list, null until set, plus totalResults starting at zero.
 */
package com.mitavik.android.client.api

import io.mitavik.api.shared.models.ReservationZone

import java.util.ArrayList

class ReservationResponse {
    var zones: ArrayList<ReservationZone>? = null
    var totalResults = 0
}
