/*
 * Fetches the price for extending a session by the given minutes and passes the data or error
 * message to the callback on the main thread.
 */
package com.mitavik.android.client

import com.mitavik.android.client.interfaces.ZonePriceCallback
import io.mitavik.api.shared.models.ActionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ParkViewModel.loadPriceForExtension(
    parkingSession: ActionInfo,
    durationInMinutes: Int,
    zonePriceCallback: ZonePriceCallback
) {
    val result = mitaVikRepository.getPriceForExtension(parkingSession, durationInMinutes)
    withContext(Dispatchers.Main) {
        result.success?.let { data ->
            zonePriceCallback.onSuccess(data)
        } ?: run {
            // If the result holds neither success nor error, no callback fires.
            result.error?.let { zonePriceCallback.onError(it.message) }
        }
    }
}
