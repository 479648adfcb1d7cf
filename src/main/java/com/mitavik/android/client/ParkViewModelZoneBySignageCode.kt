/*
 * Looks up zones for a signage code, choosing the authenticated or unauthenticated repository call
 * by login state, and reports to the callback on the main thread.
 */
package com.mitavik.android.client

import com.mitavik.android.client.interfaces.MultipleZoneCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ParkViewModel.loadZoneBySignageCode(
    signageCode: String,
    multipleZoneCallback: MultipleZoneCallback
) {
    val result = if (isLoggedIn()) {
        mitaVikRepository.getZoneBySignageCode(signageCode)
    } else {
        mitaVikRepository.getZoneBySignageCodeUnauthenticated(signageCode)
    }
    withContext(Dispatchers.Main) {
        // A success with null zones is reported as an empty list.
        result.success?.let { data ->
            multipleZoneCallback.onMultipleZoneSuccess(data.zones ?: arrayListOf())
        } ?: run {
            result.error?.let { multipleZoneCallback.onMultipleZoneError(it.message) }
        }
    }
}
