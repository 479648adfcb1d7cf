/*
 * Wraps the parking-session endpoints of MitaVikInterface in asynchronous Retrofit calls and
 * reports each outcome through a ParkingSessionListener. Each method builds a Call, enqueues it,
 * and maps the result the same way. A successful response passes its body, 400 and 404 pass an
 * empty ParkingSessionResponse, other codes pass PMUtil's error text to onError, and transport
 * failures pass the throwable's message. Each request produces exactly one listener callback.
 */
package com.mitavik.android.client.service

import android.content.Context
import com.mitavik.android.client.ParkViewModel.Companion.PARKING_ACTION_TYPE_RESERVATION
import com.mitavik.android.client.api.interfaces.MitaVikInterface
import com.mitavik.android.client.utils.PMUtil
import com.mitavik.ondemand.api.ParkingSessionResponse
import io.mitavik.api.providers.APIInjectorUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ParkingSessionService(context: Context) {

    companion object {
        private const val TAG = "SESSIONS_SERVICE"
    }

    /**
     * Created once per service instance from the Retrofit instance that getPhxxRetroFit returns
     * for the given context, and shared by all three calls.
     */
    private var mitaVikInterface: MitaVikInterface = APIInjectorUtils
        .getPhxxRetroFit(context)
        .create(MitaVikInterface::class.java)

    interface ParkingSessionListener {
        fun onSuccess(response: ParkingSessionResponse?)

        fun onError(errorMessage: String)
    }

    /**
     * Requests sessions with action type 1. enqueue returns at once, so the listener fires later
     * and not before this method returns.
     */
    fun getActiveSessions(callback: ParkingSessionListener) {
        mitaVikInterface.getActiveSessions(1).enqueue(object : Callback<ParkingSessionResponse> {
            override fun onResponse(
                call: Call<ParkingSessionResponse>,
                response: Response<ParkingSessionResponse>
            ) {
                if (response.isSuccessful) {
                    // body() can be null even on success, for example with a 204 response, so
                    // onSuccess must accept null.
                    callback.onSuccess(response.body())
                } else {
                    // 400 and 404 are treated as having no sessions, not as errors, so callers get
                    // a default-constructed ParkingSessionResponse instead of onError.
                    if (response.code() == 404 || response.code() == 400) {
                        callback.onSuccess(ParkingSessionResponse())
                    } else {
                        callback.onError(PMUtil.getErrorMessage(response))
                    }

                }
            }

            override fun onFailure(call: Call<ParkingSessionResponse>, t: Throwable) {
                // A throwable without a message yields an empty string, so onError can receive
                // blank text.
                callback.onError(t.message ?: "")
            }

        })
    }

    /**
     * Same handling as getActiveSessions, but for the single session whose id is passed in.
     */
    fun getActiveSessionDetail(parkingActionId: Int, callback: ParkingSessionListener) {
        mitaVikInterface.getActiveSessionDetail(parkingActionId).enqueue(object : Callback<ParkingSessionResponse> {
            override fun onResponse(
                call: Call<ParkingSessionResponse>,
                response: Response<ParkingSessionResponse>
            ) {
                if (response.isSuccessful) {
                    callback.onSuccess(response.body())
                } else {
                    if (response.code() == 404 || response.code() == 400) {
                        callback.onSuccess(ParkingSessionResponse())

                    } else {
                        callback.onError(PMUtil.getErrorMessage(response))
                    }
                }
            }

            override fun onFailure(call: Call<ParkingSessionResponse>, t: Throwable) {
                callback.onError(t.message ?: "")
            }
        })
    }

    /**
     * The unauthorized flag only chooses the endpoint. Both endpoints get the reservation action
     * type, while getActiveSessions passes 1. Response handling matches the other calls.
     */
    fun getReservationSessions(callback: ParkingSessionListener, unauthorized: Boolean) {
        // The Call built here runs only when it is enqueued below. A Retrofit Call can be enqueued
        // at most once, so each invocation builds a fresh one.
        val reservationSession = if (unauthorized) {
            mitaVikInterface.getUnauthorizedActiveSessions(PARKING_ACTION_TYPE_RESERVATION)
        } else {
            mitaVikInterface.getActiveSessions(PARKING_ACTION_TYPE_RESERVATION)
        }
        reservationSession.enqueue(object : Callback<ParkingSessionResponse> {
            override fun onResponse(
                call: Call<ParkingSessionResponse>,
                response: Response<ParkingSessionResponse>
            ) {
                if (response.isSuccessful) {
                    callback.onSuccess(response.body())
                } else {
                    if (response.code() == 404 || response.code() == 400) {
                        callback.onSuccess(ParkingSessionResponse())
                    } else {
                        callback.onError(PMUtil.getErrorMessage(response))
                    }
                }
            }

            override fun onFailure(call: Call<ParkingSessionResponse>, t: Throwable) {
                val messageToShow = t.message ?: ""
                callback.onError(messageToShow)
            }
        })
    }

}
