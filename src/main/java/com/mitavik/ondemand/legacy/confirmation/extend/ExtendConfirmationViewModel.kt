/*
 * Drives the confirmation screen for extending an active parking session, and publishes every step
 * as a UiState on one StateFlow. init() copies the vehicle, billing method, new end time and
 * promotion codes from the current session into the shared ParkingExtensionRequest. Once it finds
 * the saved billing method, it requests a price quote and keeps the result in priceDetail.
 * extendSession() or extendGooglePaySession() then adds the quote's applied discounts and the
 * reminder mode to that same request and submits it. On success the view model logs analytics and
 * fetches the new session detail, which also swaps the session notification.
 */
package com.mitavik.ondemand.legacy.confirmation.extend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import events.ExtendParkingEvent
import events.ParkingExtendedEvent
import com.mitavik.location.LocationProvider
import com.mitavik.ondemand.legacy.api.CreateSessionResponse
import com.mitavik.ondemand.legacy.api.OnDemandRepository
import com.mitavik.ondemand.legacy.api.ParkingSessionResponse
import com.mitavik.ondemand.legacy.confirmation.ParkingExtensionRequest
import com.mitavik.ondemand.legacy.sessions.ParkingSessionsRepository
import analytics.AnalyticsLogger
import extension.ParkingExtensionEvent
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.PriceDetail
import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.models.zone.PromotionCode
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.repo.payments.PaymentRepo
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo
import io.mitavik.utils.utils.DateTimeFormatterUtils
import io.mitavik.utils.utils.DiscountUtils
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import notifications.ParkingNotificationProvider
import revenue.RevenueEvent

/**
 * The extension request is shared mutable state: init(), both extension calls and the repositories
 * all work on this one object. Both extension calls submit the request as init() left it.
 */
