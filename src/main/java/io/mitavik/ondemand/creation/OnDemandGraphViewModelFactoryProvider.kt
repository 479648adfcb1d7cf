/*
 * Returns a factory producer that wraps the fragment, its arguments and an
 * OnDemandGraphViewModelCreator in a BaseViewModelFactory2.
 */
package io.mitavik.ondemand.creation

import androidx.lifecycle.ViewModelProvider
import io.mitavik.repo.ondemand.data.source.remote.api.repository.NewOnDemandRepository
import io.mitavik.repo.vehicles.VehicleRepo
import io.mitavik.utils.viewmodel.BaseViewModelFactory2

/**
 * A new factory and a new creator are built on every invocation of the returned lambda.
 */
internal fun OnDemandGraphViewModelFactoryProvider(
    fragment: OnDemandCreationFragment,
    onDemandRepo: NewOnDemandRepository,
    vehicleRepo: VehicleRepo
): () -> ViewModelProvider.Factory = {
    BaseViewModelFactory2(
        fragment,
        fragment.arguments,
        creator = OnDemandGraphViewModelCreator(
            fragment,
            onDemandRepo,
            vehicleRepo
        ),
    )
}
