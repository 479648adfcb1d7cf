/*
 * Checks a new parking-session request, sends it to the API through the Repo helper, and reports
 * the outcome through a callback on the main thread. A request lacking its internal vehicle record
 * or zone is rejected before any network call, with a localized message and a logged exception.
 * The method suspends, so it must be called from a coroutine, and at most one callback method runs
 * per call.
 */
package com.mitavik.android.client.service

import android.content.res.Resources
import com.google.gson.Gson
import com.mitavik.android.client.R
import com.mitavik.android.client.api.interfaces.MitaVikInterface
import com.mitavik.android.features.utils.exceptions.InvalidParkingSessionVehicleException
import com.mitavik.android.features.utils.exceptions.InvalidParkingSessionZoneException
import com.mitavik.ondemand.api.CreateSessionResponse
import com.mitavik.ondemand.api.NewParkingActiveRequest
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyRequestNetworkResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ZoneService(
    private val api: MitaVikInterface,
    val resources: Resources,
    override val connectivityStatus: ConnectivityStatus,
    override val gson: Gson,
    override val dispatcher: CoroutineContext
) : Repo {
    /**
     * Both methods are only invoked inside Dispatchers.Main blocks, so implementations may update
     * UI directly.
     */
    interface ParkingSessionCreateCallback {
        fun onSuccess(response: CreateSessionResponse)
        fun onError(errorMessage: String)
    }

    suspend fun createParkingSession(
        request: NewParkingActiveRequest,
        callback: ParkingSessionCreateCallback
    ) {
        Timber.d("Creating Parking Session: $request")
        // The vehicle is checked before the zone, so a request missing both reports only the
        // vehicle error.
        if (request.internalVehicleRecord == null) {
            withContext(Dispatchers.Main) {
                callback.onError(resources.getString(R.string.error_vehicle_issue))
            }
            Timber.e(InvalidParkingSessionVehicleException(request))
            return
        }
        if (request.zone == null) {
            withContext(Dispatchers.Main) {
                callback.onError(resources.getString(R.string.error_zone_issue))
            }
            Timber.e(InvalidParkingSessionZoneException(request))
            return
        }

        // The request runs on IO and the result is handed back to Main, keeping network work off
        // the UI thread.
        withContext(Dispatchers.IO) {
            val result = safelyRequestNetworkResult {
                api.createActiveSession(request)
            }
            withContext(Dispatchers.Main) {
                // The error is only reported when there is no successful response
                val success = result.success
                if (success != null) {
                    callback.onSuccess(success)
                } else {
                    // If the result carries neither success nor error, no callback method runs and
                    // the caller gets no response.
                    result.error?.let { callback.onError(it.message) }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ZoneService"
    }
}
