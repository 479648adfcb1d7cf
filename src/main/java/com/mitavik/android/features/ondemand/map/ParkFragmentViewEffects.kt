package com.mitavik.android.features.ondemand.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Extension function that collects from mapViewModel's Flow<MapViewEffects> on the
 * main dispatcher.
 */
internal suspend fun ParkFragment.collectViewEffects() {
    // flowOn moves only the upstream stream onto Main; the collector runs in the calling
    // coroutine's context.
    mapViewModel.viewEffectStream
        .flowOn(Dispatchers.Main)
        .collect(MapViewEffectsCollector(this))
}
