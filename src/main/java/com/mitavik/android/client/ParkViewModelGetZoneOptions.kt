/*
 * Loads the options for an internal zone code from the repository and reports them to the callback
 * on the main thread.
 */
package com.mitavik.android.client

import com.mitavik.android.client.interfaces.ZoneOptionsCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ParkViewModel.loadZoneOptions(
    internalZoneCode: String,
    zoneOptionsCallback: ZoneOptionsCallback
) {
    val result = mitaVikRepository.getZoneOptions(internalZoneCode)

    withContext(Dispatchers.Main) {
        val success = result.success
        if (success != null) {
            zoneOptionsCallback.onZoneOptionsSuccess(success)
        } else {
            // With neither success nor error set, no callback fires at all.
            result.error?.let { error ->
                zoneOptionsCallback.onZoneOptionsError(error.message)
            }
        }
    }
}
