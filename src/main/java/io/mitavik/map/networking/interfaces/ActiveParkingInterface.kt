/*
 * Declares a Retrofit service with one suspending GET to parking/active that returns the paged
 * active-sessions holder.
 */
package io.mitavik.map.networking.interfaces

import io.mitavik.map.networking.models.wire.session.ActiveParkingSessionsPagedHolderWT
import retrofit2.http.GET

internal interface ActiveParkingInterface {

    @GET("parking/active")
    suspend fun getActiveSessions(): ActiveParkingSessionsPagedHolderWT

}
