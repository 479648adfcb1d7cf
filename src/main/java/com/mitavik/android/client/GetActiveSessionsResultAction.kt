/*
 * Maps the active sessions result onto the listener: a result and some error codes count as
 * success, and other errors go to the error callback.
 */
package com.mitavik.android.client

import com.mitavik.android.client.interfaces.ParkingSessionListener
import com.mitavik.ondemand.api.ParkingSessionResponse
import io.mitavik.api.shared.repo.Repo
import io.mitavik.utils.loading.LRE

internal fun getActiveSessionsResultAction(
    parkingSessionListener: ParkingSessionListener,
    apiResult: LRE<out Any?>
) {
    when {
        apiResult.hasResult -> {
            parkingSessionListener.onParkingSessionSuccess(apiResult.result as ParkingSessionResponse)
        }
        // These two codes and the unauthorized user code give onParkingSessionSuccess an empty
        // ParkingSessionResponse instead of an error.
        apiResult.hasError && apiResult.error.code == "PHXX-404" -> {
            parkingSessionListener.onParkingSessionSuccess(ParkingSessionResponse())
        }
        apiResult.hasError && apiResult.error.code == "PHXX-400" -> {
            parkingSessionListener.onParkingSessionSuccess(ParkingSessionResponse())
        }
        apiResult.hasError && apiResult.error.code == Repo.unAuthorizedUserError.code -> {
            parkingSessionListener.onParkingSessionSuccess(ParkingSessionResponse())
        }
        apiResult.hasError -> {
            parkingSessionListener.onParkingSessionError(apiResult.error.message)
        }
        else -> {
            parkingSessionListener.onParkingSessionError(Repo.defaultAPIError.message)
        }
    }
}
