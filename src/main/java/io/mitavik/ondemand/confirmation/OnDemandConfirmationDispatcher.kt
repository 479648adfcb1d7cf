/*
 * Drives the on-demand parking confirmation screen: processAction turns each action into a price
 * refetch, a billing-method or vehicle change, a navigation, or a session purchase. State lives in
 * two stores: globalStateStore holds zone, session, vehicles and pricing, and localStateStore
 * holds the loading, error, dialog and success flags. uiStateFlow combines both into one
 * ConfirmationViewState. Google Pay checkout takes two steps: CompleteCheckoutWithGPayEvent loads
 * the sheet provider, and a later ActivityResultEvent parses its result into payment info for
 * payForParking. A plain CompleteCheckoutEvent calls payForParking with null.
 */
package io.mitavik.ondemand.confirmation

import android.content.Intent
import io.mitavik.api.shared.repo.mapException
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.configstore.models.FeatureFlag
import io.mitavik.ondemand.confirmation.components.ConfirmVehicleInfoState
import io.mitavik.ondemand.confirmation.components.DurationViewState
import io.mitavik.ondemand.confirmation.components.LocationDetailsViewState
import io.mitavik.ondemand.confirmation.components.PaymentMethodInfo
import io.mitavik.ondemand.confirmation.components.PaymentMethodViewState
import io.mitavik.ondemand.confirmation.components.PromoCodeViewState
import io.mitavik.ondemand.confirmation.components.PurchaseButtonInfo
import io.mitavik.ondemand.confirmation.components.PurchaseButtonStyle
import io.mitavik.ondemand.confirmation.components.VehicleViewState
import io.mitavik.ondemand.graph.OnDemandViewModel
import io.mitavik.payments.models.PaymentEnumSet
import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneType
import io.mitavik.repo.ondemand.data.source.remote.api.repository.NewOnDemandRepository
import io.mitavik.repo.payments.PaymentRepo
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.digitalpayments.DigitalPayPaymentInfo
import io.mitavik.repo.payments.util.GpaySheetProvider
import io.mitavik.repo.vehicles.VehicleRepo
import io.mitavik.utils.viewmodel2.ActionDispatcherViewModel
import java.util.EnumSet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.plus
import io.mitavik.notifications.ParkingNotificationProvider
import io.mitavik.ondemand.logging.PurchaseLoggingUseCase
import io.mitavik.ondemand.payments.PaymentMethodMapper
import io.mitavik.ondemand.payments.PaymentOptionsMapper
import io.mitavik.ondemand.vehicleui.VehicleUiModel
import io.mitavik.repo.ondemand.domain.models.StartedSession

/**
 * brazeNotificationsEnabled is combined with a remote feature flag in shouldUseBrazeNotification.
 * dispatcher both runs actions and backs the scope.
 */
