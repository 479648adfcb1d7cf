/*
 * Fetches the active sessions in a coroutine and reports to the listener on the main thread
 * through one of three actions: offline, result or failure.
 */
package com.mitavik.android.client

import android.app.Application
import com.mitavik.android.client.interfaces.ParkingSessionListener
import io.mitavik.analytics.AnalyticsUtil
import io.mitavik.api.extensions.isOnline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ParkViewModel.loadActiveSessions(
    parkingSessionListener: ParkingSessionListener,
    connectionError: String
) {
    // Being offline returns early, before any analytics event or request is made.
    if (!connectivityManager.isOnline()) {
        withContext(Dispatchers.Main) {
            getActiveSessionsConnectionErrorAction(parkingSessionListener, connectionError)
        }
        return
    }
    try {
        AnalyticsUtil.logFirebase(getApplication<Application>(), "Active_Upcoming_Session_API")
        val result = mitaVikRepository.getActiveSessions()
        withContext(Dispatchers.Main) {
            getActiveSessionsResultAction(parkingSessionListener, result)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            getActiveSessionsFailureAction(parkingSessionListener, connectionError)
        }
    }
}
