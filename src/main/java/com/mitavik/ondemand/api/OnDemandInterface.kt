/*
 * Declares the Retrofit endpoints for on-demand parking: zone lookup by zone code or signage code,
 * pricing, space validation, the account QR code, and creating, reading and extending active
 * sessions. Every method is a suspend function, so Retrofit returns the parsed body or throws when
 * the call fails or the status is not successful. Paths are relative to the base URL of the
 * Retrofit instance OnDemandInjectorUtils uses to create this interface. Methods named
 * Unauthenticated or Unauth use paths without the parking/ prefix.
 */
package com.mitavik.ondemand.api

import com.mitavik.ondemand.api.dataobjects.accesscode.QRCode

import io.mitavik.api.shared.models.zone.ParkingZonePriceResponse

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface OnDemandInterface {

    /**
     * Returns ParkingZonePriceUnauthenticatedResponse rather than the ParkingZonePriceResponse of
     * the parking/price calls; each map entry becomes one query parameter.
     */
    @GET("price/{internalZoneCode}")
    suspend fun getUnauthZonePrice(
        @Path("internalZoneCode") internalZoneCode: String,
        @QueryMap options: Map<String, String>
    ): ParkingZonePriceUnauthenticatedResponse

    @GET("zone/{internalZoneCode}")
    suspend fun getZoneByVehicleUnauthenticated(
        @Path("internalZoneCode") internalZoneCode: String,
        @QueryMap options: Map<String, String>
    ): ZoneResponse

    @GET("zones/{signageCode}")
    suspend fun getZoneBySignageCodeUnauthenticated(
        @Path("signageCode") signageCode: String
    ): ZoneResponse

    @GET("account/barcode")
    suspend fun getQRCode(): QRCode


    /**
     * The body is the converter's serialization of the request's fields, so the time block fields
     * carry whatever its setters last stored.
     */
    @POST("parking/active")
    suspend fun createActiveSession(
        @Body newParkingRequest: NewParkingActiveRequest
    ): CreateSessionResponse

    @GET("parking/zone/{internalZoneCode}")
    suspend fun getZoneByVehicle(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("vehicleId") vehicleId: Int
    ): ZoneResponse

    /**
     * Same path as the overload above plus an accessCode query parameter; Retrofit treats each
     * overload as a separate method.
     */
    @GET("parking/zone/{internalZoneCode}")
    suspend fun getZoneByVehicle(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("vehicleId") vehicleId: Int,
        @Query("accessCode") accessCode: String
    ): ZoneResponse

    /**
     * Takes arbitrary query parameters instead of a fixed vehicleId.
     */
    @GET("parking/zone/{internalZoneCode}")
    suspend fun getZoneByVehicle(
        @Path("internalZoneCode") internalZoneCode: String,
        @QueryMap options: Map<String, String>
    ): ZoneResponse

    /**
     * The query key is ParkingActionId with a capital P; suspendGetZoneExtensionInfo below sends
     * the identical request.
     */
    @GET("parking/zone/{internalZoneCode}")
    suspend fun getZoneExtensionInfo(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("ParkingActionId") parkingActionId: Int
    ): ZoneResponse

    @GET("parking/zone/{internalZoneCode}")
    suspend fun suspendGetZoneExtensionInfo(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("ParkingActionId") parkingActionId: Int
    ): ZoneResponse

    @GET("parking/active/{parkingActionId}")
    suspend fun getActiveSessionDetail(
        @Path("parkingActionId") parkingActionId: Int
    ): ParkingSessionResponse

    /**
     * Uses the same path as getActiveSessionDetail, but with PUT and the request as body, and it
     * answers with the same type as a create call.
     */
    @PUT("parking/active/{parkingActionId}")
    suspend fun extendActiveSession(
        @Path("parkingActionId") parkingActionId: Int,
        @Body newParkingRequest: NewParkingActiveRequest
    ): CreateSessionResponse

    @GET("zoneoptions/{internalZoneCode}")
    suspend fun getZoneOptions(@Path("internalZoneCode") internalZoneCode: String): ZoneOptions

    @GET("parking/price/{internalZoneCode}")
    suspend fun getPriceForExtension(
        @Path("internalZoneCode") internalZoneCode: String,
        @QueryMap options: Map<String, String>
    ): ParkingZonePriceResponse

    /**
     * getPriceForExtension, getZonePrice and getZonePriceSuspend all send the same GET to
     * parking/price.
     */
    @GET("parking/price/{internalZoneCode}")
    suspend fun getZonePrice(
        @Path("internalZoneCode") internalZoneCode: String,
        @QueryMap options: Map<String, String>
    ): ParkingZonePriceResponse

    /**
     * Returns the raw OkHttp body, which the caller must read and close; the space value is
     * URL-encoded into its own path segment.
     */
    @GET("spaces/{internalZoneCode}/{space}")
    suspend fun getSpaceValidation(
        @Path("internalZoneCode") internalZoneCode: String,
        @Path("space") space: String
    ): ResponseBody

    @GET("parking/price/{internalZoneCode}")
    suspend fun getZonePriceSuspend(
        @Path("internalZoneCode") internalZoneCode: String,
        @QueryMap options: Map<String, String>
    ): ParkingZonePriceResponse

    /**
     * Differs from getZoneBySignageCodeUnauthenticated only by the parking/ prefix.
     */
    @GET("parking/zones/{signageCode}")
    suspend fun getZoneBySignageCode(@Path("signageCode") signageCode: String): ZoneResponse

}
