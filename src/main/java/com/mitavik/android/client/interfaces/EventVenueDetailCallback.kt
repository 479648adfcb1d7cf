package com.mitavik.android.client.interfaces

import com.mitavik.android.client.api.ReservationVenueDetailResponse

/**
 * Delivers a venue's details, or an error message.
 */
interface EventVenueDetailCallback {
    fun onSuccess(body: ReservationVenueDetailResponse?)
    fun onError(error: String)
}
