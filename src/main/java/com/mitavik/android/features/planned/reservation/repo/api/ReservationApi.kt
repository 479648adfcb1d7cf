/*
 * Retrofit interface for the reservation backend: each suspend function issues one HTTP GET and
 * suspends until the response body is converted to the declared wire type. ReservationRepo creates
 * the implementation from a shared Retrofit instance and always passes its fixed parking action
 * type.
 */
package com.mitavik.android.features.planned.reservation.repo.api

import io.mitavik.api.reservation.wire.reservation.ReservationResponse
import io.mitavik.api.reservation.wire.reservation.ReservedParkingSessionResponse
import io.mitavik.api.reservation.wire.venue.ReservationVenue
import java.util.ArrayList
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ReservationApi {
    /**
     * Same parameters as suspendGetReservationZoneInfo, but requests the "parking/zone" path
     * instead of "zone".
     */
    @GET("parking/zone/{internalZoneCode}")
    suspend fun suspendGetBookReservationZone(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("parkingActionType") parkingActionType: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
    ): ReservationResponse

    @GET("zone/{internalZoneCode}")
    suspend fun suspendGetReservationZoneInfo(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("parkingActionType") parkingActionType: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
    ): ReservationResponse

    @GET("search/zones/{ParkingActionType}")
    suspend fun suspendGetReservationZonesRefactor(
        @Path("ParkingActionType") parkingActionType: Int,
        @Query(value = "UpperPoint", encoded = true) upperPointCoords: String,
        @Query(value = "LowerPoint", encoded = true) lowerPointCoords: String,
        @Query(value = "CenterPoint", encoded = true) centerPointCoords: String,
        @Query("IncludeServices") includeServices: Boolean,
    ): ReservationResponse

    @GET("capeproxy/api/venues/pois")
    suspend fun suspendGetReservationVenues(
        @Query("coords") coords: String,
    ): ArrayList<ReservationVenue>

    @GET("parking/active")
    suspend fun suspendGetActiveSessions(
        @Query("parkingActionType") parkingActionType: Int,
    ): ReservedParkingSessionResponse
}
