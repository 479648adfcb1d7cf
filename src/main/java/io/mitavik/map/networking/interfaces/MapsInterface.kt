/*
 * Declares a Retrofit service that fetches map pins inside a rectangle. The rectangle is given by
 * its top-left and bottom-right corners. The source app key, an availability flag and the account
 * type are sent as query parameters.
 */
package io.mitavik.map.networking.interfaces

import io.mitavik.map.networking.models.wire.location.LocationResponseWT
import retrofit2.http.GET
import retrofit2.http.Query

internal interface MapsInterface {

    @GET("api/locations/v1/pins?")
    @Suppress("LongParameterList")
    suspend fun getZonesWithAvailability(
        @Query("topLeftLatitude") topLeftLatitude: Double,
        @Query("topLeftLongitude") topLeftLongitude: Double,
        @Query("bottomRightLatitude") bottomRightLatitude: Double,
        @Query("bottomRightLongitude") bottomRightLongitude: Double,
        @Query("sourceAppKey") sourceAppKey: String,
        @Query("includeAvailability") availability: Boolean,
        @Query("accountType") accountType: String,
    ): LocationResponseWT
}
