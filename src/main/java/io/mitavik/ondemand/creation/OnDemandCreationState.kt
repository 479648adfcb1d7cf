package io.mitavik.ondemand.creation

import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.ondemand.graph.OnDemandState
import io.mitavik.repo.ondemand.domain.models.Restrictions
import io.mitavik.repo.ondemand.domain.models.SignageZone
import io.mitavik.repo.payments.models.billing.BillingMethod

/**
 * The creation screen's state: the shared graph state, what is loading, the dialog shown and its
 * error, the zone's restrictions and the other zones under its signage code. isShowAll is whether
 * the user is logged in, which lets checkout go on by zone type.
 */
data class OnDemandCreationState(
    val graphState: OnDemandState,
    val isShowAll: Boolean,
    val loadingTypes: Set<LoadingType>,
    val dialogType: CreationDialogType,
    val dialog: CreationDialog?,
    val restrictions: Restrictions?,
    val zoneList: List<SignageZone>,
) {
    companion object {
        fun initial(isLoggedIn: Boolean) = OnDemandCreationState(
            graphState = OnDemandState.initial(),
            isShowAll = isLoggedIn,
            loadingTypes = emptySet(),
            dialogType = CreationDialogType.NONE,
            dialog = null,
            restrictions = null,
            zoneList = emptyList(),
        )
    }
}

/**
 * MAIN covers the whole form; CONFIRMATION only the checkout button.
 */
enum class LoadingType { MAIN, CONFIRMATION }

sealed class CreationAction {
    object Initialize : CreationAction()
    data class RestrictionsShown(val type: CreationDialogType) : CreationAction()
    object DialogDismissed : CreationAction()
    data class VehicleIdSelected(val vehicleId: Int) : CreationAction()
    data class VehicleSelected(val vehicle: Vehicle) : CreationAction()
    data class DurationSelected(val duration: Long, val index: Int?) : CreationAction()
    data class PaymentSelected(val billingMethod: BillingMethod) : CreationAction()
    data class ShowDialog(val type: CreationDialogType, val dialog: CreationDialog?) : CreationAction()
    object ErrorDismissed : CreationAction()
}
