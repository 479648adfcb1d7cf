/*
 * Drives the screen that confirms an extension of an existing parking session and publishes every
 * outcome through one state flow. `init()` fills the shared `extensionRequest`: it adds the
 * vehicle, the saved billing method matched by id, and the promo codes. It also pushes a duration
 * card, and once the billing method resolves it requests a price quote, which replaces
 * `parkingDetail`. `extendSession` or `extendGooglePaySession` then reads that quote's discounts
 * and sends the request. On success it emits `ExtendSuccess` and then `StartNotificationService`,
 * logs Branch and Braze events, and loads the new active session, which also extends the session's
 * notification. `init()` should run, and its quote should arrive, before an extension is sent.
 */
package com.mitavik.ondemand.confirmation.extend

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.mitavik.location.getCityState
import com.mitavik.ondemand.api.CreateSessionResponse
import com.mitavik.ondemand.api.OnDemandRepository
import com.mitavik.ondemand.api.ParkingSessionResponse
import com.mitavik.ondemand.confirmation.ParkingExtensionRequest
import com.mitavik.ondemand.confirmation.extend.ExtendConfirmationViewModel.ExtendConfirmationUiState.*
import com.mitavik.ondemand.sessions.ParkingSessionsRepository
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.ContentMetadata
import io.mitavik.analytics.braze.BrazeCustomEvents
import io.mitavik.analytics.braze.BrazeProperties
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.api.shared.models.PriceDetail
import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.models.zone.PromotionCode
import io.mitavik.notifications.ParkingNotificationProvider
import io.mitavik.repo.payments.PaymentRepo
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo
import io.mitavik.repo.payments.models.digitalpayments.cps.CpsWalletData
import io.mitavik.utils.utils.DateFormatHelper
import io.mitavik.utils.utils.MitavikUtils
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ExtendConfirmationViewModel(
    private var onDemandRepository: OnDemandRepository,
    private var paymentRepo: PaymentRepo,
    private var parkingSessionsRepository: ParkingSessionsRepository,
    private var extensionRequest: ParkingExtensionRequest,
    private val parkingNotificationProvider: ParkingNotificationProvider,
    application: Application
) : AndroidViewModel(application) {
    /**
     * Same `ActionInfo` object held by `extensionRequest`, so the billing ids written to it in
     * `init()` are also seen through the request.
     */
    var parkingSession = extensionRequest.parkingSession
    var paymentOptions: PaymentOptionsResponse? =
        extensionRequest.zone?.parkInfo?.paymentOptions
    /**
     * Starts as the session's existing price detail and is replaced by each quote result. The
     * extend methods read its `appliedDiscounts`, and `doBrazeAndBranch` reads its totals.
     */
    var parkingDetail: PriceDetail? = extensionRequest.parkingSession.priceDetail

    /**
     * Each subclass is one value pushed into `_uiState`. A new value replaces the previous one
     * instead of queueing behind it.
     */
    sealed class ExtendConfirmationUiState {
        data class PriceSuccess(val priceDetail: PriceDetail) : ExtendConfirmationUiState()
        data class ExtendSuccess(val createSessionResponse: CreateSessionResponse) :
            ExtendConfirmationUiState()

        data class ActiveSuccess(val parkingSessionResponse: ParkingSessionResponse) :
            ExtendConfirmationUiState()

        data class SetupVehicleInfo(val vehicle: Vehicle) : ExtendConfirmationUiState()
        data class SetupDuration(val durationInMinutes: Int, val simpleDateFormat: String) :
            ExtendConfirmationUiState()

        object StartNotificationService : ExtendConfirmationUiState()
        data class Loading(val boolean: Boolean) : ExtendConfirmationUiState()
        object ShowBMWLogo : ExtendConfirmationUiState()
        data class SetInternalPaymentMethod(val billingMethod: BillingMethod) :
            ExtendConfirmationUiState()

        data class Error(val message: String) : ExtendConfirmationUiState()
        object Init : ExtendConfirmationUiState()
    }

    /**
     * `StateFlow` keeps only the latest value. When two assignments follow each other with no
     * suspension, as `ExtendSuccess` then `StartNotificationService`, a collector may only observe
     * the second.
     */
    private val _uiState = MutableStateFlow<ExtendConfirmationUiState>(Init)

    val uiState: StateFlow<ExtendConfirmationUiState> get() = _uiState

    init {
        _uiState.value = Init
    }

    /**
     * Ascending by `sortOrder`; `sortedBy` is stable, so ties keep the repository's order.
     */
    suspend fun getRepoBillingMethods(): List<BillingMethod> =
        paymentRepo.getBillingMethods().sortedBy { it.sortOrder }

    @Suppress("NestedBlockDepth")
    fun extendSession() {
        // Recomputed from the latest quote on each call, so discounts reflect whichever
        // `parkingDetail` is current at tap time.
        extensionRequest.selectedDiscounts =
            MitavikUtils.getSelectedDiscounts(parkingDetail?.appliedDiscounts)
        val cpsWalletType = parkingSession.cpsWalletType
        val cpsWalletUuid = parkingSession.cpsWalletUuid
        // Wallet payment info is attached only when both type and uuid are present. Otherwise any
        // `digitalPayPaymentInfo` already on the request stays as it was.
        if (cpsWalletType != null && cpsWalletUuid != null) {
            extensionRequest.digitalPayPaymentInfo = DigitalPayPaymentInfo(
                "CpsWallet",
                CpsWalletData(cpsWalletType, cpsWalletUuid)
            )
        }
        viewModelScope.launch {
            // The id is captured before the request so the notification update can pair the
            // extended session with the new `parkingActionId` from the result.
            val orginalParkingSessionId = parkingSession.id
            onDemandRepository.extendParkingSession(
                parkingSession.id,
                extensionRequest
            )
                .collect {
                    // The four checks are independent, so one emission can set several states and
                    // the last matching check wins. For example, an emission with both an error
                    // and a loading state ends with `Loading` as the current value.
                    if (it.hasResult) {
                        it.result?.let { result ->
                            _uiState.value = ExtendSuccess(result)
                            _uiState.value = StartNotificationService
                            doBrazeAndBranch()
                            // Starts a separate coroutine; this collector does not wait for the
                            // active-session load.
                            getActiveSessionDetail(orginalParkingSessionId, result.parkingActionId)
                        }
                    }
                    if (it.hasError) {
                        _uiState.value = Error(it.error.message)
                    }
                    if (it.hasException) {
                        // An exception with a null message emits no state, so the screen keeps its
                        // previous value.
                        it.exception.message?.let { message ->
                            _uiState.value = Error(message)
                        }
                    }
                    if (it.hasLoadingState) {
                        _uiState.value = Loading(it.isLoading)
                    }
                }
        }
    }

    /**
     * Same handling as `extendSession`, but it goes through `parkingSessionsRepository` and uses
     * the caller's payment info, which overwrites any wallet info set earlier.
     */
    fun extendGooglePaySession(digitalPayPaymentInfo: DigitalPayPaymentInfo) {
        extensionRequest.selectedDiscounts =
            MitavikUtils.getSelectedDiscounts(parkingDetail?.appliedDiscounts)
        extensionRequest.digitalPayPaymentInfo = digitalPayPaymentInfo
        viewModelScope.launch {
            val orginalParkingSessionId = parkingSession.id
            parkingSessionsRepository.extendParkingSession(extensionRequest)
                .collect {
                    if (it.hasResult) {
                        it.result?.let { result ->
                            _uiState.value = ExtendSuccess(result)
                            _uiState.value = StartNotificationService
                            doBrazeAndBranch()
                            getActiveSessionDetail(orginalParkingSessionId, result.parkingActionId)
                        }
                    }
                    if (it.hasError) {
                        _uiState.value = Error(it.error.message)
                    }
                    if (it.hasException) {
                        it.exception.message?.let { message ->
                            _uiState.value = Error(message)
                        }
                    }
                    if (it.hasLoadingState) {
                        _uiState.value = Loading(it.isLoading)
                    }
                }
        }
    }

    /**
     * On success the quote is both emitted and stored in `parkingDetail`, so a later extension and
     * its analytics use this price.
     */
    private fun getPriceForExtension(parkingSession: ActionInfo, durationInMinutes: Int) {
        viewModelScope.launch {
            onDemandRepository.getPriceForExtension(parkingSession, durationInMinutes)
                .collect {
                    if (it.hasResult) {
                        it.result?.let { result ->
                            _uiState.value = PriceSuccess(priceDetail = result)
                            parkingDetail = result
                        }
                    }
                    if (it.hasError) {
                        _uiState.value = Error(it.error.message)
                    }
                    if (it.hasException) {
                        it.exception.message?.let { message ->
                            _uiState.value = Error(message)
                        }
                    }
                    if (it.hasLoadingState) {
                        _uiState.value = Loading(it.isLoading)
                    }
                }
        }
    }

    /**
     * The notification is extended whenever `hasResult` is true, even if `result` is null, and
     * this happens before `ActiveSuccess` is emitted.
     */
    fun getActiveSessionDetail(orginalParkingSessionId: Int, parkingActionId: Int) {
        viewModelScope.launch {
            onDemandRepository.getActiveSessionDetail(parkingActionId).collect {
                if (it.hasResult) {
                    parkingNotificationProvider.extendNotificationForSession(
                        orginalParkingSessionId,
                        parkingActionId
                    )
                    it.result?.let { result ->
                        _uiState.value = ActiveSuccess(result)
                    }
                }
                if (it.hasError) {
                    _uiState.value = Error(it.error.message)
                }
                if (it.hasException) {
                    it.exception.message?.let { message ->
                        _uiState.value = Error(message)
                    }
                }
                if (it.hasLoadingState) {
                    _uiState.value = Loading(it.isLoading)
                }
            }
        }
    }

    /**
     * Vehicle and billing setup run in launched coroutines, while the duration card and promo
     * codes are handled directly in this call.
     */
    fun init() {
        parkingSession.car?.let { car ->
            viewModelScope.launch {
                _uiState.value = SetupVehicleInfo(car)
                // `vehicleId` is set only when the session has a car; otherwise the request keeps
                // whatever value it had.
                extensionRequest.vehicleId = car.vehicleId
            }
        }
        val billingMethodId = parkingSession.priceDetail?.billingMethodId
        viewModelScope.launch {
            // Picks the first method whose id equals the session's saved id. With no match there
            // is no payment state, no ids are written and no quote is requested.
            getRepoBillingMethods().firstOrNull { billingMethod ->
                billingMethod.billingMethodId == billingMethodId
            }?.let { billingMethod ->
                billingMethod.creditCard?.let {
                    extensionRequest.internalPaymentRecord = it
                }
                extensionRequest.selectedBillingMethodId = billingMethod.billingMethodId
                // Writes the id back to the session and its price detail so they agree with the
                // request.
                parkingSession.billingMethodId = billingMethod.billingMethodId
                parkingSession.priceDetail?.billingMethodId = billingMethod.billingMethodId
                _uiState.value = SetInternalPaymentMethod(billingMethod)
                // The quote is requested only after a billing method is resolved, using the
                // request's current duration.
                getPriceForExtension(
                    parkingSession = parkingSession,
                    durationInMinutes = extensionRequest.durationInMinutes
                )
            }
        }
        setupDurationCard()
        parkingSession.zone?.parkInfo?.promotion?.let { promotionCodes ->
            buildAppliedDiscounts(promotionCodes)
        }
    }

    /**
     * Copies non-null promo codes in order and replaces the request's list. For example, codes A,
     * null, B give the list A, B.
     */
    private fun buildAppliedDiscounts(promotionCodes: ArrayList<PromotionCode>) {
        val appliedDiscounts = arrayListOf<String>()
        promotionCodes.forEach {
            it.promoCode?.let { promo ->
                appliedDiscounts.add(promo)
            }
        }
        extensionRequest.appliedDiscounts = appliedDiscounts
    }

    /**
     * New end time is the local stop time plus the requested minutes. For example, a stop at 3:40
     * PM with 90 minutes shows 5:10 PM in the device locale's "MMM dd h:mm a" pattern.
     */
    private fun setupDurationCard() {
        val dateInLong = parkingSession.getStopDateLocal()
            .plusMinutes(extensionRequest.durationInMinutes.toLong())
        val localizedFormat: DateTimeFormatter =
            DateFormatHelper.getSimpleFormat(
                "MMM dd h:mm a",
                Locale.getDefault()
            )
        _uiState.value =
            SetupDuration(extensionRequest.durationInMinutes, localizedFormat.format(dateInLong))
    }

    /**
     * Fired after each successful extension. Branch receives the metadata below, and Braze
     * receives a location-tagged event.
     */
    private fun doBrazeAndBranch() {
        val branchUniversalObject = BranchUniversalObject()
        // Taken from parkingDetail, the most recent price quote. A null price becomes the text "null"
        // because toString is called on a nullable value.
        val braftParams =
            ContentMetadata()
                .addCustomMetadata(
                    "GrossRevenue",
                    parkingDetail?.totalPrice.toString()
                )
                .addCustomMetadata(
                    "TransactionFee",
                    parkingDetail?.serviceFee.toString()
                )
                .addCustomMetadata("ParkingActionType", "OnDemand")
        branchUniversalObject.setContentMetadata(braftParams)
        // The Branch purchase event is logged only when a total price exists, using that total as
        // revenue.
        parkingDetail?.totalPrice?.apply {
            val branchEvent =
                BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
                    .setRevenue(this.toDouble())
                    .addContentItems(branchUniversalObject)
            branchEvent.logEvent(getApplication<Application>())
        }
        // Logs one Braze event for each city-state emission that carries a result. The zone fields
        // come from the session and may be null.
        viewModelScope.launch {
            getApplication<Application>().getCityState().collect {
                it?.takeIf { lre -> lre.hasResult }
                    ?.apply {
                        BrazeCustomEvents.ExtendParkingSession(
                            BrazeProperties.CityState(it.result.toString()),
                            BrazeProperties.Prop_State(it.result?.state),
                            BrazeProperties.SupplierID(parkingSession.zone?.supplierId),
                            BrazeProperties.SupplierName(parkingSession.zone?.locationName),
                            BrazeProperties.SignageCode(parkingSession.zone?.signageCode),
                            BrazeProperties.ZipCode(it.result?.zipCode)
                        ).logEvent(getApplication<Application>())
                    }
            }
        }
    }
}
