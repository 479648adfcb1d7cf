/*
 * Sends the chosen discount list for a parking action to the repository and relays the result to
 * an optional callback on the main thread.
 */
package com.mitavik.android.client

import com.mitavik.android.client.interfaces.UpdateActivePromoCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ParkViewModel.sendActiveParkingPromotions(
    mParkingActionId: Int,
    discounts: List<String>,
    updateActivePromoCallback: UpdateActivePromoCallback?
) {
    val result = mitaVikRepository.updateActiveParkingPromotions(mParkingActionId, discounts)
    withContext(Dispatchers.Main) {
        result.success?.let {
            updateActivePromoCallback?.onSuccess(it)
            return@withContext
        }
        // A null callback silently drops the result.
        result.error?.let { updateActivePromoCallback?.onError(it.message) }
    }
}
