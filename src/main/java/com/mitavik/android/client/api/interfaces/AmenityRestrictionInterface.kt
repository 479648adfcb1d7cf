/*
 * Declares Retrofit calls that fetch a location's entitlements as an AmentityRestrictionResponse.
 */
package com.mitavik.android.client.api.interfaces

import com.mitavik.android.client.api.dataobjects.AmentityRestrictionResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface AmenityRestrictionInterface {
    /**
     * Returns an unstarted Call that the caller must execute or enqueue.
     */
    @GET("api/locations/v1/locations/{pk}/entitlements")
    fun getAmenitiesAndRestrictions(@Path(value = "pk") internalZoneCode: String):
            Call<AmentityRestrictionResponse>

    /**
     * Same endpoint as above; both values fill {pk}.
     */
    @GET("api/locations/v1/locations/{pk}/entitlements")
    fun getAmenitiesAndRestrictionsPk(@Path(value = "pk") pkValue: String):
            Call<AmentityRestrictionResponse>
}
