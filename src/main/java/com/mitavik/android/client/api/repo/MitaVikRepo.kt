/*
 * Talks to the parking back end through a single MitaVikInterface service that Retrofit creates
 * when the repository is constructed. Each public method forwards its arguments to one service
 * endpoint and returns the result in one of three styles. Callback methods enqueue the call and
 * hand the caller's listener or LiveData to an adapter class. Suspend methods wrap the call in
 * safelyRequestNetworkResult and return an APIResult. Flow methods wrap it in safelyFlowNetwork
 * with GenericError and return LRE values. Companion helpers turn a session's zone and discounts
 * into the query parameters that the price-extension request needs.
 */
package com.mitavik.android.client.api.repo

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.mitavik.android.client.ParkViewModel.Companion.PARKING_ACTION_TYPE_RESERVATION
import com.mitavik.android.client.api.ActiveParkingPromotionCodeRequest
import com.mitavik.android.client.api.ActiveParkingPromotionCodeResponse
import com.mitavik.android.client.api.ActiveParkingPromotionsUpdateRequest
import com.mitavik.android.client.api.ConfigResponse
import com.mitavik.android.client.api.FavoriteZone
import com.mitavik.android.client.api.PromotionCodeRequest
import com.mitavik.android.client.api.PromotionCodeResponse
import com.mitavik.android.client.api.VenueEventParkingResponse
import com.mitavik.android.client.api.VenueLotDetailResponse
import com.mitavik.android.client.api.interfaces.MitaVikInterface
import com.mitavik.android.client.interfaces.AccountIdentificationListener
import com.mitavik.android.client.interfaces.EventVenueDetailCallback
import com.mitavik.android.client.interfaces.GenericCallback
import com.mitavik.android.client.interfaces.ParkingSessionStopCallback
import com.mitavik.android.client.interfaces.PromotionListCallback
import com.mitavik.android.client.interfaces.ZoneDetailInfoCallback
import com.mitavik.android.client.interfaces.ZoneListQueryCallback
import com.mitavik.android.client.models.EventLotReservationCart
import com.mitavik.android.client.models.EventLotReservationRequest
import com.mitavik.android.client.utils.PMUtil
import com.mitavik.ondemand.api.CreateSessionResponse
import com.mitavik.ondemand.api.NewParkingActiveRequest
import com.mitavik.ondemand.api.ParkingSessionResponse
import com.mitavik.ondemand.api.ParkingZonePriceUnauthenticatedResponse
import com.mitavik.ondemand.api.ZoneOptions
import com.mitavik.ondemand.api.ZoneResponse

import io.mitavik.api.providers.APIInjectorUtils
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.ReservationZone
import io.mitavik.api.shared.models.zone.ParkingZonePriceResponse
import io.mitavik.api.shared.models.zone.TimeBlock
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.api.shared.repo.AndroidConnectivityStatus
import io.mitavik.api.shared.repo.Repo
import io.mitavik.api.shared.repo.safelyFlowNetwork
import io.mitavik.api.shared.repo.safelyRequestNetworkResult
import io.mitavik.api.utils.APIResult
import io.mitavik.api.utils.PreDefinedDurationOptionsSelection
import io.mitavik.utils.loading.Error
import io.mitavik.utils.loading.LRE

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * Repository over the service; it overrides Repo's connectivityStatus, gson and dispatcher, which
 * default to a status built from the system ConnectivityManager, a plain Gson and Dispatchers.IO.
 */
