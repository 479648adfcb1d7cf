/*
 * Declares a suspending Retrofit query for zone pins inside a latitude and longitude rectangle.
 */
package com.mitavik.android.client.api.interfaces

import com.mitavik.android.client.api.locationsAPI.LocationResponse

import java.math.BigDecimal

import retrofit2.http.GET
import retrofit2.http.Query

interface LocationDomainInterface {
    /**
     * Retrofit leaves out any null corner from the query string instead of sending it empty, while
     * sourceAppKey is always sent.
     */
    @GET("api/locations/v1/pins?")
    suspend fun getZones(
        @Query("topLeftLatitude") topLeftLatitude: BigDecimal?,
        @Query("topLeftLongitude") topLeftLongitude: BigDecimal?,
        @Query("bottomRightLatitude") bottomRightLatitude: BigDecimal?,
        @Query("bottomRightLongitude") bottomRightLongitude: BigDecimal?,
        @Query("sourceAppKey") sourceAppKey: String
    ): LocationResponse
}
