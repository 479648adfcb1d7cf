/*
 * Bundles the creation screen's UI callbacks, each closing over the model, fragment, state,
 * coroutine scope, bottom sheet state and scroll state passed to the constructor. Each callback
 * submits a CreationAction to the model, navigates through the fragment's nav controller, or
 * drives the bottom sheet and scroll inside the scope. The duration pick does all three. Callbacks
 * read state.value when they fire, so they act on the latest screen state rather than the state at
 * construction.
 */
package io.mitavik.ondemand.creation

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import io.mitavik.analytics.constants.ParkingType
import io.mitavik.analytics.events.ZoneDurationEvent
import io.mitavik.ondemand.OnDemandIds
import io.mitavik.ondemand.payments.PaymentOptionsMapper
import io.mitavik.routes.PaymentSelectionRouteFactory
import io.mitavik.routes.VehicleGlobalGraphDirections
import io.mitavik.routes.ZoneNavigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.mitavik.repo.ondemand.domain.models.SignageZone

class OnDemandScreenEvents(
    model: OnDemandCreationViewModel,
    fragment: OnDemandCreationFragment,
    state: State<OnDemandCreationState>,
    scope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState,
    scrollState: ScrollState
) {
    /**
     * Only asks the model to show the signage-zones restrictions dialog; nothing navigates here.
     */
    val onZoneClick: () -> Unit = {
        model.submitAction(
            action = CreationAction.RestrictionsShown(
                type = CreationDialogType.SIGNAGE_ZONES
            )
        )
    }

    /**
     * Opens the global add-vehicle destination with argument 0; onVehicleAddAnotherClick performs
     * the same navigation.
     */
    val onVehicleAddClick: () -> Unit = {
        fragment.findNavController().navigate(VehicleGlobalGraphDirections.actionGlobalAddVehicle(0))
    }

    val onVehicleAddAnotherClick: () -> Unit = {
        fragment.findNavController().navigate(VehicleGlobalGraphDirections.actionGlobalAddVehicle(0))
    }

    val onVehicleSelection: (Int, Int) -> Unit = { vehicleId, position ->
        if (vehicleId != state.value.graphState.session.duration) {
            model.submitAction(
                CreationAction.VehicleIdSelected(
                    vehicleId = vehicleId
                )
            )
        }
    }

    /**
     * Routes through the activity's back dispatcher, so registered back callbacks run just as for
     * a system back press.
     */
    val onBackClick: () -> Unit = {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Any null among zone, parkInfo or paymentOptions skips the mapper entirely; the first route
     * argument is always 0.
     */
    val onPaymentClick: () -> Unit = {
        // falls back to 0 when the zone has no payment options
        val paymentId = state.value.graphState.zone?.parkInfo?.paymentOptions?.let(PaymentOptionsMapper::toPaymentId)
            ?: 0
        fragment.findNavController().navigate(PaymentSelectionRouteFactory.create(0, paymentId))
    }

    /**
     * The zone fields use toString on nullable values, so a missing zone sends the text "null" for
     * each of them rather than an empty value.
     */
    val onDurationSelected: (Long, Int?) -> Unit = { durationInMins, timeBlockId ->
        // logs the analytics event, then submits CreationAction.DurationSelected to the model
        fragment.analyticsLogger.log(
            ZoneDurationEvent(
                duration = durationInMins.toString(),
                zoneName = state.value.graphState.zone?.locationName.toString(),
                parkingType = ParkingType.ZONE.formattedValue,
                locationId = state.value.graphState.zone?.locationCode.toString(),
                zoneNumber = state.value.graphState.zone?.signageCode.toString(),
                zoneAddress = state.value.graphState.zone?.internalZoneCode.toString(),
                zoneDescription = state.value.graphState.zone?.supplierName.toString(),
                showSignageVendor = true.toString()
            )
        )
        scope.launch {
            // hide and animateScrollTo both suspend, so the steps run in order: the action goes to
            // the model first, then the sheet closes, then the scroll reads maxValue after the
            // hide and animates to the bottom of the content.
            model.submitAction(CreationAction.DurationSelected(durationInMins, timeBlockId))
            bottomSheetState.hide()
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }

    /**
     * show suspends for the sheet animation, which is why it runs in the scope rather than
     * directly in the click handler.
     */
    val onDurationClick: () -> Unit = {
        scope.launch {
            bottomSheetState.show()
        }
    }

    val onDurationCancel: () -> Unit = {
        scope.launch {
            bottomSheetState.hide()
        }
    }

    /**
     * Navigates by destination id with no pop options, so this screen stays on the back stack.
     */
    val onSpaceClick: () -> Unit = {
        fragment.findNavController().navigate(OnDemandIds.spaceCreationFragment)
    }

    /**
     * Pops up to and including the on-demand creation destination before opening the new zone, so
     * back does not return here; the session's license plate is carried into the new route.
     */
    val onNewZoneClick: (SignageZone) -> Unit = { zone ->
        fragment.findNavController().navigate(
            ZoneNavigation.zoneDestination(
                zoneCode = zone.internalZoneCode,
                licensePlate = state.value.graphState.session.licensePlate
            ),
            NavOptions.Builder().setPopUpTo(OnDemandIds.onDemandCreationFragment, true).build()
        )
    }
}
