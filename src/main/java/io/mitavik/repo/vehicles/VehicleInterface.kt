/*
 * Declares the Retrofit endpoints for the account's vehicles (list, add, update and delete), all
 * suspend functions that must run in a coroutine.
 */
package io.mitavik.repo.vehicles

import io.mitavik.api.shared.models.vehicle.Vehicle

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface VehicleInterface {
    @GET("account/vehicles")
    suspend fun getVehicles(): VehicleResponse

    @POST("account/vehicles")
    suspend fun addVehicle(@Body vehicle: Vehicle): VehicleIdResponse

    /**
     * Update and delete return the raw, unparsed ResponseBody instead of a model.
     */
    @PUT("account/vehicle/{vehicleId}")
    suspend fun updateVehicle(@Path("vehicleId") vehicleId: Int, @Body vehicle: Vehicle): ResponseBody

    @DELETE("account/vehicle/{vehicleId}")
    suspend fun deleteVehicle(@Path("vehicleId") vehicleId: Int): ResponseBody
}
