/*
 * Suspends while collecting map move actions, drawing each one on the fragment as an availability
 * view effect.
 */
package com.mitavik.android.features.ondemand.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

internal suspend fun ParkFragment.observeMapMoveAction() {
    mapViewModel.mapMoveAction.flowOn(Dispatchers.Main)
        .collect { drawAvailabilityViewEffect(it) }
}
