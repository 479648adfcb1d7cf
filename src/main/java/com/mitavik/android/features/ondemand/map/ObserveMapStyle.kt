/*
 * Suspends while collecting map style updates and passes each to updateMapStyle. flowOn moves only
 * upstream work to the main dispatcher, not this collector.
 */
package com.mitavik.android.features.ondemand.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

internal suspend fun ParkFragment.observeMapStyle() {
    mapViewModel
        .mapLayerViewModel
        .mapStyleUpdate
        .flowOn(Dispatchers.Main)
        .collect { mapLayerStyle -> updateMapStyle(mapLayerStyle) }
}