@Suppress("UNCHECKED_CAST")
class MitaVikRepo(
  var application: Context,
  override val connectivityStatus: AndroidConnectivityStatus = AndroidConnectivityStatus(
    application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  ),
  override val gson: Gson = Gson(),
  override val dispatcher: CoroutineContext = Dispatchers.IO
) : Repo {

  /**
   * Built once per repository instance from the injected Retrofit, and every request in this class
   * goes through it.
   */
  private var mitaVikInterface: MitaVikInterface =
    APIInjectorUtils.getPhxxRetroFit(application).create(MitaVikInterface::class.java)

  private var maxRadius: Float = 100f

  companion object {
    /**
     * Error value passed to every safelyFlowNetwork call in this class, so all flow methods share
     * it.
     */
    val GenericError = Error(
      "PM-22",
      "We're sorry, please start over and try again."
    )

    private const val CHASEPAY_IP = "192.168.0.1"

    const val LEGACY_PM_ERROR_MESSAGE = "PmErrorMessage"
    const val PM_ERROR_MESSAGE = "pmerrormessage"

    /**
     * Listener contracts: onSuccess carries the typed response, and onError carries a message
     * string.
     */
    interface ParkingSessionCreateCallback {
      fun onSuccess(response: CreateSessionResponse)
      fun onError(errorMessage: String)
    }

    interface ReservationCreateSessionCallback {
      fun onSuccess(createSessionResponse: CreateSessionResponse)
      fun onError(errorMessage: String)
    }

    interface ActiveParkingPromotionCallback {
      fun onSuccess(response: ActiveParkingPromotionCodeResponse)
      fun onError(errorMessage: String)
    }

    interface FavoriteZonesCallback {
      fun onSuccess(favorites: List<FavoriteZone>)
      fun onError(errorMessage: String)
    }
    interface OrderLotEventCallback {
      fun onSuccess(eventLotReservationCart: EventLotReservationCart)
      fun onError(errorMessage: String)
    }

    const val WEBSERVICE_APP_ID = "PhonixxApi"
    const val WEBSERVICE_APP_VERSION = "1"
    const val WEBSERVICE_SCOPE = "Api"

    /*  Id of the time block whose pre-defined duration matches the given minutes, else the first
        block's id, or empty when the zone has no time blocks  */
    fun hasTimeBlockId(zone: Zone, durationInMinutes: Int): String {
      // Stays empty when the zone has no parkInfo or timeBlocks, so callers can test for an empty
      // string.
      var timeBlockId = ""
      zone.parkInfo?.timeBlocks?.let { blocks ->
        if (blocks.isEmpty()) return timeBlockId
        // Example: blocks computing to 30, 60 and 120 minutes with durationInMinutes 60 return the
        // second block's id. With 45 no block matches and the first block's id is used.
        blocks.forEach{ timeBlock ->
          val computedMinute = PreDefinedDurationOptionsSelection.computePreDefinedMinutes(timeBlock)
          if (computedMinute == durationInMinutes){
            timeBlockId = timeBlock.timeblockId.toString()
            return timeBlockId
          }
        }
        // Reached only when no block's computed minutes equal the requested duration, so a
        // non-empty list never yields an empty id.
        timeBlockId = blocks[0].timeblockId.toString()
      }
      return timeBlockId
    }

    /**
     * Joins every promotion code on the zone with commas, for example codes A1 and B2 give
     * "A1,B2". A missing or empty promotion list gives "{NONE}".
     */
    fun selectedDiscounts(zone: Zone): String {
      var selectedDiscounts = ""
      zone.parkInfo?.promotion?.let { promotions ->
        val promotionsCount = promotions.size
        repeat(promotionsCount) {
          // While the accumulator is still empty, the current code starts the string, so no
          // leading comma appears.
          if (selectedDiscounts.equals("", ignoreCase = true)) {
            selectedDiscounts = promotions[it].promoCode.toString()
          } else {
            selectedDiscounts =
              selectedDiscounts + "," + promotions[it].promoCode
          }
        }
      }
      if (selectedDiscounts.equals("", ignoreCase = true)) {
        // "{NONE}" is the same sentinel that the promotion-update and stop-session requests send
        // when there are no discounts.
        selectedDiscounts = "{NONE}"
      }
      return selectedDiscounts
    }

    /*  Create request params hashMap with default parameter values for Get Price Extension  */
    fun requestPriceExtension(
      parkingSession: ActionInfo,
      durationInMinutes: Int
    ): HashMap<String, String> {
      val requestParams = HashMap<String, String>()
      // Keys mix casing (selectedBillingMethodId, TimeBlockUnit), and each key is written exactly
      // as the price-extension endpoint receives it.
      requestParams["selectedBillingMethodId"] =
        parkingSession.priceDetail?.billingMethodId.toString()
      requestParams["parkingActionId"] = parkingSession.id.toString()
      // The unit is fixed to minutes, so TimeBlockQuantity is the raw durationInMinutes, for
      // example 90 gives "90".
      requestParams["TimeBlockUnit"] = "Minutes"
      requestParams["TimeBlockQuantity"] = durationInMinutes.toString()
      // Discount and time-block keys are added only when the session has a zone; without one,
      // neither key is sent.
      parkingSession.zone?.let { zone ->
        requestParams["SelectedDiscounts"] = selectedDiscounts(zone)
        // hasTimeBlockId is evaluated twice with the same inputs. It is empty only when the zone
        // has no time blocks, so an unmatched duration still sends the first block's id.
        if (!TextUtils.isEmpty(hasTimeBlockId(zone, durationInMinutes))) {
          requestParams["timeBlockId"] = hasTimeBlockId(zone, durationInMinutes)
        }
      }
      // TextUtils.isEmpty treats null and "" alike, so spaceNumber is sent only when it has
      // characters.
      if (!TextUtils.isEmpty(parkingSession.spaceNumber)) {
        requestParams["spaceNumber"] = parkingSession.spaceNumber.toString()
      }
      return requestParams
    }
  }

  /**
   * Suspend variant: the service call runs inside safelyRequestNetworkResult and its outcome comes
   * back as an APIResult.
   */
  suspend fun loadZonePromotions(internalZoneCode: String): APIResult<PromotionCodeResponse> =
    safelyRequestNetworkResult {
      mitaVikInterface.getZonePromotions(internalZoneCode)
    }

  fun loadPromotions(callback: PromotionListCallback) {
    // Asynchronous: the method returns at once, and LoadPromotionsCallback relays the outcome to
    // the caller's listener.
    mitaVikInterface.getPromotions().enqueue(LoadPromotionsCallback(callback))
  }

  suspend fun updateActiveParkingPromotions(
    parkingSessionId: Int,
    appliedDiscounts: List<String>
  ): APIResult<ActiveParkingPromotionCodeResponse> = safelyRequestNetworkResult {
    val promotionsRequest = ActiveParkingPromotionsUpdateRequest()
    // An empty list is sent as "{NONE}". Otherwise the codes are joined by PMUtil with ',' as the
    // delimiter.
    promotionsRequest.setSelectedDiscounts(if (appliedDiscounts.isNotEmpty()) PMUtil.listToDelimitedString(appliedDiscounts, ',') else "{NONE}")
    mitaVikInterface.updateActiveParkingPromotions(parkingSessionId, promotionsRequest)
  }

    /**
     * Lists all of the account's favorite zones and reports them through FavoriteZonesCallback.
     */
    fun getFavoriteZones(callback: FavoriteZonesCallback) {
    mitaVikInterface.getFavoriteZones().enqueue(GetFavoriteZonesCallback(callback))
  }

  /**
   * Adds the zone as a favorite with the given description. Success or failure reaches the caller
   * through GenericCallback.
   */
  fun favoriteZone(internalZoneCode: String, description: String, callback: GenericCallback) {
    mitaVikInterface.addFavoriteZone(internalZoneCode, description).enqueue(
      FavoriteZoneCallback(
        callback
      )
    )
  }

  /**
   * Changes the stored description of an existing favorite zone.
   */
  fun updateFavoriteZone(internalZoneCode: String, description: String, callback: GenericCallback) {
    mitaVikInterface.updateFavoriteZone(internalZoneCode, description).enqueue(
      UpdateFavoriteZoneCallback(callback)
    )
  }

  /**
   * Removes the zone from favorites by its internal code.
   */
  fun unfavoriteZone(internalZoneCode: String, callback: GenericCallback) {
    mitaVikInterface.deleteFavoriteZone(internalZoneCode).enqueue(UnfavoriteZoneCallback(callback))
  }

  /**
   * Fetches one favorite, but still reports it through the list-based FavoriteZonesCallback.
   */
  fun getFavoriteZone(internalZoneCode: String, callback: FavoriteZonesCallback) {
    mitaVikInterface.getFavoriteZone(internalZoneCode).enqueue(GetFavoriteZoneCallback(callback))
  }

  /**
   * The three coordinate strings go to the endpoint unchanged. The LiveData is handed to the
   * callback adapter, and this method returns before any response arrives.
   */
  fun getZonesClusteredPins(
    upperPointCoords: String,
    lowerPointCoords: String,
    centerPointCoords: String,
    includeZoneServices: Boolean,
    liveData: MutableLiveData<ZoneResponse>
  ) {
    mitaVikInterface.getOnDemandZonesClusteredPins(
      upperPointCoords,
      lowerPointCoords,
      centerPointCoords,
      includeZoneServices
    ).enqueue(GetZonesClusteredPinsCallback(liveData))
  }

  fun getZone(internalZoneCode: String, zoneListQueryCallback: ZoneListQueryCallback) {
    mitaVikInterface.getZone(internalZoneCode).enqueue(GetZoneCallback(zoneListQueryCallback))
  }

  /**
   * The enum's name is sent as the unit string, and every nullable argument is forwarded as is.
   */
  suspend fun getZonePrice(
    internalZoneCode: String,
    timeBlockUnit: TimeBlock.TimeBlockUnit,
    timeBlockQuantity: String,
    spaceNumber: String?,
    selectedDiscounts: String?,
    timeBlockId: String?,
    selectedBillingMethodId: String?,
    vehicleId:String?,
    accessCode: String?
  ): APIResult<ParkingZonePriceResponse> =
    safelyRequestNetworkResult {
      mitaVikInterface.getZonePrice(
        internalZoneCode,
        timeBlockUnit.name,
        timeBlockQuantity,
        spaceNumber,
        selectedDiscounts,
        timeBlockId,
        selectedBillingMethodId,
        vehicleId,
        accessCode
      )
    }

  /**
   * Takes the same arguments as getZonePrice but calls the unauthenticated endpoint, which returns
   * a different response type.
   */
  suspend fun getZoneUnauthPrice(
    internalZoneCode: String,
    timeBlockUnit: TimeBlock.TimeBlockUnit,
    timeBlockQuantity: String,
    spaceNumber: String?,
    selectedDiscounts: String?,
    timeBlockId: String?,
    selectedBillingMethodId: String?,
    vehicleId:String?,
    accessCode: String?
  ): APIResult<ParkingZonePriceUnauthenticatedResponse> =
    safelyRequestNetworkResult {
      mitaVikInterface.getUnauthZonePrice(
        internalZoneCode,
        timeBlockUnit.name,
        timeBlockQuantity,
        spaceNumber,
        selectedDiscounts,
        timeBlockId,
        selectedBillingMethodId,
        vehicleId,
        accessCode
      )
    }

  suspend fun getPriceForExtension(
    parkingSession: ActionInfo,
    durationInMinutes: Int
  ): APIResult<ParkingZonePriceResponse> =
    safelyRequestNetworkResult {
      // Precondition: the session must have a zone with an internal code. The !! operators throw
      // inside the wrapped block otherwise.
      val internalZoneCode = parkingSession.zone!!.internalZoneCode!!
      // Builds the query map with the companion helper, so its unit, quantity, discount and
      // time-block rules apply here.
      val map = requestPriceExtension(parkingSession, durationInMinutes)
      mitaVikInterface.getPriceForExtension(internalZoneCode, map)
    }

  fun getVenueLotDetails(
    lotId: String,
    liveData: MutableLiveData<VenueLotDetailResponse>
  ) {
    mitaVikInterface.getLotDetails(lotId)
      .enqueue(GetVenueLotDetailsCallback(liveData))
  }

  fun orderEventReservation(
    eventLotReservationRequest: EventLotReservationRequest,
    orderLotEventCallback: OrderLotEventCallback
  ) {
    // Sends the reservation request body together with a fixed "application/text" value as the
    // first argument.
    mitaVikInterface.orderEventInCart("application/text", eventLotReservationRequest)
      .enqueue(OrderEventReservationCallback(orderLotEventCallback))
  }

  /**
   * Confirms a reservation and reports the created session through
   * ReservationCreateSessionCallback.
   */
  fun confirmReservation(request: NewParkingActiveRequest, createSessionCallback: ReservationCreateSessionCallback) {
    mitaVikInterface.confirmReservation(request).enqueue(ConfirmReservationCallback(createSessionCallback))
  }

  /**
   * Authenticated lookup of a zone for a given vehicle, space number and access code.
   */
  fun getZoneByVehicle(
    internalZoneCode: String,
    vehicleId: Int,
    spaceNumber: String,
    accessCode: String,
    zoneQueryCallback: ZoneDetailInfoCallback
  ) {
    mitaVikInterface.getZoneByVehicle(
      internalZoneCode,
      vehicleId,
      spaceNumber,
      accessCode
    ).enqueue(GetZoneByVehicleCallback(zoneQueryCallback))
  }

  /**
   * Same arguments as getZoneByVehicle, sent to the unauthenticated endpoint with its own callback
   * adapter.
   */
  fun getZoneByVehicleUnauthenticated(
    internalZoneCode: String,
    vehicleId: Int,
    spaceNumber: String,
    accessCode: String,
    zoneQueryCallback: ZoneDetailInfoCallback
  ) {
    mitaVikInterface.getZoneByVehicleUnauthenticated(
      internalZoneCode,
      vehicleId,
      spaceNumber,
      accessCode
    ).enqueue(GetZoneByVehicleUnauthenticatedCallback(zoneQueryCallback))
  }

  suspend fun getZoneOptions(
    internalZoneCode: String,
  ): APIResult<ZoneOptions> =
    safelyRequestNetworkResult {
        mitaVikInterface.getZoneOptions(internalZoneCode)
      }

  /**
   * Converts the APIResult from the wrapped call into an LRE before returning.
   */
  suspend fun getActiveSessions(): LRE<ParkingSessionResponse> =
    safelyRequestNetworkResult {
      mitaVikInterface.suspendGetActiveSessions()
    }.toLRE()

  /**
   * Emits only the actions of the response, converted to a List.
   */
  suspend fun getActiveSessionsFlow(): Flow<LRE<List<ActionInfo>>> =
    safelyFlowNetwork(GenericError) {
      mitaVikInterface.suspendGetActiveSessions().actions.toList()
    }

  /**
   * Callback overload. The overload below returns a Flow for the same endpoint.
   */
  fun getExtensionInfoForParkingSession(
    internalZoneCode: String,
    parkingActionId: Int,
    callbackList: ZoneListQueryCallback
  ) {
    mitaVikInterface.getZoneExtensionInfo(internalZoneCode, parkingActionId)
      .enqueue(GetExtensionInfoForParkingSessionCallback(callbackList))
  }

  fun getExtensionInfoForParkingSession(
    internalZoneCode: String,
    parkingActionId: Int
  ): Flow<LRE<ZoneResponse>> =
    safelyFlowNetwork(GenericError) {
      mitaVikInterface.suspendGetZoneExtensionInfo(internalZoneCode, parkingActionId)
    }

  /**
   * Loads the app configuration as an APIResult.
   */
  suspend fun loadConfig(): APIResult<ConfigResponse> =
    safelyRequestNetworkResult {
      mitaVikInterface.config()
    }

  fun getReservationVenueDetail(
    venueId: Int,
    eventVenueDetailCallback: EventVenueDetailCallback
  ) {
    mitaVikInterface.getReservationVenueDetails(venueId)
      .enqueue(GetReservationVenueDetailCallback(eventVenueDetailCallback))
  }

  fun getBookReservationZone(
    internalZoneCode: String,
    startDate: String,
    endDate: String,
    callback: ParkingSessionRepo.ReservationZoneQueryCallback
  ) {
    // The action type is always PARKING_ACTION_TYPE_RESERVATION, so callers supply only the zone
    // and date range.
    mitaVikInterface.getBookReservationZone(internalZoneCode, PARKING_ACTION_TYPE_RESERVATION, startDate, endDate)
      .enqueue(GetBookReservationZoneCallback(callback))
  }

  fun getBookReservationZone(
    internalZoneCode: String,
    startDate: String,
    endDate: String
  ): Flow<LRE<List<ReservationZone>>> =
    safelyFlowNetwork(GenericError) {
      mitaVikInterface.suspendGetBookReservationZone(
        internalZoneCode,
        PARKING_ACTION_TYPE_RESERVATION,
        startDate,
        endDate
      ).zones?.toList() ?: emptyList()
    }

  /**
   * Unauthenticated counterpart of the callback getBookReservationZone, with the same fixed
   * reservation action type.
   */
  fun getUnauthorizedBookReservationZone(
    internalZoneCode: String,
    startDate: String,
    endDate: String,
    callback: ParkingSessionRepo.ReservationZoneQueryCallback
  ) {
    mitaVikInterface.getUnAuthorizedBookReservationZone(internalZoneCode, PARKING_ACTION_TYPE_RESERVATION, startDate, endDate)
      .enqueue(GetUnauthorizedBookReservationZoneCallback(callback))
  }

  /**
   * Requires a non-null priceDetail and appliedDiscounts. Discounts are sent only when the list is
   * non-empty and the session hasValidations; otherwise "{NONE}" is sent.
   */
  fun stopParkingSession(parkingSession: ActionInfo, callback: ParkingSessionStopCallback) {
    var selectedDiscounts = "{NONE}"
    if (parkingSession.priceDetail!!.appliedDiscounts!!.size > 0) {
      if (parkingSession.hasValidations)
        selectedDiscounts = PMUtil.getSelectedDiscounts(parkingSession.priceDetail!!.appliedDiscounts)
    }

    // The action type passed for stopping is always 1.
    stopParkingSession(parkingSession.id, 1, selectedDiscounts, callback)
  }

  private fun stopParkingSession(
    parkingActionId: Int,
    parkingActionType: Int,
    selectedDiscounts: String,
    callback: ParkingSessionStopCallback
  ) {
    // parkingActionId fills both of the first two argument positions of stopActiveSession.
    mitaVikInterface.stopActiveSession(
      parkingActionId,
      parkingActionId,
      parkingActionType, selectedDiscounts
    ).enqueue(StopParkingSessionCallback(callback))
  }

  /**
   * Unlike the callback overload, this variant sends the applied discounts whenever the list is
   * non-empty and does not check hasValidations.
   */
  fun stopParkingSession(parkingSession: ActionInfo): Flow<LRE<ActionInfo>> {
    var selectedDiscounts = "{NONE}"
    if (parkingSession.priceDetail!!.appliedDiscounts!!.size > 0) {
      selectedDiscounts = applyDiscounts(parkingSession)
    }
    return safelyFlowNetwork(GenericError) {
      stopParkingSession(parkingSession.id, 1, selectedDiscounts)
    }
  }

  /**
   * Formats the discounts locally without a network call, and requires priceDetail to be non-null.
   */
  fun applyDiscounts(parkingSession: ActionInfo): String {
      return PMUtil.getSelectedDiscounts(parkingSession.priceDetail!!.appliedDiscounts)
  }

  /**
   * Suspend counterpart of the private callback version above, with the same argument order and
   * the id passed twice.
   */
  private suspend fun stopParkingSession(
    parkingActionId: Int,
    parkingActionType: Int,
    selectedDiscounts: String
  ): ActionInfo = mitaVikInterface.suspendStopActiveSession(
    parkingActionId,
    parkingActionId,
    parkingActionType,
    selectedDiscounts
  )

  /**
   * Resolves a zone from the signage code shown at the location.
   */
  suspend fun getZoneBySignageCode(signageCode: String):
    APIResult<ZoneResponse> =
    safelyRequestNetworkResult {
      mitaVikInterface.getZoneBySignageCode(signageCode)
    }

  /**
   * Same lookup as getZoneBySignageCode through the unauthenticated endpoint.
   */
  suspend fun getZoneBySignageCodeUnauthenticated(signageCode: String):
    APIResult<ZoneResponse> =
      safelyRequestNetworkResult {
        mitaVikInterface.getZoneBySignageCodeUnauthenticated(signageCode)
      }

  /**
   * Fetches the parking offered for a venue event by its id.
   */
  suspend fun getVenueEventParking(eventId: String) : APIResult<VenueEventParkingResponse> =
    safelyRequestNetworkResult { mitaVikInterface.getVenueEventParking(eventId) }

  fun getAccountIdentification(callback: AccountIdentificationListener) {
    // Asynchronous: GetAccountIdentificationCallback forwards the result to the listener.
    mitaVikInterface.getAccountIdentification().enqueue(GetAccountIdentificationCallback(callback))
  }

  /**
   * Resolves zones from a scanned QR code value.
   */
  suspend fun getZoneForQRCode(qrCode: String): APIResult<ZoneResponse> =
    safelyRequestNetworkResult {
      mitaVikInterface.getZonesForQRCode(qrCode)
    }

  /**
   * Sends the new promo code together with the discounts already applied, using "{NONE}" when none
   * are applied.
   */
  suspend fun addActiveParkingPromotionCode(
    parkingSessionId: Int,
    promoCode: String,
    appliedDiscounts: ArrayList<String>
  ): APIResult<ActiveParkingPromotionCodeResponse> =
    safelyRequestNetworkResult {
      val promotionsRequest = ActiveParkingPromotionCodeRequest()
      promotionsRequest.setSelectedDiscounts(if (appliedDiscounts.isNotEmpty()) PMUtil.listToDelimitedString(appliedDiscounts, ',') else "{NONE}")
      promotionsRequest.setPromoCode(promoCode)
      mitaVikInterface.addActiveParkingPromotion(parkingSessionId, promotionsRequest)
    }

  /**
   * Adds a promo code to the account; no parking session is involved.
   */
  suspend fun addPromotion(promoCode: String): APIResult<PromotionCodeResponse> =
    safelyRequestNetworkResult {
      val promotionsRequest = PromotionCodeRequest()
      promotionsRequest.setPromoCode(promoCode)
      mitaVikInterface.addPromotion(promotionsRequest)
    }
}
