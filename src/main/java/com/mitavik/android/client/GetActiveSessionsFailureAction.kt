/*
 * Passes a failure message to the listener's session error callback, like the connection error
 * action.
 */
package com.mitavik.android.client

import com.mitavik.android.client.interfaces.ParkingSessionListener

internal fun getActiveSessionsFailureAction(
    parkingSessionListener: ParkingSessionListener,
    connectionError: String
) {
    parkingSessionListener.onParkingSessionError(connectionError)
}
