/*
 * Retrofit service for the two suspend GET calls used by ActiveSessionRepo. Each returns the
 * parsed response body directly.
 */
package io.mitavik.notifications.networking

import io.mitavik.notifications.networking.models.ParkingSessionsWT
import io.mitavik.notifications.networking.models.ZonesDetailsWT

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ActiveSessionsInterface {
    @GET("parking/active")
    suspend fun getActiveSessions(): ParkingSessionsWT

    /**
     * The zone code goes into the path and the session id goes in as the ParkingActionId query.
     */
    @GET("parking/zone/{internalZoneCode}")
    suspend fun getZoneDetailsWithAllowedExtensions(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("ParkingActionId") parkingActionId: Int
    ): ZonesDetailsWT
}
