/*
 * Turns app-level parking requests into request bodies and sends them through
 * ParkingSessionsInterface. Each method builds its request inside a safelyFlowNetwork block and
 * returns the resulting Flow, so the request conversion and the network call both run inside that
 * block. Active and extension requests are converted by SessionsActiveRequestWT.from. Reservation
 * requests are assembled field by field here and tagged with the source app key from
 * NetworkConfig.
 */
package com.mitavik.ondemand.sessions

import com.google.gson.Gson
import com.mitavik.ondemand.api.CreateSessionResponse
import com.mitavik.ondemand.api.NewParkingActiveRequest
import com.mitavik.ondemand.api.ReservationActiveRequestWT
import com.mitavik.ondemand.api.ReservationPaymentWT
import com.mitavik.ondemand.api.SessionsActiveRequestWT
import com.mitavik.ondemand.confirmation.ParkingExtensionRequest
import io.mitavik.api.config.NetworkConfig
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyFlowNetwork
import io.mitavik.utils.loading.LRE
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

/**
 * Manages access to create parking session related services.
 */
class ParkingSessionsRepository(
  private val parkingSessionsInterface: ParkingSessionsInterface,
  private val networkConfig: NetworkConfig,
  override val connectivityStatus: ConnectivityStatus,
  override val gson: Gson,
  override val dispatcher: CoroutineContext
) : Repo {

  suspend fun createParkingSession(newActiveRequest: NewParkingActiveRequest): Flow<LRE<CreateSessionResponse>> {
    return safelyFlowNetwork {
      val requestWT = SessionsActiveRequestWT.from(newActiveRequest)
      parkingSessionsInterface.createActiveSession(requestWT)
    }
  }

  suspend fun extendParkingSession(extensionRequest: ParkingExtensionRequest):
      Flow<LRE<CreateSessionResponse>> {
    return safelyFlowNetwork {
      // The same extension request supplies both the body and the session id used as the path
      // parameter.
      val requestWT = SessionsActiveRequestWT.from(extensionRequest)
      parkingSessionsInterface.extendActiveSession(
          extensionRequest.parkingSession.id, requestWT)
    }
  }

  suspend fun createReservation(newActiveRequest: NewParkingActiveRequest): Flow<LRE<CreateSessionResponse>> {
    return safelyFlowNetwork {
      val reservationPayment = with(newActiveRequest) {
        ReservationPaymentWT(
          selectedBillingMethodId = selectedBillingMethodId,
          digitalPaymentInfo = digitalPayPaymentInfo)
      }
      // Only one vehicle is built from the request's vehicle fields, and it is passed as the
      // vehicles value.
      val vehicle = with(newActiveRequest) {
        Vehicle(
          vehicleId = vehicleId,
          vrn = vehicleVrn,
          state = vehicleVrnState)
      }
      // The order id is parsed leniently: "42" becomes 42, while null or a non-numeric value such
      // as "A7" falls back to 0.
      val requestWT = ReservationActiveRequestWT(
        orderId = newActiveRequest.orderId?.toIntOrNull() ?: 0,
        domain = networkConfig.sourceAppKey,
        payment = reservationPayment,
        vehicles = vehicle)
      parkingSessionsInterface.createReservation(requestWT)
    }
  }
}
