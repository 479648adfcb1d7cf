package io.mitavik.ondemand.creation

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.navigation.NavOptions
import directions.PaymentNavigation
import directions.VehicleNavigation
import directions.ZoneNavigation
import events.ZoneDurationEvent
import io.mitavik.analytics.constants.ParkingType
import io.mitavik.ondemand.OnDemandIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.FragmentNavigator
import payments.PaymentOptionsMapper
import io.mitavik.repo.ondemand.domain.models.SignageZone

/**
 * Handlers read state.value when they are invoked, not when this is built, so each click sees the
 * latest creation state.
 */
class OnDemandScreenEvents(
    model: OnDemandCreationViewModel,
    fragment: OnDemandCreationFragment,
    state: State<OnDemandCreationState>,
    scope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState,
    scrollState: ScrollState
) {
    val onZoneClick: () -> Unit = {
        model.submitAction(
            action = CreationAction.RestrictionsShown(
                restriction = CreationDialogType.SIGNAGE_ZONES
            )
        )
    }

    val onVehicleAddClick: () -> Unit = {
        FragmentNavigator.navigate(fragment, VehicleNavigation.vehicleAdd(0))
    }

    val onVehicleAddAnotherClick: () -> Unit = {
        FragmentNavigator.navigate(fragment, VehicleNavigation.vehicleAddAnother(0))
    }

    /**
     * Picking the vehicle that is already selected submits nothing.
     */
    val onVehicleSelection: (Int, Int) -> Unit = { vehicleId, position ->
        if (vehicleId != state.value.content.vehicleSelection.selectedVehicleId) {
            model.submitAction(
                CreationAction.VehicleIdSelected(
                    selectedVehicleId = vehicleId
                )
            )
        }
    }

    val onBackClick: () -> Unit = {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    val onPaymentClick: () -> Unit = {
        // falls back to 0 when the zone has no payment options
        val paymentId = state.value.content.zoneDetails?.zoneLocation?.paymentOptions?.let(PaymentOptionsMapper::toPaymentId)
            ?: 0
        FragmentNavigator.navigate(fragment, PaymentNavigation.destination(0, paymentId))
    }

    /**
     * If zoneDetails is null, each zone field is logged as the string "null" rather than left out.
     */
    val onDurationSelected: (Long, Int?) -> Unit = { durationInMins, timeBlockId ->
        // logs the analytics event, then submits CreationAction.DurationSelected to the model
        fragment.analyticsLogger.logEvent(
            ZoneDurationEvent(
                duration = durationInMins.toString(),
                zoneName = state.value.content.zoneDetails?.zoneName.toString(),
                parkingType = ParkingType.ZONE.formattedValue,
                locationId = state.value.content.zoneDetails?.zoneId.toString(),
                zoneNumber = state.value.content.zoneDetails?.zoneNumber.toString(),
                zoneAddress = state.value.content.zoneDetails?.zoneAddress.toString(),
                zoneDescription = state.value.content.zoneDetails?.zoneDescription.toString(),
                showSignageVendor = true.toString()
            )
        )
        scope.launch {
            // These steps run in order. The sheet has finished hiding before the scroll starts,
            // and the scroll target is maxValue read at that point.
            model.submitAction(CreationAction.DurationSelected(durationInMins, timeBlockId))
            bottomSheetState.hide()
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }

    /**
     * show and hide are suspend functions, so they must be launched in the given scope.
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

    val onSpaceClick: () -> Unit = {
        FragmentNavigator.navigateToSpaces(fragment = fragment)
    }

    /**
     * popUpTo with inclusive true also removes this creation screen, so pressing back from the new
     * zone does not return here.
     */
    val onNewZoneClick: (SignageZone) -> Unit = { zone ->
        FragmentNavigator.navigateWithOptions(
            fragment = fragment,
            deeplink = ZoneNavigation.zoneDestination(
                zoneId = zone.zoneId,
                zoneCode = zone.zoneCode,
                zoneName = zone.zoneName
            ),
            options = NavOptions.Builder().setPopUpTo(OnDemandIds.ON_DEMAND_CREATION, true).build()
        )
    }
}
