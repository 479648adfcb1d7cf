/*
 * Receives either an ActionInfo result or an error message string.
 */
package com.mitavik.android.client.interfaces

import io.mitavik.api.shared.models.ActionInfo

interface ParkingSessionStopCallback {
    fun onSuccess(response: ActionInfo)
    fun onError(errorMessage: String)
}
