/*
 * Handles a purchase tap, logging an analytics event before acting on it. Taps with no button
 * info, or taps while a purchase is already in progress, do nothing. Otherwise it builds a
 * confirm-buy event from the view state and the fragment's graph store. It then runs either the
 * add-vehicle dialog callback or the checkout callback, as picked by the A/B test variant.
 */
package io.mitavik.ondemand.confirmation

import io.mitavik.analytics.events.OnDemandConfirmBuy
import io.mitavik.analytics.constants.ParkingType
import io.mitavik.ondemand.confirmation.components.PurchaseButtonInfo

internal class PurchaseAction(
    private val buttonInfo: PurchaseButtonInfo?,
    private val fragment: OnDemandConfirmationFragment,
    private val confirmationViewState: ConfirmationViewState,
    private val abTestOptions: AbTestOptions,
    private val addVehicleDialogStateAction: () -> Unit,
    private val checkoutAction: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        // With no button info, nothing is logged and no callback runs.
        val buttonInfo = buttonInfo ?: return
        // Taps during an in-flight purchase return before logging, so they add no extra events.
        if (buttonInfo.isPurchaseInProgress) {
            return
        }

        // Report the purchase before continuing with the variant chosen by the A/B test.
        fragment.analyticsLogger.log(
            OnDemandConfirmBuy(
                paymentId = confirmationViewState.priceInfo.pricingInfo?.totalPrice?.amount.toString(),
                paymentCurrency = confirmationViewState.priceInfo.pricingInfo?.totalPrice?.currency.toString(),
                paymentTip = confirmationViewState.priceInfo.pricingInfo?.vat.toString(),
                startType = confirmationViewState.duration.zoneType.toString(),
                parkingType = ParkingType.ZONE.formattedValue,
                locationName = confirmationViewState.locationInfo.zoneDetails.locationName.toString(),
                locationUID = confirmationViewState.locationInfo.zoneDetails.internalZoneCode,
                duration = confirmationViewState.duration.selectedDuration.toString(),
                zoneName = fragment.graphStore.currentState.zone?.locationName.toString(),
                zoneId = fragment.graphStore.currentState.zone?.internalZoneCode.toString(),
                confirmationOnboardingExist = true.toString()
            )
        )

        // The event is already logged at this point, so a variant that is neither Dialog nor
        // Checkout still records a buy event but runs no callback.
        when (abTestOptions.purchaseActionVariant) {
            PurchaseActionVariant.Dialog -> {
                addVehicleDialogStateAction.invoke()
            }
            PurchaseActionVariant.Checkout -> {
                checkoutAction.invoke()
            }
            else -> {
                return
            }
        }
    }
}
