/*
 * Defines the confirmation screen's view state, the actions the screen sends and the router it
 * navigates with. The view state gathers one state per section. It adds the loading, error,
 * vehicle dialog and payment success flags that ConfirmationLocalState also holds. The purchase
 * button info is nullable, so a state can carry no button info at all.
 */
package io.mitavik.ondemand.confirmation

import android.content.Intent
import io.mitavik.ondemand.confirmation.components.ConfirmVehicleInfoState
import io.mitavik.ondemand.confirmation.components.DurationViewState
import io.mitavik.ondemand.confirmation.components.LocationDetailsViewState
import io.mitavik.ondemand.confirmation.components.PaymentMethodViewState
import io.mitavik.ondemand.confirmation.components.PromoCodeViewState
import io.mitavik.ondemand.confirmation.components.PurchaseButtonInfo
import io.mitavik.ondemand.confirmation.components.VehicleViewState
import io.mitavik.ondemand.creation.CreationDialog
import io.mitavik.payments.models.PaymentEnumSet
import io.mitavik.repo.payments.models.billing.BillingMethod
import java.util.EnumSet

/**
 * Everything the confirmation screen shows, built by [OnDemandConfirmationDispatcher] from the
 * shared on-demand state and the screen's own state.
 */
data class ConfirmationViewState(
    val locationInfo: LocationDetailsViewState,
    val vehicle: VehicleViewState,
    val duration: DurationViewState,
    val paymentMethodInfo: PaymentMethodViewState,
    val priceInfo: PromoCodeViewState,
    val purchaseButtonInfo: PurchaseButtonInfo?,
    val error: CreationDialog.ErrorState?,
    val isLoading: Boolean,
    val vehicleDialogInfoState: ConfirmVehicleInfoState,
    val paymentSucceeded: Boolean,
)

sealed class ConfirmationAction {
    object Initialize : ConfirmationAction()
    /**
     * This is a Set, so a code added twice appears only once.
     */
    data class PromoCodesAdded(val promoCodes: Set<String>) : ConfirmationAction()
    data class BillingMethodChanged(val billingMethod: BillingMethod) : ConfirmationAction()
    data class VehicleChanged(val vehicleId: Int) : ConfirmationAction()
    object CompleteCheckoutWithGPayEvent : ConfirmationAction()
    object CompleteCheckoutEvent : ConfirmationAction()
    /**
     * Carries an activity result as delivered: the result code and an intent that may be null.
     */
    data class ActivityResultEvent(val resultCode: Int, val intent: Intent?) : ConfirmationAction()
    object EditPaymentMethodEvent : ConfirmationAction()
    object AddPromoCodeEvent : ConfirmationAction()
    /**
     * Shows or hides the vehicle dialog, matching
     * OnDemandConfirmationLocalStore.setVehicleDialogState.
     */
    data class VehicleDialogStateEvent(val isVisible: Boolean) : ConfirmationAction()
}

/**
 * The screens the confirmation dispatcher opens.
 */
interface ConfirmationRouter {
    /**
     * Promo codes are added per zone, which is identified by its internal zone code.
     */
    fun navigateToAddPromoCode(internalZoneCode: String)

    /**
     * Receives the accepted payment methods as an EnumSet of PaymentEnumSet values.
     */
    fun navigateToPaymentSelection(acceptedPaymentMethods: EnumSet<PaymentEnumSet>)
}
