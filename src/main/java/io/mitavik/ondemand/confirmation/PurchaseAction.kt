package io.mitavik.ondemand.confirmation

import events.OnDemandConfirmBuy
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
    /**
     * Missing pricing or zone values are sent as the text "null", because toString is called on
     * nullable results.
     */
    override operator fun invoke() {
        // Without button info there is nothing to purchase, so the tap is ignored.
        val buttonInfo = buttonInfo ?: return
        // A disabled button ends the tap before any analytics event is sent.
        if (buttonInfo.isDisabled()) {
            return
        }

        // Report the purchase before continuing with the variant chosen by the A/B test.
        fragment.analyticsLogger.track(
            OnDemandConfirmBuy(
                paymentId = confirmationViewState.pricingState.pricingInfo?.price?.amount.toString(),
                paymentCurrency = confirmationViewState.pricingState.pricingInfo?.currency.toString(),
                paymentTip = confirmationViewState.pricingState.pricingInfo?.vat.toString(),
                startType = confirmationViewState.sessionState.parkingType.code.toString(),
                parkingType = ParkingType.ZONE.getFormattedValue(),
                locationName = confirmationViewState.parkingDetails.zoneName,
                locationUID = confirmationViewState.parkingDetails.zoneId,
                duration = confirmationViewState.parkingDetails.duration.toString(),
                zoneName = fragment.graphStore.zoneState.zone?.zoneName.toString(),
                zoneId = fragment.graphStore.zoneState.zone?.zoneId.toString(),
                confirmationOnboardingExist = true.toString()
            )
        )

        when (abTestOptions.purchaseVariant) {
            PurchaseActionVariant.Dialog -> {
                addVehicleDialogStateAction.invoke()
            }
            PurchaseActionVariant.Checkout -> {
                checkoutAction.invoke()
            }
            else -> {
                // Any other variant still logs the event but triggers no follow-up action.
                return
            }
        }
    }
}
