/*
 * Wraps the parking-session endpoints of one Retrofit service in listener-style methods. Each
 * public method builds or forwards a request, enqueues it, and adapts the reply to one of the
 * nested listener interfaces. BodyCallback hands its subclass a non-null body, while RepoCallback
 * hands over a body that may be null. The active-session detail and the past-session pages share
 * SessionsCallback, so both reach a ParkingSessionListener the same way. Apart from the service
 * proxy, no state is kept between calls.
 */
package com.mitavik.android.client.api.repo

import android.content.Context
import com.mitavik.android.client.api.OffstreetSessionInfo
import com.mitavik.android.client.api.OffstreetSessionStartRequest
import com.mitavik.android.client.api.ReservationCartResponse
import com.mitavik.android.client.api.ReservationOrderRequest
import com.mitavik.android.client.api.interfaces.MitaVikInterface
import com.mitavik.ondemand.api.CreateSessionResponse
import com.mitavik.ondemand.api.NewParkingActiveRequest
import com.mitavik.ondemand.api.ParkingSessionResponse
import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.models.ReservationZone

/**
 * Parking sessions of the signed-in user: gated (ticket) starts, extensions, session detail and
 * history pages, and reservation carts. Every call enqueues and returns at once; the listener
 * hears back on the thread Retrofit delivers on.
 */
class ParkingSessionRepo(application: Context) {

  /**
   * Built once when the repo is constructed, from the shared Retrofit instance for the given
   * context. Every method below sends its request through this proxy.
   */
  private val mitaVikInterface: MitaVikInterface =
    APIInjectorUtils.getPhxxRetroFit(application).create(MitaVikInterface::class.java)

  interface ParkingSessionListener {
    fun onSuccess(response: ParkingSessionResponse?)
    fun onError(errorMessage: String)
  }

  interface OffstreetSessionStartListener {
    fun onSuccess(info: OffstreetSessionInfo)
    fun onError(error: String)
  }

  interface ReservationZoneQueryCallback {
    fun onSuccess(zones: ArrayList<ReservationZone>)
    fun onError(errorMessage: String)
  }

  interface ReservationCartCallback {
    fun onSuccess(cartResponse: ReservationCartResponse?)
    fun onError(errorMessage: String)
  }

  /**
   * Starts a gated session from the scanned ticket code.
   */
  fun startOffstreetTicketParking(ticketCode: String, listener: OffstreetSessionStartListener) {
    // The request carries only the ticket code. The session info in the server's reply is passed
    // straight to onSuccess.
    val request = OffstreetSessionStartRequest()
    request.setTicketCodeId(ticketCode)
    mitaVikInterface.startParkingSession(request).enqueue(object : BodyCallback<OffstreetSessionInfo>() {
      override fun onBody(body: OffstreetSessionInfo) = listener.onSuccess(body)
      override fun onFailed(errorMessage: String) = listener.onError(errorMessage)
    })
  }

  /**
   * The session is addressed by its parking action id. The response type is nullable, and
   * SessionsCallback forwards a null body unchanged rather than turning it into an error.
   */
  fun getActiveSessionDetail(parkingActionId: Int, listener: ParkingSessionListener) {
    mitaVikInterface.getActiveSessionDetail(parkingActionId).enqueue(SessionsCallback(listener))
  }

  /**
   * pageNumber and itemCount go to the server exactly as given. Nothing is checked here, so the
   * caller owns the paging arithmetic, such as which page follows the last one received.
   */
  fun getPastSessions(pageNumber: Int, itemCount: Int, listener: ParkingSessionListener) {
    mitaVikInterface.getPastSessions(pageNumber, itemCount).enqueue(SessionsCallback(listener))
  }

  /**
   * Sends the extension request as the new parameters of the running session.
   */
  fun extendParkingSession(
    parkingSessionId: Int,
    request: NewParkingActiveRequest,
    callback: MitaVikRepo.Companion.ParkingSessionCreateCallback
  ) {
    // The extension result arrives as a CreateSessionResponse. Success and failure are mapped onto
    // the ParkingSessionCreateCallback declared in MitaVikRepo.
    mitaVikInterface.extendActiveSession(parkingSessionId, request).enqueue(object : BodyCallback<CreateSessionResponse>() {
      override fun onBody(body: CreateSessionResponse) = callback.onSuccess(body)
      override fun onFailed(errorMessage: String) = callback.onError(errorMessage)
    })
  }

  fun addReservationToCart(
    internalCode: String,
    productId: Int,
    startTime: String,
    endTime: String,
    vehicleId: Int,
    selectedBillingMethodId: Int,
    callback: ReservationCartCallback
  ) {
    // Maps the parameters onto the order fields: startTime becomes startDate and endTime becomes
    // stopDate. The times are sent as the strings given, with no parsing or range check here.
    val request = ReservationOrderRequest()
    request.internalZoneCode = internalCode
    request.productId = productId
    request.startDate = startTime
    request.stopDate = endTime
    request.vehicleId = vehicleId
    request.billingMethodId = selectedBillingMethodId
    mitaVikInterface.addReservationToCart(request).enqueue(object : RepoCallback<ReservationCartResponse>() {
      override fun onResult(body: ReservationCartResponse?) = callback.onSuccess(body)
      override fun onFailed(errorMessage: String) = callback.onError(errorMessage)
    })
  }

  /**
   * Shared adapter for the two session queries. It relays a possibly null body, or the failure
   * message, to a single ParkingSessionListener.
   */
  private class SessionsCallback(private val listener: ParkingSessionListener) :
    RepoCallback<ParkingSessionResponse>() {
    override fun onResult(body: ParkingSessionResponse?) = listener.onSuccess(body)
    override fun onFailed(errorMessage: String) = listener.onError(errorMessage)
  }
}
