/*
 * Delivers a ParkingSessionResponse on success, or an error message string on failure.
 */
package com.mitavik.android.client.interfaces

import com.mitavik.ondemand.api.ParkingSessionResponse

interface ParkingSessionListener {
    fun onParkingSessionSuccess(response: ParkingSessionResponse)
    fun onParkingSessionError(errorMessage: String)
}