internal class OnDemandConfirmationDispatcher(
    private val localStateStore: OnDemandConfirmationLocalStore,
    private val globalStateStore: OnDemandViewModel,
    private val paymentRepo: PaymentRepo,
    private val vehicleRepo: VehicleRepo,
    private val onDemandRepo: NewOnDemandRepository,
    private val purchaseLoggingUseCase: PurchaseLoggingUseCase<StartedSession>,
    private val vehicleChangeLoggingUseCase: CreationAnalytics,
    private val paymentMethodChangeLoggingUseCase: PaymentChangeAnalyticsUseCase,
    private val notificationProvider: ParkingNotificationProvider,
    private val gpaySheetProviderInterface: GpaySheetProvider,
    private val router: ConfirmationRouter,
    private val brazeNotificationsEnabled: Boolean,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
) : ActionDispatcherViewModel<ConfirmationAction>(
    actionDispatcher = dispatcher,
    initialAction = ConfirmationAction.Initialize
) {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope.
     */
    override val scope: CoroutineScope = CoroutineScope(SupervisorJob()) + dispatcher

    init {
        // Called during construction, so actions are handled from the start, including the
        // Initialize action given as initialAction.
        subscribeActions()
    }

    /**
     * Each branch either suspends until its work is done or returns at once after a navigation or
     * store update.
     */
    override suspend fun processAction(action: ConfirmationAction) {
        when (action) {
            // Initialize is the initial action, so the first price fetch happens without any
            // caller sending it.
            ConfirmationAction.Initialize -> fetchPrice()
            is ConfirmationAction.PromoCodesAdded -> if (globalStateStore.currentState.pricing?.discounts?.promoCodes != action.promoCodes) fetchPrice()
            is ConfirmationAction.BillingMethodChanged -> updateBillingMethod(action.billingMethod)
            is ConfirmationAction.VehicleChanged -> updateVehicle(action.vehicleId)
            // Only loads data into the sheet provider. Payment continues when ActivityResultEvent
            // arrives with the sheet's result.
            ConfirmationAction.CompleteCheckoutWithGPayEvent -> syncGpaySheetProvider()
            is ConfirmationAction.CompleteCheckoutEvent -> payForParking(null)
            is ConfirmationAction.ActivityResultEvent -> handlePaymentResult(action.resultCode, action.intent)
            // Offers the zone's payment options as a PaymentEnumSet. If zone, parkInfo or
            // paymentOptions is null, an empty set is passed instead.
            ConfirmationAction.EditPaymentMethodEvent -> router.navigateToPaymentSelection(globalStateStore.currentState.zone?.parkInfo?.paymentOptions?.let { PaymentOptionsMapper.toPaymentEnumSet(it) } ?: EnumSet.noneOf(PaymentEnumSet::class.java))
            // Requires a loaded zone; a null zone throws here.
            ConfirmationAction.AddPromoCodeEvent -> router.navigateToAddPromoCode(globalStateStore.currentState.zone!!.internalZoneCode)
            is ConfirmationAction.VehicleDialogStateEvent -> localStateStore.setVehicleDialogState(action.isVisible)
        }
    }

    /**
     * lazy builds the combined flow once, on the first getUiState call. combine emits only after
     * both stores have emitted, then again on every change to either one.
     */
    private val uiStateFlow by lazy {
        globalStateStore.stateFlow
            .combine(localStateStore.state) { globalState, localState ->
                val zoneDetails = globalState.zone!!
                // Despite its name, parkingTime is the whole session, and its own parkingTime
                // field is the chosen duration.
                val parkingTime = globalState.session

                val locationDetailsUiState = LocationDetailsViewState(
                    zoneDetails = zoneDetails,
                    licensePlate = parkingTime.licensePlate
                )

                // first throws if no vehicle's vehicleId equals parkingTime.duration, so vehicles
                // must hold such an entry whenever state is emitted.
                val currentVehicle = globalState.vehicles.first { it.vehicleId == parkingTime.duration }
                val vehicleUiModel = VehicleUiModel(currentVehicle)
                val vehicleUiState = VehicleViewState(currentVehicle = vehicleUiModel)

                val durationUiState = DurationViewState(
                    selectedDuration = parkingTime.parkingTime.toInt(),
                    parkingTimeLimit = zoneDetails.parkInfo?.maxParkingTime,
                    zoneType = zoneDetails.zoneType
                )


                // payment method
                val billingMethod = parkingTime.billingMethod!!
                // The mapped model drives both the payment row and the purchase button style.
                val paymentMethodUiModel =
                    PaymentMethodMapper.map(billingMethod)
                val paymentMethodUiState = PaymentMethodViewState(
                    PaymentMethodInfo(
                        billingMethodId = billingMethod.billingMethodId,
                        paymentMethodUiModel = paymentMethodUiModel
                    )
                )

                //promo code
                val promoCodeUiState = PromoCodeViewState(
                    pricingInfo = globalState.pricing,
                    zoneType = zoneDetails.zoneType,
                    promoCodes = parkingTime.promoCodes
                )

                // bottom bar
                val purchaseButtonStyle =
                    when (paymentMethodUiModel.isGooglePay) {
                        true -> PurchaseButtonStyle.GPAY
                        else -> PurchaseButtonStyle.NORMAL
                    }
                // The button stays hidden until a price is known. STARTSTOP zones are the
                // exception: they show it without pricing, and price stays null until pricing
                // arrives.
                val purchaseButtonUiState: PurchaseButtonInfo? =
                    if (globalState.pricing != null || zoneDetails.zoneType == ZoneType.STARTSTOP) {
                        PurchaseButtonInfo(
                            style = purchaseButtonStyle,
                            isPurchaseInProgress = localState.isLoading,
                            price = globalState.pricing?.totalPrice,
                        )
                    } else {
                        null
                    }

                // general
                val errorUiState = localState.error
                val isLoading = localState.isLoading
                // Holds the vehicle dialog flag from local state, used below for the dialog state.
                val isLoadingDialogVisible = localState.isVehicleDialogVisible
                val vehiclesDialogInfoState = ConfirmVehicleInfoState(
                    isVehicleDialogVisible = isLoadingDialogVisible,
                    vehicle = vehicleUiModel
                )

                ConfirmationViewState(
                    locationDetailsUiState,
                    vehicleUiState,
                    durationUiState,
                    paymentMethodUiState,
                    promoCodeUiState,
                    purchaseButtonUiState,
                    error = errorUiState,
                    isLoading = isLoading,
                    vehicleDialogInfoState = vehiclesDialogInfoState,
                    paymentSucceeded = localState.paymentSucceeded
                )
            }
    }

    fun getUiState() = uiStateFlow

    /**
     * START_DURATION zones request a price. STARTSTOP zones fetch promo codes only. Any other or
     * missing zone type skips the network call but still clears loading.
     */
    private suspend fun fetchPrice() {
        try {
            when (globalStateStore.currentState.zone?.zoneType) {
                ZoneType.START_DURATION -> globalStateStore.getPrice()
                ZoneType.STARTSTOP -> {
                    globalStateStore.getPromoCodes()
                }

                else -> Unit
            }
            // Clearing loading on success is what ends the spinner set by updateBillingMethod and
            // updateVehicle. On failure, showError takes over that job.
            localStateStore.setLoading(isLoading = false, error = null)
        } catch (e: Exception) {
            localStateStore.showError(e.mapException())
        }
    }

    /**
     * The new method is written to global state only when setPaymentMethodsOrder returns success.
     * fetchPrice runs in both cases and ends the loading state.
     */
    private suspend fun updateBillingMethod(billingMethod: BillingMethod) {
        localStateStore.setLoading(true)
        paymentRepo.setPaymentMethodsOrder(billingMethod).also {
            if (it.success != null) {
                globalStateStore.setBillingMethod(billingMethod)
                paymentMethodChangeLoggingUseCase.log(newState = globalStateStore.currentState)
            }
        }
        fetchPrice()
    }

    /**
     * index is the value carried by VehicleChanged as vehicleId. It is passed to updateVehicles
     * together with the freshly fetched list.
     */
    private suspend fun updateVehicle(index: Int) {
        localStateStore.setLoading(true)
        vehicleRepo.fetchVehicles().also {
            val vehicles = it.success
            if (vehicles != null) {
                globalStateStore.updateVehicles(listOfVehicles = vehicles, index)
                vehicleChangeLoggingUseCase.log(newState = globalStateStore.currentState)
            }
        }
        // Runs even when fetchVehicles returns no success, so loading is still cleared or an error
        // shown.
        fetchPrice()
    }

    /**
     * paymentInfo is non-null only on the Google Pay path; CompleteCheckoutEvent passes null.
     */
    private suspend fun payForParking(paymentInfo: DigitalPayPaymentInfo?) {
        localStateStore.setLoading(isLoading = true)

        // These reads sit outside the try, so a missing zone or billing method throws here instead
        // of reaching showError.
        val zoneDetails = globalStateStore.currentState.zone!!
        val parkingTimeInfo = globalStateStore.currentState.session
        val billingMethod = parkingTimeInfo.billingMethod!!
        // A null promo code list is sent as an empty one.
        val promoCodes = parkingTimeInfo.promoCodes.orEmpty()

        try {
            val startParkingSessionResult = onDemandRepo.startParkingSession(
                zoneDetails.internalZoneCode,
                parkingTimeInfo.licensePlate,
                parkingTimeInfo.guestPassCode,
                parkingTimeInfo.duration,
                billingMethod.billingMethodId,
                parkingTimeInfo.parkingTime,
                parkingTimeInfo.timeAdjustment,
                promoCodes,
                paymentInfo,
                shouldUseBrazeNotification()
            )

            // Logging happens before the notification and the success state, so an exception there
            // skips both and goes to showError.
            purchaseLoggingUseCase.log(startParkingSessionResult)
            // A local notification starts only while the Braze flag is off. With the flag on and
            // brazeNotificationsEnabled false, the session is started with 0 and no local
            // notification starts either.
            if (!ConfigBehavior.isFeatureEnabled(FeatureFlag.REMOTE_EXTENSION_NOTIFICATION_WITH_BRAZE)) {
                notificationProvider.startNotificationForActiveSession(
                    sessionId = startParkingSessionResult.createdSession.parkingActionId.toInt(),
                )
            }
            localStateStore.showSuccess()
        } catch (e: Exception) {
            localStateStore.showError(e.mapException())
        }
    }

    /**
     * Amount is a string only for START_DURATION zones and requires pricing to be loaded then.
     * STARTSTOP and other zone types send null.
     */
    private fun syncGpaySheetProvider() {
        val preparePricingInfo =
            globalStateStore.currentState.zone?.let {
                if (it.zoneType == ZoneType.START_DURATION)
                    globalStateStore.currentState.pricing!!.totalPrice.amount.toString()
                else null
            }

        // countryCode may be null, yet the next line throws if zone, parkInfo or paymentOptions is
        // null.
        val zoneCode = globalStateStore.currentState.zone?.countryCode
        val zoneLocation = globalStateStore.currentState.zone!!.parkInfo!!
        gpaySheetProviderInterface.update(
            gpayAmount = preparePricingInfo,
            countryCode = zoneCode,
            creditCards = zoneLocation.paymentOptions!!.creditCardTypesAccepted.toList()
        )
    }

    /**
     * A success result starts the purchase with the parsed payment info, and an error result is
     * shown. A result with neither leaves state unchanged.
     */
    private suspend fun handlePaymentResult(resultCode: Int, data: Intent?) {
        gpaySheetProviderInterface.parseResult(resultCode, data).let {
            if (it.success != null) {
                payForParking(it.success)
            } else it.error?.let { error ->
                localStateStore.showError(error)
            }
        }
    }

    /**
     * Encodes the choice as an Int. For example, flag enabled and brazeNotificationsEnabled true
     * gives 1, while flag disabled gives 0 whatever the constructor value.
     */
    private fun shouldUseBrazeNotification(): Int {
        return if (!ConfigBehavior.isFeatureEnabled(FeatureFlag.REMOTE_EXTENSION_NOTIFICATION_WITH_BRAZE) || !brazeNotificationsEnabled) {
            0
        } else {
            1
        }
    }
}
