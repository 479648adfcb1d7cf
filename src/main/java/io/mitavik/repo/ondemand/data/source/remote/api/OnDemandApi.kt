/*
 * Declares the Retrofit endpoints for on-demand parking. They cover zone lookup by signage code or
 * by zone code and vehicle, zone options, promotions, price and space checks, and creating and
 * reading an active session. Every method suspends, so callers run them from a coroutine. A
 * non-2xx status throws an HttpException rather than returning a body.
 */
package io.mitavik.repo.ondemand.data.source.remote.api

import io.mitavik.repo.ondemand.data.source.remote.api.models.PriceResponseWT
import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneOptionsWT
import io.mitavik.repo.ondemand.data.source.remote.api.models.request.CreateOnDemandParkingRequestWT
import io.mitavik.repo.ondemand.data.source.remote.api.models.response.CreatedSessionResponseWT
import io.mitavik.repo.ondemand.data.source.remote.api.models.response.LoadPromoCodeResponseWT
import io.mitavik.repo.ondemand.data.source.remote.api.models.response.ParkingSessionResponseWT
import io.mitavik.repo.ondemand.data.source.remote.api.models.response.ZonesResponseWT

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface OnDemandApi {

    @GET("parking/active/{parkingActionId}")
    suspend fun getActiveSessionDetail(@Path("parkingActionId") parkingActionId: Int): ParkingSessionResponseWT

    @POST("parking/active")
    suspend fun createActiveSession(@Body request: CreateOnDemandParkingRequestWT): CreatedSessionResponseWT

    /**
     * A null spaceNumber or accessCode is left out of the query string, so the lookup can be made
     * without either.
     */
    @GET("parking/zone/{internalZoneCode}")
    suspend fun getZoneByVehicle(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("vehicleId") vehicleId: Int,
        @Query("spaceNumber") spaceNumber: String?,
        @Query("accessCode") accessCode: String?,
    ): ZonesResponseWT

    @GET("zoneoptions/{internalZoneCode}")
    suspend fun getZoneOptions(@Path("internalZoneCode") internalZoneCode: String): ZoneOptionsWT

    @GET("parking/zones/{signageCode}")
    suspend fun getZonesBySignageCode(
        @Path("signageCode") signageCode: String
    ): ZonesResponseWT

    @GET("account/promo/zone/{internalZoneCode}")
    suspend fun getZonePromotions(
        @Path("internalZoneCode") internalZoneCode: String
    ): LoadPromoCodeResponseWT

    /**
     * Optional arguments take their Kotlin defaults, and null ones are left out of the URL. For
     * example, a call with only zone, vehicle 7, quantity 30 and billing method 2 sends
     * vehicleId=7&TimeBlockQuantity=30&SelectedBillingMethodId=2&TimeBlockUnit=Minutes.
     */
    @GET("parking/price/{internalZoneCode}")
    suspend fun getZonePrice(
        @Path("internalZoneCode") internalZoneCode: String,
        @Query("vehicleId") vehicleId: Int,
        @Query("TimeBlockQuantity") timeBlockQuantity: Long,
        @Query("timeBlockId") timeBlockId: Int? = null,
        @Query("SelectedBillingMethodId") selectedBillingMethodId: Int,
        @Query("SelectedDiscounts") selectedDiscounts: String? = null,
        @Query("spaceNumber") spaceNumber: String? = null,
        @Query("accessCode") accessCode: String? = null,
        @Query("TimeBlockUnit") timeBlockUnit: String = "Minutes",
    ): PriceResponseWT


    /**
     * Returns the raw body without conversion, so the caller reads it and closes it.
     */
    @GET("spaces/{internalZoneCode}/{space}")
    suspend fun getSpaceValidation(
        @Path("internalZoneCode") internalZoneCode: String,
        @Path("space") space: String,
    ): ResponseBody

}
