package com.mitavik.android.client.service.location

import android.content.Context
import com.mitavik.android.client.R
import com.mitavik.android.client.api.TimeZoneResponse
import com.mitavik.android.client.api.interfaces.MitaVikInterface
import io.mitavik.api.providers.APIInjectorUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Google Maps web services the screens use: the time zone of a location, asked for now.
 */
class GoogleMapsService(private val context: Context) {

    interface GoogleTimeZoneCallback {
        fun onSuccess(response: TimeZoneResponse?)
        fun onError(errorMessage: String)
    }

    private val api: MitaVikInterface =
        APIInjectorUtils.getPhxxRetroFit(context).create(MitaVikInterface::class.java)

    /**
     * Looks up the time zone at latitude, longitude. A lookup Google answers with a status other
     * than OK is an error carrying that status.
     */
    fun getTimeZone(latitude: String, longitude: String, callback: GoogleTimeZoneCallback) {
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        api.getTimeZone(TIME_ZONE_URL, "$latitude,$longitude", timestamp, context.getString(R.string.google_maps_key))
            .enqueue(object : Callback<TimeZoneResponse> {
                override fun onResponse(call: Call<TimeZoneResponse>, response: Response<TimeZoneResponse>) {
                    val body = response.body()
                    if (response.isSuccessful && body?.status == STATUS_OK) {
                        callback.onSuccess(body)
                    } else {
                        callback.onError(body?.status ?: response.message())
                    }
                }

                override fun onFailure(call: Call<TimeZoneResponse>, t: Throwable) {
                    callback.onError(t.message ?: "")
                }
            })
    }

    companion object {
        const val TIME_ZONE_URL = "https://maps.googleapis.com/maps/api/timezone/json"
        private const val STATUS_OK = "OK"
    }
}
