package io.mitavik.ondemand.creation

import androidx.lifecycle.SavedStateHandle
import io.mitavik.api.providers.ApiProviders
import io.mitavik.ondemand.confirmation.CreationAnalytics
import io.mitavik.ondemand.confirmation.PaymentChangeAnalyticsUseCase
import io.mitavik.ondemand.graph.OnDemandViewModel
import io.mitavik.repo.ondemand.data.source.remote.api.repository.NewOnDemandRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Neither the SavedStateHandle nor any stored state is read, so creation always starts at
 * CreationAction.Initialize. The graph view model and the fragment context are resolved only when the
 * returned lambda runs, which needs an attached fragment.
 */
internal fun OnDemandCreationViewModelCreator(
    onDemandRepo: NewOnDemandRepository,
    fragment: OnDemandCreationFragment,
    vehicleChangeAnalyticsUseCase: CreationAnalytics,
    paymentChangeAnalyticsUseCase: PaymentChangeAnalyticsUseCase,
    graphVMDelegate: Lazy<OnDemandViewModel>
): (SavedStateHandle, CoroutineDispatcher) -> OnDemandCreationViewModel =
    { handle, dispatcher ->
        OnDemandCreationViewModel(
            onDemandRepo,
            graphVMDelegate.value,
            ApiProviders.networkConfigProvider(fragment.requireContext()),
            vehicleChangeAnalyticsUseCase,
            paymentChangeAnalyticsUseCase,
            initialAction = CreationAction.Initialize,
            dispatcher = dispatcher
        )
    }
