/*
 * Builds the dispatcher for the on-demand confirmation screen out of the hosting fragment. It
 * hands the dispatcher the fragment's own stores, repositories, router and analytics logger. It
 * also creates new helpers on every call: a location provider, three analytics use cases, a
 * notification provider and a Google Pay wrapper. Callers use it like a function through invoke,
 * and only the coroutine dispatcher argument reaches the result. It calls requireContext and
 * requireActivity, so it must run while the fragment is attached; otherwise those calls throw
 * IllegalStateException.
 */
package io.mitavik.ondemand.confirmation

import androidx.lifecycle.SavedStateHandle

import com.mitavik.location.PMLocationProvider

import io.mitavik.configstore.ConfigBehavior
import io.mitavik.notifications.ParkingNotificationProvider
import io.mitavik.notifications.utils.usePersistentNotifications
import io.mitavik.repo.payments.util.GPayUtilsWrapper
import io.mitavik.utils.extensions.defaultSharedPreferences

import kotlinx.coroutines.CoroutineDispatcher

internal class OnDemandConfirmationDispatcherFactory(private val fragment: OnDemandConfirmationFragment) {
    /**
     * Each call returns a new dispatcher with new helper instances, and nothing is cached between
     * calls.
     */
    operator fun invoke(
        handle: SavedStateHandle,
        dispatcher: CoroutineDispatcher,
    ): OnDemandConfirmationDispatcher {
        // One preferences instance backs both the notification provider and the notification
        // setting. The setting is read once per dispatcher built.
        val sharedPreferences = defaultSharedPreferences(fragment.requireContext())
        // The three logging use cases all share the one analytics logger. The stores and
        // repositories are the fragment's own instances, so the dispatcher and the fragment see
        // the same state.
        return OnDemandConfirmationDispatcher(
            localStateStore = fragment.localStore,
            globalStateStore = fragment.graphStore,
            paymentRepo = fragment.paymentRepo,
            vehicleRepo = fragment.vehicleRepo,
            onDemandRepo = fragment.onDemandRepo,
            purchaseLoggingUseCase = OnDemandPurchaseLoggingUseCase(
                analyticsLogger = fragment.analyticsLogger,
                locationProvider = PMLocationProvider(
                    context = fragment.requireContext(),
                ),
            ),
            vehicleChangeLoggingUseCase = CreationAnalytics(
                analyticsEvents = fragment.analyticsLogger,
            ),
            paymentMethodChangeLoggingUseCase = PaymentChangeAnalyticsUseCase(
                analyticsEvents = fragment.analyticsLogger,
            ),
            notificationProvider = ParkingNotificationProvider(
                fragment.requireContext(),
                ConfigBehavior,
                sharedPreferences,
            ),
            gpaySheetProviderInterface = GPayUtilsWrapper(
                gPayUtils = fragment.gPayUtils,
                activity = fragment.requireActivity(),
            ),
            router = fragment.router,
            brazeNotificationsEnabled = sharedPreferences.usePersistentNotifications,
            dispatcher = dispatcher
        )
    }
}
