package com.mitavik.android.client

import com.mitavik.android.client.interfaces.PromotionListCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loading runs in the caller's context; only result handling switches to the main thread.
 */
suspend fun ParkViewModel.loadZonePromotions(internalZoneCode: String, promotionListCallback: PromotionListCallback) {
    val result = mitaVikRepository.loadZonePromotions(internalZoneCode)
    withContext(Dispatchers.Main) {
        loadZonePromotionsResult(result, promotionListCallback)
    }
}
