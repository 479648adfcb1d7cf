/*
 * Runs the on-demand parking creation screen: it turns each CreationAction into work on a shared
 * OnDemandViewModel (vehicle, duration, billing method, zone, price) and records the outcome in
 * its own state. The exposed state merges that local state with the graph view model's state. Each
 * flow sets a loading type, refreshes the zone through getZone (which also decides the blocking
 * dialog), optionally fetches a price, and clears the loading type. Uncaught failures become an
 * error dialog through rethrowUncaught.
 */
package io.mitavik.ondemand.creation

import io.mitavik.api.config.NetworkConfig
import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.repo.mapException
import io.mitavik.ondemand.confirmation.CreationAnalytics
import io.mitavik.ondemand.confirmation.PaymentChangeAnalyticsUseCase
import io.mitavik.ondemand.graph.OnDemandViewModel
import io.mitavik.repo.ondemand.data.source.remote.api.repository.NewOnDemandRepository
import io.mitavik.repo.ondemand.domain.models.ParkingNotAllowedError
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.util.BillingMethodFilters
import io.mitavik.utils.extensions.combineState
import io.mitavik.utils.viewmodel2.ScreenViewModel
import io.mitavik.repo.ondemand.domain.models.ZoneDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

public class OnDemandCreationViewModel(
    private val onDemandRepo: NewOnDemandRepository,
    private val graphViewModel: OnDemandViewModel,
    private val networkConfig: NetworkConfig,
    private val vehicleChangeLoggingUseCase: CreationAnalytics,
    private val paymentMethodChangeLoggingUseCase: PaymentChangeAnalyticsUseCase,
    initialAction: CreationAction? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    actionDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : ScreenViewModel<OnDemandCreationState, CreationAction, Any>(initialAction, dispatcher, actionDispatcher) {

    init {
        subscribeActions()
    }

    override fun createInitialState(): OnDemandCreationState =
        OnDemandCreationState.initial(networkConfig.isLoggedIn())

    override suspend fun processAction(action: CreationAction) {
        when (action) {
            is CreationAction.Initialize -> loadInitialData()
            is CreationAction.RestrictionsShown -> setDialogType(action.type)
            is CreationAction.DialogDismissed -> setDialogType(CreationDialogType.NONE)
            is CreationAction.VehicleIdSelected -> setSelectedVehicle(action.vehicleId)
            is CreationAction.VehicleSelected -> addAndSelectVehicle(action.vehicle)
            is CreationAction.DurationSelected -> setDurationAndFetchPrice(action.duration, action.index)
            is CreationAction.PaymentSelected -> addAndSelectBillingMethod(action.billingMethod)
            is CreationAction.ShowDialog -> setDialogTypeWithError(action.type, action.dialog)
            is CreationAction.ErrorDismissed -> setDialogTypeWithError(CreationDialogType.NONE, null)
        }
    }

    /**
     * Instead of propagating, the failure is mapped to a title and message. Every loading type is
     * cleared at once, so loading flags left set by an interrupted flow do not stay on screen.
     */
    override fun rethrowUncaught(throwable: Throwable) {
        val error = throwable.mapException()
        mutableUiState.update { state ->
            state.copy(
                loadingTypes = emptySet(),
                dialog = CreationDialog.ErrorState(
                    error.title,
                    error.message,
                )
            )
        }
    }

    /**
     * The exposed state carries the graph view model's latest state in graphState, so screen code
     * can read session, zone and pricing from one object.
     */
    override fun createUiState(state: MutableStateFlow<OnDemandCreationState>): StateFlow<OnDemandCreationState> =
        state.combineState(graphViewModel.stateFlow, scope) { uiState, graphState ->
            uiState.copy(graphState = graphState)
        }

    /**
     * The zone is loaded first, since both loads after it read it. They run concurrently, and
     * awaitAll fails as soon as either one throws. In that case the final setLoading(false) is not
     * reached here; rethrowUncaught empties loadingTypes instead.
     */
    private suspend fun loadInitialData() {
        setLoading(true)
        // The session duration is passed as the zone index, and getZone also sets or clears the
        // payment or not-allowed dialog.
        val zone = getZone(graphViewModel.currentState.session.duration)
        awaitAll(
            scope.async {
                // Restrictions are cleared when the zone has no code
                val restrictions = zone.internalZoneCode?.let { zoneCode ->
                    onDemandRepo.getZoneAdditions(zoneCode, zone.locationCode.toString())
                }
                mutableUiState.update {
                    it.copy(restrictions = restrictions)
                }
            },
            scope.async {
                val zoneList = onDemandRepo
                    .getZonesBySignageCode(
                        graphViewModel.currentState.zone?.signageCode
                            ?: throw Exception()
                    )

                mutableUiState.update { it.copy(zoneList = zoneList) }
            }
        )
        setLoading(false)
    }

    private fun setDialogType(type: CreationDialogType) {
        mutableUiState.update { it.copy(dialogType = type) }
    }

    private fun setDialogTypeWithError(type: CreationDialogType, dialog: CreationDialog?) {
        mutableUiState.update { it.copy(dialog = dialog, dialogType = type) }
    }

    /**
     * Loading defaults to MAIN; CONFIRMATION is used by the duration and vehicle flows so the two
     * kinds can be shown separately.
     */
    private fun setLoading(loading: Boolean, type: LoadingType = LoadingType.MAIN) {
        mutableUiState.update { state ->
            state.copy(loadingTypes = state.loadingTypes.updateLoadingTypes(loading, type))
        }
    }

    /**
     * Free parking is detected only when the total price amount is exactly 0.0; a missing pricing
     * or amount compares as not equal, so no dialog is set. The dialog type is only ever set here,
     * never cleared.
     */
    private fun updateFreeParkingState() {
        val freeParking = graphViewModel
            .currentState
            .pricing
            ?.totalPrice
            ?.amount == 0.0

        if (freeParking) {
            mutableUiState.update { state ->
                state.copy(dialogType = CreationDialogType.FREE_PARKING)
            }
        }
    }

    /**
     * Adds or removes one loading type while keeping the others, for example {MAIN} with (true,
     * CONFIRMATION) gives {CONFIRMATION, MAIN}, and then (false, MAIN) gives {CONFIRMATION}.
     * Adding a type already present leaves the set unchanged.
     */
    private fun Set<LoadingType>.updateLoadingTypes(
        loading: Boolean,
        type: LoadingType,
    ): Set<LoadingType> {
        return if (loading) mutableSetOf(type).apply { addAll(this@updateLoadingTypes) }
            .toSet() else filterNot { it == type }.toSet()
    }

    private suspend fun setDurationAndFetchPrice(duration: Long, index: Int?) {
        setLoading(true, LoadingType.CONFIRMATION)
        // The parking time is updated before getPrice, since getPrice checks the session's
        // parkingTime and the price is computed from it.
        graphViewModel.updateParkingTime(duration, index)
        getPrice()
        setLoading(false, LoadingType.CONFIRMATION)
    }

    /**
     * The zone is refreshed before the price, and the change is logged last so the analytics see
     * the updated graph state.
     */
    private suspend fun setSelectedVehicle(index: Int) {
        setLoading(true, LoadingType.CONFIRMATION)
        graphViewModel.setSelectedDuration(index)
        getZone(index)
        getPrice()
        vehicleChangeLoggingUseCase.log(graphViewModel.currentState)
        setLoading(false, LoadingType.CONFIRMATION)
    }

    private suspend fun addAndSelectVehicle(vehicle: Vehicle) {
        setLoading(true)
        graphViewModel.addVehicle(vehicle)
        // The nested call adds and removes only CONFIRMATION, so MAIN stays set for the whole flow
        // until the line below clears it.
        setSelectedVehicle(vehicle.vehicleId)
        setLoading(false)
    }

    private suspend fun addAndSelectBillingMethod(method: BillingMethod) {
        setLoading(true)
        graphViewModel.setBillingMethod(method)
        // Reloading the zone makes applyZoneResult check the newly chosen billing method against
        // the payment options, possibly showing PAYMENT_NOT_ACCEPTED.
        getZone(graphViewModel.currentState.session.duration)
        paymentMethodChangeLoggingUseCase.log(graphViewModel.currentState)
        setLoading(false)
    }

    private suspend fun getPrice() {
        // With a parking time of zero or less no price is requested and the free parking check is
        // skipped.
        if (graphViewModel.currentState.session.parkingTime > 0L) {
            graphViewModel.getPrice()
            updateFreeParkingState()
        }
    }

    private suspend fun getZone(index: Int): ZoneDetails {
        val session = graphViewModel.currentState.session
        // Fails with an exception when the session has no zoneId, which ends the calling flow and
        // reaches rethrowUncaught. A missing license plate or guest pass code is sent as an empty
        // string.
        val zone = graphViewModel.getZone(
            zoneId = session.zoneId ?: throw Exception(),
            zoneNumber = index,
            zoneName = session.licensePlate.orEmpty(),
            zoneCode = session.guestPassCode.orEmpty(),
        )
        applyZoneResult(zone)
        return zone
    }

    private fun applyZoneResult(zone: ZoneDetails) {
        // Payment is validated against the payment options in the graph state's zone, not the zone
        // just returned.
        var dialog: CreationDialog? = validatePaymentMethod(
            graphViewModel
                .currentState
                .zone
                ?.parkInfo
                ?.paymentOptions
        )

        // A park-info error on the returned zone takes priority over the payment check. When
        // neither applies the dialog is set to null, clearing any dialog left from an earlier
        // check.
        zone.parkInfo?.error?.let { error -> dialog = CreationDialog.NotAllowedError(error) }
        mutableUiState.update { it.copy(dialog = dialog) }
    }

    private fun validatePaymentMethod(
        response: PaymentOptionsResponse?,
    ): CreationDialog.NotAllowedError? {
        val method = graphViewModel.currentState.session.billingMethod
        // Only a method that BillingMethodFilters rejects for these options yields a dialog;
        // otherwise null is returned.
        return if (!BillingMethodFilters.isAccepted(response, method))
            CreationDialog.NotAllowedError(ParkingNotAllowedError.PAYMENT_NOT_ACCEPTED)
        else
            null
    }
}
