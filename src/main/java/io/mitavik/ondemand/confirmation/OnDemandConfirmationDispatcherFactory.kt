package io.mitavik.ondemand.confirmation

import androidx.lifecycle.SavedStateHandle

import com.mitavik.location.PMLocationProvider

import configstore.LauncherConfigStore
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.repo.payments.util.GPayUtilsWrapper
import io.mitavik.utils.extensions.defaultSharedPreferences
import preferences.isDvrAvailable

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Every call needs the fragment attached: requireContext and requireActivity throw
 * IllegalStateException otherwise.
 */
class OnDemandConfirmationDispatcherFactory(private val fragment: OnDemandConfirmationFragment) {
    operator fun invoke(
        handle: SavedStateHandle,
        dispatcher: CoroutineDispatcher,
    ): OnDemandConfirmationDispatcher {
        // One preferences instance backs both the launcher config store and the DVR availability
        // flag. The flag is read once per dispatcher built.
        val sharedPreferences = defaultSharedPreferences(fragment.requireContext())
        return OnDemandConfirmationDispatcher(
            localStore = fragment.localStore,
            graphStore = fragment.graphStore,
            paymentRepo = fragment.paymentRepo,
            vehicleRepo = fragment.vehicleRepo,
            onDemandRepo = fragment.onDemandRepo,
            onDemadPurchaseLoggingUseCase = OnDemandPurchaseLoggingUseCase(
                analyticsEvents = fragment.analyticsLogger,
                locationProvider = PMLocationProvider(
                    context = fragment.requireContext(),
                ),
            ),
            creationAnalytics = CreationAnalytics(
                analyticsEvents = fragment.analyticsLogger,
            ),
            paymentChangeAnalyticsUseCase = PaymentChangeAnalyticsUseCase(
                analyticsEvents = fragment.analyticsLogger,
            ),
            launcherConfigStore = LauncherConfigStore(
                fragment.requireContext(),
                ConfigBehavior.Default,
                sharedPreferences,
            ),
            gPayUtilsWrapper = GPayUtilsWrapper(
                gPayUtils = fragment.gPayUtils,
                activity = fragment.requireActivity(),
            ),
            navigator = fragment.router,
            isDVRAvailable = isDvrAvailable(sharedPreferences)
        )
    }
}
