/*
 * Wraps the reservation endpoints of the injected api (zone search, zone details, venues,
 * confirmation and cancellation) and reports each result to a listener interface declared in this
 * class. Every method builds a Retrofit Call, enqueues it asynchronously and maps the outcome the
 * same way: a successful response goes to onSuccess, a non-successful one to onError with text
 * from PMUtil.getErrorMessage, and a transport failure to onError with the throwable's message.
 * The two zone queries differ by treating HTTP 400 and 404 as an empty result instead of an error.
 * No state is kept between calls apart from the api reference.
 */
package com.mitavik.android.client.service

import android.util.Log
import com.mitavik.android.client.api.ParkingActiveRequest
import com.mitavik.android.client.api.ReservationConfirmRequest
import com.mitavik.android.client.api.ReservationResponse
import com.mitavik.android.client.api.interfaces.MitaVikInterface
import com.mitavik.android.client.utils.PMUtil
import com.mitavik.ondemand.api.CreateSessionResponse
import io.mitavik.api.reservation.wire.venue.ReservationVenue
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.ReservationZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds only the api reference, so each request and its callback are independent of any other
 * request made through the same instance.
 */
class ReservationService(private val api: MitaVikInterface) {

    companion object {
        /**
         * Tag for the debug logs written by cancelReservation and the venue failure handler.
         */
        private val TAG = "ReservationService"
    }

    /**
     * The four query values and the flag are forwarded unchanged to getReservationZonesRefactor;
     * this method does not parse or check the coordinate strings.
     */
    fun getReservationZones(
        parkActionType: Int,
        upperPointCoords: String,
        lowerPointCoords: String,
        centerPointCoords: String,
        includeZoneServices: Boolean,
        callback: ReservationZoneQueryCallback
    ) {
        val caller: Call<ReservationResponse> =
            api.getReservationZonesRefactor(parkActionType, upperPointCoords, lowerPointCoords, centerPointCoords, includeZoneServices)
        caller.enqueue(object : Callback<ReservationResponse> {
            override fun onResponse(call: Call<ReservationResponse>, response: Response<ReservationResponse>) {
                if (response.isSuccessful) {
                    val result = response.body()
                    // A successful response whose body or zones list is null still yields an empty
                    // list, so onSuccess never receives null from this branch.
                    val zones = result?.zones ?: ArrayList()
                    callback.onSuccess(zones)
                } else if (response.code() == 404 || response.code() == 400) {
                    // Return an empty list for a 404 or 400
                    callback.onSuccess(ArrayList<ReservationZone>(0))
                } else {
                    // Any status other than success, 400 or 404 (for example 500) goes here, and
                    // the text shown to the caller comes from PMUtil.
                    val errorMessage = PMUtil.getErrorMessage(response)
                    callback.onError(errorMessage)
                }
            }

            override fun onFailure(call: Call<ReservationResponse>, t: Throwable) {
                // A throwable without a message (message is null) is reported as an empty string,
                // so onError always receives a non-null String.
                callback.onError(t.message ?: "")
            }
        })
    }

    /**
     * Same response mapping as getReservationZones, but for one zone code and a start and end date
     * passed through as strings. A 400 or 404 is reported as success with an empty list.
     */
    fun getReservationZoneInfo(
        internalZoneCode: String,
        parkingActionType: Int,
        startDate: String,
        endDate: String,
        callback: ReservationZoneQueryCallback
    ) {
        val caller: Call<ReservationResponse> =
            api.getReservationZoneInfo(internalZoneCode, parkingActionType, startDate, endDate)
        caller.enqueue(object : Callback<ReservationResponse> {
            override fun onResponse(call: Call<ReservationResponse>, response: Response<ReservationResponse>) {
                if (response.isSuccessful) {
                    val result = response.body()
                    val zones = result?.zones ?: ArrayList()
                    callback.onSuccess(zones)
                } else if (response.code() == 404 || response.code() == 400) {
                    // Return an empty list for a 404 or 400
                    callback.onSuccess(ArrayList<ReservationZone>(0))
                } else {
                    val errorMessage = PMUtil.getErrorMessage(response)
                    callback.onError(errorMessage)
                }
            }

            override fun onFailure(call: Call<ReservationResponse>, t: Throwable) {
                callback.onError(t.message ?: "")
            }
        })
    }

