/*
 * Refreshes on a streamed location only while the force flag is set, clearing the flag before
 * refreshing.
 */
package com.mitavik.android.features.planned.reservation

import kotlinx.coroutines.flow.collect

internal suspend fun ReserveViewModel.observeLocation() {
    locationService.locationStream.collect {
        if (forceLocationUpdated.get()) {
            forceLocationUpdated.set(false)
            refreshOnLocation(it)
        }
    }
}
