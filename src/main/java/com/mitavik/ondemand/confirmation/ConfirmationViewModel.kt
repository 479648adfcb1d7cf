/*
 * Drives the parking confirmation screen by publishing a single ConfirmationUiState stream that
 * the screen reacts to. init loads the chosen vehicle and billing method, then emits
 * CheckForDiscountPrice so the screen can ask for a zone price through checkForDiscountPrice. A
 * session is started through one of two repositories: createParkingSession chains into
 * getUserActivity, which fetches the active session, starts its notification and logs analytics
 * before emitting ActiveSucceeded, while createGooglePayParkingSession emits ParkingSuccess
 * directly. All methods write to the same MutableStateFlow, so the most recent assignment from any
 * coroutine is what collectors see.
 */
package com.mitavik.ondemand.confirmation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.mitavik.location.getCityState
import com.mitavik.ondemand.api.CreateSessionResponse
import com.mitavik.ondemand.api.NewParkingActiveRequest
import com.mitavik.ondemand.api.OnDemandRepository
import com.mitavik.ondemand.api.ParkingSessionResponse
import com.mitavik.ondemand.sessions.ParkingSessionsRepository
import com.mitavik.vehicles.util.VehicleUtils
import io.mitavik.analytics.braze.BrazeCustomEvents
import io.mitavik.analytics.braze.logStartParkingSession
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.api.shared.models.zone.ParkingZonePriceResponse
import io.mitavik.api.shared.models.zone.Zone
import io.mitavik.notifications.ParkingNotificationProvider
import io.mitavik.repo.payments.PaymentRepo
import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.util.PaymentUtils
import io.mitavik.repo.vehicles.VehicleRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ConfirmationViewModel(
    private val paymentRepo: PaymentRepo,
    private val vehicleRepo: VehicleRepo,
    internal val onDemandRepository: OnDemandRepository,
    internal val parkingSessionsRepository: ParkingSessionsRepository,
    internal val parkingNotificationProvider: ParkingNotificationProvider,
    application: Application
) : AndroidViewModel(application), LifecycleObserver {

    /**
     * Request
     **/
    private var vehicleId: Int = 0
    private var billingMethodId: Int = 0

    /**
     * UiState
     **/
    internal val _uiState: MutableStateFlow<ConfirmationUiState> =
        MutableStateFlow(ConfirmationUiState.Init)
    /**
     * StateFlow holds only the latest value and skips a value equal to the current one, so
     * emitting Init while already Init, or Loading(false) twice, produces no new emission.
     */
    val uiState: StateFlow<ConfirmationUiState> = _uiState

    /**
     * States are events for the screen rather than a full model: each one carries only the piece
     * that changed, such as a price, a vehicle or a payment method.
     */
    sealed class ConfirmationUiState {
        data class PriceSuccess(val priceDetail: ParkingZonePriceResponse) :
            ConfirmationUiState()

        object NonStartDurationZone : ConfirmationUiState()

        object CheckForDiscountPrice : ConfirmationUiState()

        data class ParkingSuccess(val response: CreateSessionResponse) : ConfirmationUiState()
        data class ActiveSucceeded(val parkingSessionResponse: ParkingSessionResponse) :
            ConfirmationUiState()

        data class SetupVehicleInfo(val vehicle: Vehicle?) : ConfirmationUiState()
        data class SetInternalPaymentMethod(val billingMethod: BillingMethod?) : ConfirmationUiState()

        data class Error(val message: String) : ConfirmationUiState()
        data class Loading(val loading: Boolean) : ConfirmationUiState()
        object Init : ConfirmationUiState()
    }

    /**
     * Methods
     **/

    suspend fun getRepoVehicles() = vehicleRepo.getVehicles()

    /**
     * Returns billing methods in ascending sortOrder, so methods with sortOrder 1, 3, 2 come back
     * as 1, 2, 3.
     */
    suspend fun getRepoBillingMethods() = paymentRepo.getBillingMethods().sortedBy {
        it.sortOrder
    }

    fun checkForDiscountPrice(
        newActiveRequest: NewParkingActiveRequest, zone: Zone, discounts: String
    ) {

        // Only an explicit false skips pricing; if parkInfo or isStartDuration is null the
        // comparison is not false, so the price request still runs.
        if (zone.parkInfo?.isStartDuration == false) {
            _uiState.value = ConfirmationUiState.NonStartDurationZone
        } else {
            viewModelScope.launch {
                // One emission can set several states in turn (result, error, exception, loading),
                // and the last one set is what the flow holds afterwards.
                onDemandRepository.getZonePrice(newActiveRequest, zone, discounts).collect { lre ->
                    if (lre.hasResult && lre.result != null) {
                        _uiState.value = ConfirmationUiState.PriceSuccess(lre.result!!)
                    }
                    if (lre.hasError) {
                        _uiState.value = ConfirmationUiState.Error(lre.error.message)
                    }
                    if (lre.hasException) {
                        // An exception with a null message leaves the state unchanged.
                        lre.exception.message?.let { _uiState.value = ConfirmationUiState.Error(it) }
                    }
                    if (lre.hasLoadingState) {
                        _uiState.value = ConfirmationUiState.Loading(lre.isLoading)
                    }
                }
            }
        }
    }

    fun createParkingSession(newActiveRequest: NewParkingActiveRequest) {
        viewModelScope.launch {
            onDemandRepository.createParkingSession(newActiveRequest).collect { lre ->
                if (lre.hasResult) {
                    // A created session is not reported as success here; getUserActivity loads the
                    // session details and emits ActiveSucceeded once they arrive.
                    getUserActivity(lre.result.parkingActionId)
                }
                if (lre.hasError) {
                    _uiState.value = ConfirmationUiState.Error(lre.error.message)
                }
                if (lre.hasException) {
                    lre.exception.message?.let { _uiState.value = ConfirmationUiState.Error(it) }
                }
                if (lre.hasLoadingState) {
                    _uiState.value = ConfirmationUiState.Loading(lre.isLoading)
                }
            }
        }
    }

    fun createGooglePayParkingSession(newActiveRequest: NewParkingActiveRequest) {
        viewModelScope.launch {
            // Unlike createParkingSession, this path sets no Loading state and reports the created
            // session directly as ParkingSuccess.
            parkingSessionsRepository.createParkingSession(newActiveRequest).collect { lre ->
                if (lre.hasResult) {
                    _uiState.value = ConfirmationUiState.ParkingSuccess(lre.result)
                }
                if (lre.hasError) {
                    _uiState.value = ConfirmationUiState.Error(lre.error.message)
                }
                if (lre.hasException) {
                    // A null exception message returns from the collect lambda for this emission
                    // only, so no Error is set and later emissions are still collected.
                    _uiState.value = ConfirmationUiState.Error(lre.exception.message ?: return@collect)
                }
            }
        }
    }

    fun getUserActivity(parkingActionId: Int) {
        viewModelScope.launch {
            onDemandRepository.getActiveSessionDetail(parkingActionId).collect { lre ->
                if (lre.hasResult && lre.result != null) {
                    val parkingSession = lre.result!!
                    // The notification starts as soon as the details arrive, before the check on
                    // actions, so it runs even when the session has no actions.
                    parkingNotificationProvider.startNotificationForActiveSession(parkingActionId)
                    // With an empty action list nothing further happens, so no ActiveSucceeded is
                    // emitted and the screen keeps its current state.
                    if (parkingSession.actions.size > 0) {
                        // Collecting the location flow suspends this coroutine, and each location
                        // emission reaches the block below.
                        getApplication<Application>().getCityState().collect { lreLoc ->
                            if (lreLoc != null && lreLoc.hasResult) {
                                // Analytics use the first action only; missing zone fields become
                                // empty strings, while a null priceDetail turns each price into
                                // the text "null" through toString.
                                BrazeCustomEvents.logStartParkingSession(
                                    getApplication(),
                                    supplierID = parkingSession.actions.first().zone?.supplierId ?: "",
                                    supplierName = parkingSession.actions.first().zone?.supplierName ?: "",
                                    signageCode = parkingSession.actions.first().zone?.signageCode ?: "",
                                    cityState = lreLoc.result,
                                    totalPrice = parkingSession.actions.first().priceDetail?.totalPrice.toString(),
                                    serviceFee = parkingSession.actions.first().priceDetail?.serviceFee.toString()
                                )

                            }
                            // This runs for every location emission, whether or not a city and
                            // state were found, so analytics depend on location but success does
                            // not.
                            _uiState.value = ConfirmationUiState.ActiveSucceeded(parkingSession)
                        }
                    }
                }
                if (lre.hasError) {
                    _uiState.value = ConfirmationUiState.Error(lre.error.message)
                    // Loading(false) replaces Error at once, so a collector that does not see the
                    // value in between receives only Loading(false).
                    _uiState.value = ConfirmationUiState.Loading(false)
                }
                if (lre.hasException) {
                    lre.exception.message?.let { _uiState.value = ConfirmationUiState.Error(it) }
                    _uiState.value = ConfirmationUiState.Loading(false)
                }
            }
        }
    }

    fun init(vehicleId: Int, billingMethodId: Int) {
        this.vehicleId = vehicleId
        this.billingMethodId = billingMethodId

        viewModelScope.launch {
            _uiState.value = ConfirmationUiState.Loading(true)
            // Each lookup waits for its repository call, so the vehicle state comes before the
            // payment state and both come before CheckForDiscountPrice.
            _uiState.value = ConfirmationUiState.SetupVehicleInfo(VehicleUtils.getVehicleById(vehicleId, getRepoVehicles()))
            _uiState.value = ConfirmationUiState.SetInternalPaymentMethod(PaymentUtils.getBillingMethodFromId(billingMethodId, getRepoBillingMethods()))
            _uiState.value = ConfirmationUiState.CheckForDiscountPrice
            // These assignments happen in quick succession, and a collector that has not yet run
            // may see only a later value such as this final Loading(false).
            _uiState.value = ConfirmationUiState.Loading(false)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onLifeCycleResume() {
        // On each resume the state goes back to Init, so a state delivered earlier, such as an
        // Error, is not shown again when the screen returns.
        _uiState.value = ConfirmationUiState.Init
    }
}
