/*
 * Suspends while collecting the map layer view state stream, applying each state to the fragment
 * in order.
 */
package com.mitavik.android.features.ondemand.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

internal suspend fun ParkFragment.observeMapLayerViewState() {
    mapViewModel
        .mapLayerViewModel
        .viewStateStream
        .flowOn(Dispatchers.Main)
        .collect { mapLayerViewState -> updateMapLayerViewState(mapLayerViewState) }
}
