package com.mitavik.android.client.service.location

import android.content.Context
import com.mitavik.android.client.R
import com.mitavik.android.client.api.TimeZoneResponse
import com.mitavik.android.client.api.interfaces.MitaVikInterface
import io.mitavik.api.providers.APIInjectorUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Google Maps web services the screens use: the time zone of a location, asked for now.
 */
class GoogleMapsService(private val context: Context) {

    interface GoogleTimeZoneCallback {
        fun onSuccess(response: TimeZoneResponse?)
        fun onError(errorMessage: String)
    }

    // A client of its own: the app's clients add the app's keys and login token to every request.
    private val api: MitaVikInterface = Retrofit.Builder()
        .baseUrl(GOOGLE_MAPS_API_URL)
        .addConverterFactory(GsonConverterFactory.create(APIInjectorUtils.getGson()))
        .build()
        .create(MitaVikInterface::class.java)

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

    /**
     * getTimeZone as a suspend call: an error is thrown as an IllegalStateException with its message.
     */
    suspend fun suspendGetTimeZone(latitude: String, longitude: String): TimeZoneResponse =
        suspendCancellableCoroutine { cont ->
            getTimeZone(latitude, longitude, object : GoogleTimeZoneCallback {
                override fun onSuccess(response: TimeZoneResponse?) = cont.resume(response!!)
                override fun onError(errorMessage: String) =
                    cont.resumeWithException(IllegalStateException(errorMessage))
            })
        }

    companion object {
        private const val GOOGLE_MAPS_API_URL = "https://maps.googleapis.com/"
        const val TIME_ZONE_URL = "https://maps.googleapis.com/maps/api/timezone/json"
        private const val STATUS_OK = "OK"
    }
}
