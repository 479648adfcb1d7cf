/*
 * Builds the on-demand graph view model from the fragment's on-demand, vehicle and payment
 * repositories, creating a new instance on each invoke; the handle and dispatcher arguments are
 * not passed on.
 */
package io.mitavik.ondemand.confirmation

import androidx.lifecycle.SavedStateHandle

import io.mitavik.ondemand.graph.OnDemandViewModel

import kotlinx.coroutines.CoroutineDispatcher

class OnDemandConfirmationGraphStoreFactory(private val fragment: OnDemandConfirmationFragment) {
    operator fun invoke(
        handle: SavedStateHandle,
        dispatcher: CoroutineDispatcher,
    ) = OnDemandViewModel(
        onDemandRepo = fragment.onDemandRepo,
        vehicleRepo = fragment.vehicleRepo,
        paymentRepo = fragment.paymentRepo
    )
}
