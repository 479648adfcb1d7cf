/*
 * Forwards every collected map view effect to the fragment's drawAvailabilityViewEffect, so a flow
 * can be collected directly into the fragment.
 */
package com.mitavik.android.features.ondemand.map

import io.mitavik.map.MapViewEffects
import kotlinx.coroutines.flow.FlowCollector

internal class MapViewEffectsCollector(
    private val fragment: ParkFragment
) : FlowCollector<MapViewEffects> {
    override suspend fun emit(value: MapViewEffects) {
        fragment.drawAvailabilityViewEffect(value)
    }

}
