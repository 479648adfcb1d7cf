/*
 * Drives the on-demand parking confirmation screen by turning each incoming view action into view
 * effects. A load action with a zone code stores the request and its discounts in the saved state
 * handle. Retry, confirm and digital-pay actions later read that same entry, so they depend on
 * that load having run. Retry checks the vehicle, then the billing method, then the price, and
 * emits a price detail. Confirm and digital pay create a session, then fetch its detail to emit
 * either the loaded actions or a plain session effect.
 */
package io.mitavik.ondemand

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.mitavik.ondemand.legacy.api.OnDemandRepository
import com.mitavik.ondemand.legacy.sessions.ParkingSessionsRepository

import io.mitavik.api.shared.models.PriceDetail
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.ondemand.ViewEffect.ActionsLoadedEffect
import io.mitavik.ondemand.ViewEffect.ErrorEffect
import io.mitavik.ondemand.ViewEffect.ErrorMessageEffect
import io.mitavik.ondemand.ViewEffect.NoBillingMethodEffect
import io.mitavik.ondemand.ViewEffect.NoPriceEffect
import io.mitavik.ondemand.ViewEffect.NoVehicleEffect
import io.mitavik.ondemand.ViewEffect.PriceDetailEffect
import io.mitavik.ondemand.ViewEffect.RequestLoadedEffect
import io.mitavik.ondemand.ViewEffect.SessionEffect
import io.mitavik.ondemand.ViewEffect.SetLoadingEffect
import io.mitavik.repo.payments.PaymentRepo
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo
import io.mitavik.repo.payments.util.BillingMethodFilters
import io.mitavik.repo.vehicles.VehicleRepo
import io.mitavik.utils.viewmodel.BaseViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

import notifications.ParkingNotificationProvider
import io.mitavik.repo.ondemand.domain.models.pricing.PriceDetailInfo
import vehicles.VehicleFilters

/**
 * The timeout argument is passed straight to BaseViewModel and is not used elsewhere here. The
 * extensionNotificationEnabled flag feeds only computeNotificationFlag.
 */