    fun confirmReservation(body: ParkingActiveRequest, callback: ReservationConfirmCallback) {

        // Copies the zone, action type, order and billing method from the request, and reads the
        // plate number and its state from internalVehicleRecord into the flat confirm body.
        val requestBody = ReservationConfirmRequest().apply {
            internalZoneCode = body.internalZoneCode
            parkingActionType = body.parkingActionType
            vehicleVrn = body.internalVehicleRecord.vrn
            vehicleVrnState = body.internalVehicleRecord.state
            orderId = body.orderId
            selectedBillingMethodId = body.selectedBillingMethodId
        }

        val caller = api.confirmReservation(requestBody)
        caller.enqueue(object : Callback<CreateSessionResponse> {
            override fun onResponse(call: Call<CreateSessionResponse>, response: Response<CreateSessionResponse>) {
                if (response.isSuccessful) {
                    // The body can be null even on success, which is why
                    // ReservationConfirmCallback accepts a nullable response.
                    callback.onSuccess(response.body())
                } else {
                    val errorMessage = PMUtil.getErrorMessage(response)
                    callback.onError(errorMessage)
                }
            }

            override fun onFailure(call: Call<CreateSessionResponse>, t: Throwable) {
                callback.onError(t.message ?: "")
            }
        })
    }

    fun cancelReservation(parkingActionId: Int, parkingActionType: Int, callback: ReservationCancelCallback) {
        // Only the action ID is logged; the type and callback are not.
        Log.d(TAG, "Cancel Reservation - ID: $parkingActionId")
        val caller: Call<ActionInfo> =
            api.cancelActiveReservation(parkingActionId, parkingActionId, parkingActionType, "{NONE}")
        caller.enqueue(object : Callback<ActionInfo> {
            override fun onResponse(call: Call<ActionInfo>, response: Response<ActionInfo>) {
                if (response.isSuccessful) {
                    // Like confirmation, success may deliver a null ActionInfo, and no status code
                    // is treated as an empty result here.
                    callback.onSuccess(response.body())
                } else {
                    val errorMessage = PMUtil.getErrorMessage(response)
                    callback.onError(errorMessage)
                }
            }

            override fun onFailure(call: Call<ActionInfo>, t: Throwable) {
                callback.onError(t.message ?: "")
            }
        })
    }

    /**
     * Unlike the zone queries, a 400 or 404 here is reported through onError rather than as an
     * empty list.
     */
    fun getReservationVenues(coords: String, callback: ReservationVenuesCallback) {
        val caller: Call<ArrayList<ReservationVenue>> = api.getReservationVenues(coords)
        caller.enqueue(object : Callback<ArrayList<ReservationVenue>> {
            override fun onResponse(
                call: Call<ArrayList<ReservationVenue>>,
                response: Response<ArrayList<ReservationVenue>>
            ) {
                if (response.isSuccessful) {
                    // The venue list is passed as received and may be null.
                    callback.onSuccess(response.body())
                } else {
                    val errorMessage = PMUtil.getErrorMessage(response)
                    callback.onError(errorMessage)
                }
            }

            override fun onFailure(call: Call<ArrayList<ReservationVenue>>, t: Throwable) {
                callback.onError(t.message ?: "")
                Log.d(TAG, t.localizedMessage)
            }
        })
    }


    /**
     * Listener for both zone queries; onSuccess always gets a non-null list, possibly empty.
     */
    interface ReservationZoneQueryCallback {
        fun onSuccess(zones: ArrayList<ReservationZone>)
        fun onError(errorMessage: String)
    }

    /**
     * Listener for confirmReservation; exactly one of the two methods is called per request.
     */
    interface ReservationConfirmCallback {
        fun onSuccess(response: CreateSessionResponse?)
        fun onError(errorMessage: String)
    }

    /**
     * Listener for cancelReservation; the ActionInfo may be null on success.
     */
    interface ReservationCancelCallback {
        fun onSuccess(response: ActionInfo?)
        fun onError(errorMessage: String)
    }

    /**
     * Listener for getReservationVenues; venues may be null when the response body is empty.
     */
    interface ReservationVenuesCallback {
        fun onSuccess(venues: ArrayList<ReservationVenue>?)
        fun onError(errorMessage: String)
    }
}
