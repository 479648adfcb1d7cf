/*
 * Builds the creator lambda that constructs the graph-level OnDemandViewModel from the two
 * repositories and a payment repository taken from the fragment's context.
 */
package io.mitavik.ondemand.creation

import androidx.lifecycle.SavedStateHandle
import io.mitavik.repo.ondemand.data.source.remote.api.repository.NewOnDemandRepository
import io.mitavik.repo.payments.PaymentInjectorUtils
import io.mitavik.repo.vehicles.VehicleRepo
import kotlinx.coroutines.CoroutineDispatcher
import io.mitavik.ondemand.graph.OnDemandViewModel

/**
 * The SavedStateHandle and dispatcher are ignored, and requireContext runs only when the lambda is
 * invoked, so the fragment must be attached by then or it throws.
 */
internal fun OnDemandGraphViewModelCreator(
    fragment: OnDemandCreationFragment,
    onDemandRepo: NewOnDemandRepository,
    vehicleRepo: VehicleRepo
): (SavedStateHandle, CoroutineDispatcher) -> OnDemandViewModel =
    { handle, dispatcher ->
        OnDemandViewModel(
            onDemandRepo,
            vehicleRepo,
            PaymentInjectorUtils.getPaymentRepo(fragment.requireContext())
        )
    }
