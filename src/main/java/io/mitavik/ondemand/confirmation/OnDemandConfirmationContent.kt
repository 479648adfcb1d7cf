/*
 * Renders the on-demand confirmation screen from the dispatcher's UI state flow and runs two side
 * effects beside it. Each callback given to the constructor is passed straight to
 * OnDemandConfirmationScreen. One effect watches the paymentSucceeded flag to show a success sheet
 * and route to active sessions. The other logs a checkout analytics event once the graph store's
 * zone has a known type.
 */
package io.mitavik.ondemand.confirmation

import io.mitavik.analytics.events.OnDemandCheckoutEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import io.mitavik.analytics.constants.ParkingType
import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneType
import io.mitavik.ui.fragment.PaymentSuccessBottomDialogFragment

internal class OnDemandConfirmationContent(
    private val fragment: OnDemandConfirmationFragment,
    private val onDemandConfirmationABTestOptions: AbTestOptions,
    private val editVehicleAction: () -> Unit,
    private val addPromoCodeAction: () -> Unit,
    private val editDurationAction: () -> Unit,
    private val editPaymentMethodAction: () -> Unit,
    private val completeCheckoutNonGPayAction: () -> Unit,
    private val completeCheckoutGPayAction: () -> Unit,
    private val addVehicleDialog: () -> Unit,
    private val clearVehicleDialog: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Collected with an initial null, so the first composition draws nothing and the screen
        // appears only after the flow emits.
        val state = with(fragment.dispatcher) {
            getUiState()
                .collectAsState(initial = null)
        }
        val screenState = state.value

        screenState?.let {
            fragment.OnDemandConfirmationScreen(
                confirmationViewState = it,
                abTestOptions = onDemandConfirmationABTestOptions,
                editVehicleAction = editVehicleAction,
                addPromoCodeAction = addPromoCodeAction,
                editDurationAction = editDurationAction,
                editPaymentMethodAction = editPaymentMethodAction,
                completeCheckoutAction = completeCheckoutNonGPayAction,
                completeCheckoutWithGPayAction = completeCheckoutGPayAction,
                addVehicleDialogStateAction = addVehicleDialog,
                clearVehicleDialogStateAction = clearVehicleDialog
            )
        }
        // Show the success sheet and leave the flow once the payment has gone through
        LaunchedEffect(screenState?.paymentSucceeded) {
            // Reads the latest state rather than trusting the key; the key goes null, false, then
            // true, and only the run that sees true acts.
            val currentState = state.value
            if (currentState != null && currentState.paymentSucceeded) {
                // With no attached activity, neither the sheet nor the navigation happens.
                fragment.activity?.let {
                    PaymentSuccessBottomDialogFragment
                        .show(it)
                    fragment.router.navigateToActiveSessions(2000L)
                }
            }
        }

        // The key is read from graphStore.currentState rather than observed state, so the effect
        // reruns only when some recomposition sees a changed zone type. A null zone or an UNKNOWN
        // type logs nothing.
        LaunchedEffect(key1 = fragment.graphStore.currentState.zone?.zoneType) {
            fragment.graphStore.currentState.zone?.let { zoneDetails ->
                if (zoneDetails.zoneType != ZoneType.UNKNOWN) {
                    val session = fragment.graphStore.currentState.session
                    // String templates turn any null in these chains into the text "null", for
                    // example when the UI state has not emitted yet. Latitude and longitude come
                    // only from the first GPS point.
                    val payload = OnDemandCheckoutEvent(
                        amount = "${state.value?.priceInfo?.pricingInfo?.parkingPrice?.amount}",
                        fee = "${state.value?.priceInfo?.pricingInfo?.serviceFee?.amount}",
                        tax = "${state.value?.priceInfo?.pricingInfo?.vat?.amount}",
                        duration = "${state.value?.duration?.selectedDuration}",
                        paymentMethod = session.billingMethod?.billingType.toString(),
                        zoneNumber = zoneDetails.signageCode,
                        lat = "${zoneDetails.gpsPoints.firstOrNull()?.latitude}",
                        long = "${zoneDetails.gpsPoints.firstOrNull()?.longitude}",
                        walletBalance = "${session.billingMethod?.wallet?.balance}",
                        vehicleType = ParkingType.ZONE.formattedValue,
                        withServer = "true"
                    )
                    // Logs once per effect run, so every change of zone type sends another event.
                    fragment.analyticsLogger.log(payload)
                }
            }
        }
    }
}
