/*
 * Turns confirmation-screen requests into NavController navigations, posting each one as a
 * coroutine on the main dispatcher so the controller is only touched on the main thread.
 * Navigation therefore runs after the calling code has returned, not inside the call. Only the
 * active-sessions route waits first and then checks whether the screen it was called from is still
 * alive.
 */
package io.mitavik.ondemand.confirmation

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import io.mitavik.ondemand.OnDemandIds
import io.mitavik.payments.models.PaymentEnumSet
import io.mitavik.routes.NavGlobalGraphDirections
import io.mitavik.routes.PaymentSelectionRouteFactory
import io.mitavik.routes.PromoCodeRouteFactory
import io.mitavik.routes.VehicleGlobalGraphDirections
import io.mitavik.utils.extensions.navigateBack
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnDemandConfirmationRouter(
    private val navController: NavController
) : ConfirmationRouter {

    private val scope = CoroutineScope(Dispatchers.Main)

    override fun navigateToAddPromoCode(internalZoneCode: String) {
        scope.launch {
            navController.navigate(PromoCodeRouteFactory.create(internalZoneCode))
        }
    }

    override fun navigateToPaymentSelection(acceptedPaymentMethods: EnumSet<PaymentEnumSet>) {
        scope.launch {
            navController.navigate(PaymentSelectionRouteFactory.create(0))
        }
    }

    /**
     * Waits first, then opens the active sessions. The pop removes the whole on-demand graph
     * without saving its state, so Back does not return to this flow. A zero or negative delay
     * navigates at once.
     */
    fun navigateToActiveSessions(delayBeforeNavInMs: Long) {
        // Captured before the delay, so the later check concerns the screen that was current at
        // call time, not whichever one is on top when the wait ends.
        val entry = navController.currentBackStackEntry
        scope.launch {
            delay(delayBeforeNavInMs)
            // If that screen was destroyed during the wait, the navigation is dropped; a null
            // entry, from an empty back stack, still navigates.
            if (entry?.lifecycle?.currentState == Lifecycle.State.DESTROYED) return@launch
            navController.navigate(
                NavGlobalGraphDirections.actionGlobalParkingSession(),
                NavOptions.Builder()
                    .setPopUpTo(OnDemandIds.onDemandNavGraph, true, false)
                    .build()
            )
        }
    }

    fun navigateToEditDuration() {
        scope.launch {
            navController.navigateBack()
        }
    }

    fun navigateToListVehicles() {
        scope.launch {
            navController.navigate(VehicleGlobalGraphDirections.actionGlobalListVehicles(0))
        }
    }
}
