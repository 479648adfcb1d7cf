/*
 * Collects the reservation flow from the parking sessions repository and passes each emitted
 * result to the callback, without switching dispatcher.
 */
package com.mitavik.android.client

import com.mitavik.android.client.api.repo.MitaVikRepo
import com.mitavik.ondemand.api.NewParkingActiveRequest
import kotlinx.coroutines.flow.collect

internal suspend fun confirmGooglePayReservationAction(
    viewModel: ParkViewModel,
    newParkingActiveRequest: NewParkingActiveRequest,
    createSessionCallback: MitaVikRepo.Companion.ReservationCreateSessionCallback
) {
    viewModel.parkingSessionsRepository.createReservation(newParkingActiveRequest)
        .collect { apiResult ->
            if (apiResult.hasResult) {
                createSessionCallback.onSuccess(apiResult.result)
            }
            if (apiResult.hasError) {
                createSessionCallback.onError(apiResult.error.message)
            }
            if (apiResult.hasException) {
                // An exception whose message is null triggers no callback.
                apiResult.exception.message?.let { createSessionCallback.onError(it) }
            }
        }
}
