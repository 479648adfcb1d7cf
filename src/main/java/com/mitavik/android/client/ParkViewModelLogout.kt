/*
 * Logs out through the registration repository, clears login-dependent state whatever the outcome,
 * then reports the result on the main thread.
 */
package com.mitavik.android.client

import com.mitavik.android.client.interfaces.LogoutCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ParkViewModel.logoutAndClear(logoutCallback: LogoutCallback) {
    val result = registrationRepo.logout()

    //clear data which are login dependent
    clearHistory()
    paymentRepo.logout()
    userRepo.logout()
    vehicleRepo.logout()
    networkConfig.logout()
    clearZoneSettings()
    clearReservations()

    withContext(Dispatchers.Main) {
        result.success?.let {
            logoutCallback.onSuccess(it)
            // Success short-circuits, so onError fires only when no success value is present.
            return@withContext
        }
        result.error?.let {
            logoutCallback.onError(it.message)
        }
    }
}
