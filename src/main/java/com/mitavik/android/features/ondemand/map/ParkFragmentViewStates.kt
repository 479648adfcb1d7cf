/*
 * Collects every view state from mapViewModel.viewStateStream and draws it with
 * drawAvailabilityViewState; flowOn moves only upstream work onto Dispatchers.Main.
 */
package com.mitavik.android.features.ondemand.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

internal suspend fun ParkFragment.collectViewStates() {
    mapViewModel.viewStateStream
        .flowOn(Dispatchers.Main)
        .collect { viewState ->
            drawAvailabilityViewState(viewState)
        }
}