class NewOnDemandConfirmationViewModel(
    handle: SavedStateHandle,
    dispatcher: CoroutineDispatcher,
    timeout: Long = 350,
    private val paymentRepo: PaymentRepo,
    private val vehicleRepo: VehicleRepo,
    val onDemandRepository: OnDemandRepository,
    val parkingSessionsRepository: ParkingSessionsRepository,
    val parkingNotificationProvider: ParkingNotificationProvider,
    private val extensionNotificationEnabled: Boolean
) : BaseViewModel<ViewAction, ViewState, ViewEffect>(handle, dispatcher, timeout) {

    override fun initialState(): ViewState = ViewState(true)

    /**
     * Each action runs in its own coroutine on the injected dispatcher. Several actions can
     * therefore be in flight at once, and their effects may interleave.
     */
    override fun action(input: ViewAction) {
        viewModelScope.launch(dispatcher) {
            when (input) {
                is ViewAction.LoadRequest -> {
                    // A non-null internalZoneCode marks the request as fresh. It is converted and
                    // saved together with its discounts, and this branch emits no effect. Any
                    // other request falls through to restoring the saved copy.
                    if (input.request.internalZoneCode != null) {
                        val request = OnDemandParkingActiveRequest.fromNewRequest(input.request)
                        handle[CONFIRMATION_ACTIVE_REQUEST] = request
                        handle[CONFIRMATION_ACTIVE_DISCOUNT] = input.discounts
                    } else {
                        // On restore, a missing entry or one without a zone code yields
                        // SetLoadingEffect(true). Otherwise the saved copy is converted back and
                        // emitted as RequestLoadedEffect.
                        val request = handle.get<OnDemandParkingActiveRequest?>(CONFIRMATION_ACTIVE_REQUEST)
                        when {
                            request == null || request.internalZoneCode == null -> {
                                effect(SetLoadingEffect(true))
                            }
                            else -> effect(RequestLoadedEffect(OnDemandParkingActiveRequest.toNewRequest(request)))
                        }
                    }
                }
                // Confirm and digital pay both read the saved request. If LoadRequest never stored
                // one, they return without emitting anything.
                ViewAction.Confirm -> createParkingSession()
                is ViewAction.GooglePayPayment -> createGooglePayParkingSession(input.paymentData)
                ViewAction.Retry -> {
                    // ErrorMessageEffect(true) is emitted before any check, so it is sent even
                    // when the saved request is missing.
                    effect(ErrorMessageEffect(true))
                    val request = handle.get<OnDemandParkingActiveRequest>(CONFIRMATION_ACTIVE_REQUEST)
                    when {
                        request == null || request.internalZoneCode == null -> {
                            effect(SetLoadingEffect(true))
                        }
                        else -> {
                            // When no discount was saved, the literal "{NONE}" is passed on to
                            // getZonePrice as the discount string.
                            val discounts = handle.get<String>(CONFIRMATION_ACTIVE_DISCOUNT) ?: "{NONE}"
                            // Billing methods are fetched only after a matching vehicle is found.
                            // A missing vehicle stops the chain with NoVehicleEffect and skips the
                            // billing-method fetch entirely.
                            val vehicle = VehicleFilters.getVehicleById(request.vehicleId, loadVehicles())

                            when (vehicle) {
                                null -> effect(NoVehicleEffect)
                                else -> {
                                    val billingMethod = BillingMethodFilters.getBillingMethodById(
                                        request.selectedBillingMethodId,
                                        loadBillingMethods()
                                    )
                                    when (billingMethod) {
                                        null -> effect(NoBillingMethodEffect)
                                        else -> checkForDiscountPrice(request, discounts, vehicle, billingMethod)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both loaders return lists whose entries may be null. The Filters helpers perform the id
     * lookup on these lists.
     */
    private suspend fun loadBillingMethods(): List<BillingMethod?> {
        return paymentRepo.fetchBillingMethods()
    }

    private suspend fun loadVehicles(): List<Vehicle?> {
        return vehicleRepo.getVehicles()
    }

    /**
     * The session is launched on viewModelScope without the injected dispatcher, unlike the work
     * started in action.
     */
    private fun createParkingSession() {
        viewModelScope.launch {
            val initSession = handle.get<OnDemandParkingActiveRequest>(CONFIRMATION_ACTIVE_REQUEST) ?: return@launch
            // The reminder flag is set on the converted copy, so the request held in the saved
            // state handle keeps its stored reminder value.
            val request = OnDemandParkingActiveRequest.toNewRequest(initSession).apply {
                setReminder(computeNotificationFlag())
            }

            // Branches are checked in the order success, error, loading. A success passes the
            // payload's parkingActionId and the request duration on to getUserActivity.
            onDemandRepository.createParkingSession(request).collect { result ->
                when {
                    result.isSuccess -> {
                        getUserActivity(
                            result.payload.parkingActionId,
                            request.durationInMinutes
                        )
                    }
                    result.isError -> effect(ErrorEffect(result.error.message))
                    result.isLoading -> effect(ErrorMessageEffect(result.loading))
                }
            }
        }
    }

    /**
     * This method mirrors createParkingSession. The differences are that it attaches the
     * digital-pay payment info and creates the session through parkingSessionsRepository rather
     * than onDemandRepository.
     */
    private fun createGooglePayParkingSession(digitalPayPaymentInfo: DigitalPayPaymentInfo) {
        viewModelScope.launch {
            val initSession = handle.get<OnDemandParkingActiveRequest>(CONFIRMATION_ACTIVE_REQUEST) ?: return@launch
            val request = OnDemandParkingActiveRequest.toNewRequest(initSession).apply {
                setReminder(computeNotificationFlag())
                setDigitalPayPaymentInfo(digitalPayPaymentInfo)
            }

            parkingSessionsRepository.createParkingSession(request).collect { result ->
                when {
                    result.isSuccess -> {
                        getUserActivity(
                            result.payload.parkingActionId,
                            request.durationInMinutes
                        )
                    }
                    result.isError -> effect(ErrorEffect(result.error.message))
                    result.isLoading -> effect(ErrorMessageEffect(result.loading))
                }
            }
        }
    }

    /**
     * This method is public, and both session-creation paths end here. A successful result with a
     * null payload emits nothing and does not notify the provider.
     */
    fun getUserActivity(parkingActionId: Int, durationInMinutes: Int) {
        viewModelScope.launch {
            onDemandRepository.getActiveSessionDetail(parkingActionId).collect { result ->
                when {
                    result.isSuccess -> {
                        val payload = result.payload
                        if (payload != null) {
                            // The notification provider is told the session started before the
                            // effect is chosen, whether or not any actions came back.
                            parkingNotificationProvider.onSessionStarted(parkingActionId)
                            if (payload.actions.size > 0) {
                                effect(
                                    ActionsLoadedEffect(
                                        payload.actions.toList(),
                                        durationInMinutes
                                    )
                                )
                            } else {
                                // With zero actions, a SessionEffect with no message is emitted.
                                // An error, by contrast, is reported as SessionEffect carrying the
                                // message rather than as ErrorEffect.
                                effect(SessionEffect())
                            }
                        }
                    }
                    result.isError -> effect(SessionEffect(result.error.message))
                    result.isLoading -> effect(ErrorMessageEffect(result.loading))
                }
            }
        }
    }

    /**
     * Although declared suspend, this method starts a new coroutine and returns at once. The
     * caller in Retry does not wait for the price result.
     */
    private suspend fun checkForDiscountPrice(
        onDemandParkingActiveRequest: OnDemandParkingActiveRequest,
        discounts: String,
        vehicle: Vehicle,
        billingMethod: BillingMethod
    ) {
        viewModelScope.launch {
            when (val zone = onDemandParkingActiveRequest.zone) {
                // A request without a zone emits SetLoadingEffect(true), which is the same signal
                // used for a missing saved request.
                null -> effect(SetLoadingEffect(true))
                else -> {
                    // Zones whose park info is not start-duration based skip the price lookup
                    val skipPriceLookup =
                        onDemandParkingActiveRequest.zone?.parkInfo?.isStartDuration == false
                    // The skip only happens when isStartDuration is exactly false. For example, a
                    // null parkInfo makes the comparison false, so the price is still fetched.
                    // When skipped, an empty PriceDetail() is shown instead.
                    if (skipPriceLookup) {
                        // A null parkingStopTimeLocal is passed on as an empty string, both here
                        // and in the fetched-price branch.
                        showPriceDetail(
                            zone,
                            onDemandParkingActiveRequest.durationInMinutes,
                            onDemandParkingActiveRequest.parkingStopTimeLocal ?: "",
                            billingMethod,
                            PriceDetail(),
                            vehicle
                        )
                    } else {
                        // The zone price is requested with a freshly converted copy of the saved
                        // request, together with the discount string read in Retry.
                        onDemandRepository.getZonePrice(
                            OnDemandParkingActiveRequest.toNewRequest(onDemandParkingActiveRequest),
                            zone,
                            discounts
                        ).collect { result ->
                            when {
                                result.isSuccess -> {
                                    val response = result.payload
                                    // A null payload emits nothing. A payload whose price is null
                                    // emits NoPriceEffect instead of a price detail.
                                    if (response != null) {
                                        val priceInfo = response.price
                                        if (priceInfo == null) {
                                            effect(NoPriceEffect)
                                        } else {
                                            showPriceDetail(
                                                zone,
                                                onDemandParkingActiveRequest.durationInMinutes,
                                                onDemandParkingActiveRequest.parkingStopTimeLocal ?: "",
                                                billingMethod,
                                                priceInfo,
                                                vehicle
                                            )
                                        }
                                    }
                                }
                                // Price errors pass a second true argument to ErrorEffect. The
                                // session-creation errors omit that argument.
                                result.isError -> effect(ErrorEffect(result.error.message, true))
                                result.isLoading -> effect(ErrorMessageEffect(result.loading))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * All six values are bundled unchanged into one PriceDetailInfo and emitted as a single
     * PriceDetailEffect.
     */
    private suspend fun showPriceDetail(
        zone: Zone,
        durationInMinutes: Int,
        parkingStopTimeLocal: String,
        billingMethod: BillingMethod,
        price: PriceDetail,
        vehicle: Vehicle
    ) {
        val info = PriceDetailInfo(
            zone,
            durationInMinutes,
            parkingStopTimeLocal,
            billingMethod,
            price,
            vehicle
        )

        effect(PriceDetailEffect(info))
    }

    /**
     * The result is 1 only when both the remote feature flag and the constructor flag are on. For
     * example, the feature enabled with extensionNotificationEnabled false gives 0.
     */
    private fun computeNotificationFlag() =
        if (ConfigBehavior.isFeatureEnabled(FeatureFlag.REMOTE_EXTENSION_NOTIFICATION_WITH_BRAZE) && extensionNotificationEnabled) {
            1
        } else {
            0
        }

    /**
     * These keys index the saved state handle. LoadRequest writes both of them; Retry reads both,
     * while Confirm and digital pay read only the request.
     */
    companion object {
        private const val CONFIRMATION_ACTIVE_REQUEST = "CONFIRMATION_ACTIVE_REQUEST"
        private const val CONFIRMATION_ACTIVE_DISCOUNT = "CONFIRMATION_ACTIVE_DISCOUNT"
    }
}
