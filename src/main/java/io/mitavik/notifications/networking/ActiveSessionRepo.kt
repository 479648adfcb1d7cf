/*
 * Fetches a user's active parking sessions and the zone details for one session, returning each as
 * an APIResult produced by safelyRequestNetworkResult around the Retrofit call. getInstance wires
 * the repository to a Retrofit service, Android connectivity status, a new Gson and the IO
 * dispatcher. The overridden properties satisfy Repo.
 */
package io.mitavik.notifications.networking

import android.content.Context
import android.content.res.Resources

import com.google.gson.Gson

import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyRequestNetworkResult
import io.mitavik.api.utils.APIResult
import io.mitavik.notifications.networking.models.ParkingSessionsWT

import kotlinx.coroutines.Dispatchers

import kotlin.coroutines.CoroutineContext

class ActiveSessionRepo(
    val api: ActiveSessionsInterface,
    override val connectivityStatus: ConnectivityStatus,
    override val gson: Gson,
    override val dispatcher: CoroutineContext,
) : Repo {

    companion object {
        /**
         * Each call builds a new repository with its own Retrofit service and Gson instance.
         */
        fun getInstance(context: Context): ActiveSessionRepo {
            return ActiveSessionRepo(
                APIInjectorUtils.getPhxxRetroFit(context).create(ActiveSessionsInterface::class.java),
                APIInjectorUtils.getAndroidConnectivityStatus(context),
                Gson(),
                Dispatchers.IO)
        }
    }

    suspend fun getActiveSessions(): APIResult<ParkingSessionsWT> = safelyRequestNetworkResult {
        return@safelyRequestNetworkResult api.getActiveSessions()
    }

    suspend fun getZoneDetailsWithAllowedExtensions(parkingSession: ActionInfo): APIResult<Zone> = safelyRequestNetworkResult {
        // A session without a zone or zone code throws here, so no request is sent.
        val internalZoneCode = parkingSession.zone?.internalZoneCode ?: throw NullPointerException()
        val zones = api.getZoneDetailsWithAllowedExtensions(internalZoneCode, parkingSession.id).zones
        // Gson may leave the list null despite the declared type
        if (zones.isNullOrEmpty()) { throw Resources.NotFoundException() }
        return@safelyRequestNetworkResult zones.first()
    }

}
