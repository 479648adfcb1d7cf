package io.mitavik.ondemand.confirmation

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import io.mitavik.ondemand.OnDemandIds
import io.mitavik.payments.models.PaymentEnumSet
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.navigateToEditDuration
import navigation.navigateToRoute
import navigation.navigateToRouteWithOptions
import routes.PaymentSelectionRouteFactory
import routes.PromoCodeRouteFactory
import routes.ScannerRouteFactory
import routes.VehicleListRouteFactory

class OnDemandConfirmationRouter(
    private val navController: NavController
) : ConfirmationRouter {

    /**
     * Every navigation below is posted to this main-thread scope, so callers may invoke these
     * methods from any thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun navigateToAddPromoCode(internalZoneCode: String) {
        scope.launch {
            navController.navigateToRoute(PromoCodeRouteFactory.create(internalZoneCode))
        }
    }

    override fun navigateToPaymentSelection(acceptedPaymentMethods: EnumSet<PaymentEnumSet>) {
        scope.launch {
            navController.navigateToRoute(PaymentSelectionRouteFactory.create(0))
        }
    }

    /**
     * Waits first, then opens the scanner. The pop removes everything up to and including
     * HomeFragment without saving its state, so Back does not return to this flow. A zero or
     * negative delay navigates at once.
     */
    fun navigateToActiveSessions(delayBeforeNavInMs: Long) {
        scope.launch {
            delay(delayBeforeNavInMs)
            navController.navigateToRouteWithOptions(
                ScannerRouteFactory.create(),
                NavOptions.Builder()
                    .setPopUpTo(OnDemandIds.HomeFragment, true, false)
                    .build()
            )
        }
    }

    fun navigateToEditDuration() {
        scope.launch {
            navController.navigateToEditDuration()
        }
    }

    fun navigateToListVehicles() {
        scope.launch {
            navController.navigateToRoute(VehicleListRouteFactory.create(0))
        }
    }
}
