/*
 * Declares the Retrofit endpoints for starting an active parking session, creating a reservation
 * and extending an existing session; each one is a suspending call whose response is parsed into a
 * CreateSessionResponse.
 */
package com.mitavik.ondemand.sessions

import com.mitavik.ondemand.api.CreateSessionResponse
import com.mitavik.ondemand.api.ReservationActiveRequestWT
import com.mitavik.ondemand.api.SessionsActiveRequestWT
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ParkingSessionsInterface {

  @POST("v1/parking/active")
  suspend fun createActiveSession(
      @Body newRequest: SessionsActiveRequestWT
  ): CreateSessionResponse

  @POST("v1/parking/user/reservation")
  suspend fun createReservation(
        @Body newRequest: ReservationActiveRequestWT
  ): CreateSessionResponse

  /**
   * The session id travels in the URL path, while the body reuses the same request type as session
   * creation.
   */
  @PUT("v1/parking/active/{parkingActionId}")
  suspend fun extendActiveSession(
      @Path("parkingActionId") parkingActionId: Int,
      @Body extensionRequest: SessionsActiveRequestWT
  ): CreateSessionResponse
}
