/*
 * Declares a Retrofit endpoint that fetches a location's amenities and restrictions as one decoded
 * response.
 */
package io.mitavik.repo.ondemand.data.source.remote.api

import io.mitavik.repo.ondemand.data.source.remote.api.models.response.AmenityRestrictionResponseWT

import retrofit2.http.GET
import retrofit2.http.Path

interface AmenitiesApi {

    /**
     * The pk value is put into the path URL-encoded.
     */
    @GET("api/locations/v1/locations/{pk}/entitlements")
    suspend fun getAmenitiesAndRestrictions(@Path("pk") pk: String): AmenityRestrictionResponseWT

}