class ExtendConfirmationViewModel(
    private var onDemandRepository: OnDemandRepository,
    private var paymentRepo: PaymentRepo,
    private var parkingSessionsRepository: ParkingSessionsRepository,
    private var extensionRequest: ParkingExtensionRequest,
    private val parkingNotificationProvider: ParkingNotificationProvider,
    private val analyticsLogger: AnalyticsLogger,
    private val locationProvider: LocationProvider,
    private val brazeNotificationEnabled: Boolean,
) : ViewModel() {

    /**
     * All states go to one StateFlow, so each new value replaces the previous one. States from
     * overlapping coroutines appear in whatever order their flows emit.
     */
    sealed class UiState {
        object Initial : UiState()
        object Idle : UiState()
        object ExtendFinished : UiState()
        data class SetupVehicleInfo(val vehicle: Vehicle) : UiState()
        data class SetInternalPaymentMethod(val billingMethod: BillingMethod) : UiState()
        data class SetupDuration(val durationInMinutes: Int, val simpleDateFormat: String) : UiState()
        /**
         * The flag mirrors the repository result's isLoading(), so both the start and the end of
         * loading arrive as Loading states.
         */
        data class Loading(val boolean: Boolean) : UiState()
        data class Error(val message: String) : UiState()
        data class ExtendSuccess(val createSessionResponse: CreateSessionResponse) : UiState()
        data class ActiveSuccess(val parkingSessionResponse: ParkingSessionResponse) : UiState()
        data class PriceSuccess(val priceDetail: PriceDetail) : UiState()
    }

    /**
     * A StateFlow keeps only the latest value and skips a value equal to the current one. Setting
     * the same object state twice therefore emits once.
     */
    private val state: MutableStateFlow<UiState> = MutableStateFlow(UiState.Initial)
    val stateFlow: StateFlow<UiState> = state

    /**
     * Read once at construction. init() later writes the matched billing method id into this
     * object in place.
     */
    val parkingSession: ActionInfo = extensionRequest.actionInfo()
    val paymentOptions: PaymentOptionsResponse? = extensionRequest.zone?.parkInfo?.paymentOptions
    /**
     * Starts as the session's existing quote and is replaced by each successful extension quote.
     * Its applied discounts feed selectedDiscounts, and its total and service fee feed revenue
     * logging.
     */
    var priceDetail: PriceDetail? = extensionRequest.actionInfo().priceDetail

    init {
        state.value = UiState.Initial
    }

    // Reminder mode sent with the extension request
    private fun remoteNotificationMode(): Int =
        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.REMOTE_EXTENSION_NOTIFICATION_WITH_BRAZE) && brazeNotificationEnabled)
            /**
             * Returns 1 only when both the remote extension notification flag and the constructor
             * switch are true. With the flag on and the switch false, the mode is still 0.
             */
            1
        else
            0

    /**
     * Codes whose promoCode is null are skipped, so a list of two codes with one null sends a
     * one-element list. An empty input still calls setPromoCodes, with an empty list.
     */
    private fun applyPromotionCodes(promotionCodes: ArrayList<PromotionCode>) {
        val promoCodes = ArrayList<String>()
        promotionCodes.forEach { promoCode -> promoCode.promoCode?.let { promoCodes.add(it) } }
        extensionRequest.setPromoCodes(promoCodes)
    }

    /**
     * Launches its own coroutine and returns at once. The quote arrives later, both as
     * PriceSuccess and in priceDetail.
     */
    private fun getPriceForExtension(parkingSession: ActionInfo, durationInMinutes: Int) {
        viewModelScope.launch {
            onDemandRepository
                .getPriceForExtension(
                    parkingSession,
                    durationInMinutes
                )
                .collect {
                    // A success with null data changes neither the state nor priceDetail.
                    if (it.isSuccess()) it.data()?.let { detail ->
                        state.value = UiState.PriceSuccess(detail)
                        priceDetail = detail
                    }
                    // The four checks are separate ifs, so a result that matches more than one
                    // ends with the state set by the last matching check. Loading is checked last,
                    // so it wins over success or error.
                    if (it.isError()) state.value = UiState.Error(it.error().message())
                    if (it.isException()) it.exception().message?.let { message -> state.value = UiState.Error(message) }
                    if (it.hasLoadingState()) state.value = UiState.Loading(it.isLoading())
                }
        }
    }

    /**
     * Suspends on the location lookup, so the extension event is sent only after the location,
     * possibly null, is returned.
     */
    private suspend fun logAnalytics(parkingActionId: Int) {
        extensionRequest.internalZoneCode?.let {
            analyticsLogger.logEvent(
                ParkingExtendedEvent(
                    paidParkingNewDuration = extensionRequest.durationInMinutes.toString(),
                    shortZoneCode = it
                )
            )
        }
        // Revenue is logged only when both values exist. The total and the service fee both
        // come from the latest quote.
        priceDetail?.totalPrice?.toDouble()?.let { tp ->
            priceDetail?.serviceFee?.let { sfp ->
                analyticsLogger.logRevenue(
                    RevenueEvent(Revenue = tp, productPurchasedName = "OnDemand", price = tp.toString(), tax = sfp.toString())
                )
            }
        }

        // A null location is logged as the text "null" in currentLocation, with null lpp and zone
        // codes.
        val location = locationProvider.getCurrentLocation()

        // noTime is the current stop time plus the extension, in 12-hour form. For example, a
        // 14:30 stop extended by 45 minutes gives "03:15 PM" in an English locale.
        analyticsLogger.logParkingExtension(
            ParkingExtensionEvent(
                currentLocation = "$location",
                lppCode = location?.lppCode(),
                ondemandLotNumber = parkingSession.zone?.supplierId,
                ondemandLotName = parkingSession.zone?.locationName,
                signageCode = parkingSession.zone?.signageCode,
                zonecodeEntered = location?.zoneCode(),
                extensionZonecode = "${extensionRequest.zone?.locationName}",
                noTime = DateTimeFormatter.ofPattern("hh:mm a")
                    .format(parkingSession.stopDateLocal.plusMinutes(extensionRequest.durationInMinutes.toLong())),
                parkingaction_id = "$parkingActionId",
                Current_MasterID = "${parkingSession.masterId}"
            )
        )
    }

    /**
     * The new end time is stopDateLocal plus durationInMinutes, so a 14:30 stop extended by 90
     * minutes is formatted from 16:00. The formatter uses the device's default locale.
     */
    private fun publishSetupDuration() {
        val date = parkingSession.stopDateLocal.plusMinutes(extensionRequest.durationInMinutes.toLong())
        val sdf = DateTimeFormatterUtils.ofPattern("MMM dd h:mm a", Locale.getDefault())
        val duration = extensionRequest.durationInMinutes
        val formattedSdf = sdf.format(date)
        state.value = UiState.SetupDuration(duration, formattedSdf)
    }

    /**
     * Follows the same flow as extendSession(), but the request carries the digital pay info. It
     * is sent through the sessions repository, not by session id through the on-demand repository.
     */
    fun extendGooglePaySession(digitalPayPaymentInfo: DigitalPayPaymentInfo) {
        extensionRequest.internalZoneCode?.let {
            analyticsLogger.logEvent(
                ExtendParkingEvent(
                    paidParkingNewDuration = extensionRequest.durationInMinutes.toString(),
                    shortZoneCode = it
                )
            )
        }

        // Discounts come from whatever quote priceDetail holds when this runs, so a quote still in
        // flight is not used.
        extensionRequest.selectedDiscounts = DiscountUtils.toSelectedDiscounts(priceDetail?.appliedDiscounts)
        extensionRequest.digitalPayPaymentInfo = digitalPayPaymentInfo
        viewModelScope.launch {
            // The id is captured before the request so that the later notification swap targets
            // the session being extended.
            val activeParkingSessionId = parkingSession.id
            extensionRequest.reminder = remoteNotificationMode()
            parkingSessionsRepository.extendParkingSession(extensionRequest).collect {
                if (it.isSuccess()) it.data()?.let { response ->
                    state.value = UiState.ExtendSuccess(response)
                    // Yield so collectors can observe ExtendSuccess before ExtendFinished replaces it.
                    yield()
                    state.value = UiState.ExtendFinished
                    // logAnalytics suspends, so the detail fetch is launched only after the
                    // analytics calls return.
                    logAnalytics(response.parkingActionId)
                    // Passes both the original session id and the new action id so the old
                    // notification can be replaced with the new one.
                    getActiveSessionDetail(activeParkingSessionId, response.parkingActionId)
                }
                if (it.isError()) state.value = UiState.Error(it.error().message())
                if (it.isException()) it.exception().message?.let { message -> state.value = UiState.Error(message) }
                if (it.hasLoadingState()) state.value = UiState.Loading(it.isLoading())
            }
        }
    }

    /**
     * The request goes to the on-demand repository keyed by the active session id. Apart from that
     * and the digital pay info, the steps match extendGooglePaySession().
     */
    fun extendSession() {
        extensionRequest.internalZoneCode?.let {
            analyticsLogger.logEvent(
                ExtendParkingEvent(
                    paidParkingNewDuration = extensionRequest.durationInMinutes.toString(),
                    shortZoneCode = it
                )
            )
        }

        extensionRequest.selectedDiscounts = DiscountUtils.toSelectedDiscounts(priceDetail?.appliedDiscounts)

        viewModelScope.launch {
            val activeParkingSessionId = parkingSession.id
            extensionRequest.reminder = remoteNotificationMode()
            onDemandRepository.extendParkingSession(activeParkingSessionId, extensionRequest).collect {
                if (it.isSuccess()) it.data()?.let { response ->
                    state.value = UiState.ExtendSuccess(response)
                    // Same yield as the digital pay path, so ExtendSuccess can be observed before
                    // ExtendFinished.
                    yield()
                    state.value = UiState.ExtendFinished
                    logAnalytics(response.parkingActionId)
                    getActiveSessionDetail(activeParkingSessionId, response.parkingActionId)
                }
                if (it.isError()) state.value = UiState.Error(it.error().message())
                if (it.isException()) it.exception().message?.let { message -> state.value = UiState.Error(message) }
                if (it.hasLoadingState()) state.value = UiState.Loading(it.isLoading())
            }
        }
    }

    /**
     * Launches its own coroutine. On success the notification is replaced before the data is
     * checked, so the swap happens even when the detail body is null.
     */
    fun getActiveSessionDetail(orginalParkingSessionId: Int, parkingActionId: Int) {
        viewModelScope.launch {
            onDemandRepository.getActiveSessionDetail(parkingActionId).collect {
                if (it.isSuccess()) {
                    parkingNotificationProvider.replaceNotification(orginalParkingSessionId, parkingActionId)
                    it.data()?.let { value -> state.value = UiState.ActiveSuccess(value) }
                }
                if (it.isError()) state.value = UiState.Error(it.error().message())
                if (it.isException()) it.exception().message?.let { message -> state.value = UiState.Error(message) }
                if (it.hasLoadingState()) state.value = UiState.Loading(it.isLoading())
            }
        }
    }

    /**
     * Suspends; callers must be inside a coroutine.
     */
    suspend fun getBillingMethods() = paymentRepo.getBillingMethods()

    /**
     * When the session has no car, neither the vehicle state nor vehicleId is set.
     */
    fun init() {
        parkingSession.car?.let {
            viewModelScope.launch {
                state.value = UiState.SetupVehicleInfo(it)
                extensionRequest.vehicleId = it.vehicleId
            }
        }

        // Null when the session has no price detail. In that case a billing method is matched only
        // if one also has a null id.
        val bId = parkingSession.priceDetail?.billingMethodId

        viewModelScope.launch {
            // Takes the first billing method whose id matches. When none matches, no payment state
            // is published and no new quote is requested.
            val billingMethod = getBillingMethods().firstOrNull { it.billingMethodId == bId }
            billingMethod?.let {
                billingMethod.creditCard?.let { creditCard ->
                    extensionRequest.internalPaymentRecord = creditCard
                }
                // The matched id goes to the request, the session and its price detail, so the
                // quote and the extension use the same billing method.
                extensionRequest.selectedBillingMethodId = billingMethod.billingMethodId
                parkingSession.billingMethodId = billingMethod.billingMethodId
                parkingSession.priceDetail?.billingMethodId = billingMethod.billingMethodId
                state.value = UiState.SetInternalPaymentMethod(it)
                // A quote is fetched only after a billing method is found. Without a match,
                // priceDetail keeps the session's original quote.
                getPriceForExtension(parkingSession, extensionRequest.durationInMinutes)
            }
        }

        // Published right away from the request's duration, without waiting for the billing
        // lookup.
        publishSetupDuration()
        // A null promotion list leaves the request's promo codes untouched.
        parkingSession.zone?.parkInfo?.promotion?.let { promotionCodes ->
            applyPromotionCodes(promotionCodes)
        }
    }
}
