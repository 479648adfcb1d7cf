/*
 * Loads a zone's promotions through the repository and delivers the discounts, or an error signal,
 * to a PromotionListCallback on the main thread. loadZonePromotions starts its own IO coroutine in
 * viewModelScope, while fetchZonePromotions suspends in the caller's coroutine. Both follow the
 * same rule as loadZonePromotionsResult.
 */
package com.mitavik.android.client

import androidx.lifecycle.viewModelScope
import com.mitavik.android.client.api.PromotionCodeResponse
import com.mitavik.android.client.interfaces.PromotionListCallback
import io.mitavik.api.utils.APIResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ParkViewModel.loadZonePromotions(
    accessCode: String?,
    zoneNumber: String?,
    promotionListCallback: PromotionListCallback
) {
    viewModelScope.launch(Dispatchers.IO) {
        // The promotions endpoint is keyed by the zone alone; the access code is not sent.
        val result = mitaVikRepository.loadZonePromotions(zoneNumber.orEmpty())

        withContext(Dispatchers.Main) {
            val success = result.success
            if (success != null) {
                promotionListCallback.onSuccess(
                    success.discounts
                )
            } else {
                promotionListCallback.onError()
            }
        }
    }
}

/**
 * Unlike loadZonePromotions, it must be called from a coroutine and runs in that coroutine rather
 * than launching its own.
 */
suspend fun ParkViewModel.fetchZonePromotions(internalZoneCode: String, promotionListCallback: PromotionListCallback) {
    val result = mitaVikRepository.loadZonePromotions(internalZoneCode)
    withContext(Dispatchers.Main) {
        loadZonePromotionsResult(result, promotionListCallback)
    }
}

/**
 * The zone's discounts on success; onError whenever there is no success, even without an error.
 */
internal fun loadZonePromotionsResult(
    result: APIResult<PromotionCodeResponse>,
    promotionListCallback: PromotionListCallback
) {
    val success = result.success
    if (success != null) {
        promotionListCallback.onSuccess(success.discounts)
    } else {
        promotionListCallback.onError()
    }
}
