/*
 * Fetches a zone's amenities and restrictions through Retrofit and reports the outcome to a
 * callback the caller supplies. The API interface is created once at construction. Each request
 * builds its key from the supplier id and zone code, queues the call asynchronously and returns at
 * once. Per request, exactly one callback method runs: onSuccess with a non-null body, or onError
 * with the same fixed message for every kind of failure.
 */
package com.mitavik.android.client.api.repo

import android.content.Context

import com.mitavik.android.client.api.dataobjects.AmentityRestrictionResponse
import com.mitavik.android.client.api.interfaces.AmenityRestrictionInterface

import io.mitavik.api.providers.APIInjectorUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AmenityRestrictionRepo(context: Context) {

    /**
     * Created in init and reused for every request made through this instance.
     */
    private var amenityRestrictionInterface: AmenityRestrictionInterface

    init {
        amenityRestrictionInterface =
                APIInjectorUtils.getPrimaryRetroFit(context).create(AmenityRestrictionInterface::class.java)
    }

    fun getAmenitiesAndRestrictions(supplierId: String, internalZoneCode: String, amenitiesRestrictionsCallback: AmenitiesRestrictionsCallback) {
        val pk = getPkValue(supplierId, internalZoneCode)
        amenityRestrictionInterface.getAmenitiesAndRestrictions(pk)
                .enqueue(object : Callback<AmentityRestrictionResponse> {
                    override fun onResponse(call: Call<AmentityRestrictionResponse>, response: Response<AmentityRestrictionResponse>) {
                        // isSuccessful covers only 2xx status codes, so any other status goes
                        // straight to onError.
                        if (response.isSuccessful) {
                            val amntyRestrictionResponse = response.body()
                            // A successful response with a null body is reported as an error.
                            if (amntyRestrictionResponse != null) {
                                amenitiesRestrictionsCallback.onSuccess(amntyRestrictionResponse)
                            } else {
                                amenitiesRestrictionsCallback.onError("An error Occurred.")
                            }
                        } else {
                            amenitiesRestrictionsCallback.onError("An error Occurred.")
                        }
                    }

                    override fun onFailure(call: Call<AmentityRestrictionResponse>, t: Throwable) {
                        // Network and response-conversion failures end here, so callers get the
                        // same message as for HTTP errors.
                        amenitiesRestrictionsCallback.onError("An error Occurred.")
                    }
                })
    }

    // The lookup key is the supplier id directly followed by the internal zone code.
    fun getPkValue(supplierId: String, internalZoneCode: String): String {
        // For example, supplier "S1" and zone "Z9" give the key "S1Z9".
        return supplierId + internalZoneCode
    }

    interface AmenitiesRestrictionsCallback {

        fun onSuccess(amenityResponse: AmentityRestrictionResponse)
        fun onError(error: String)
    }
}
