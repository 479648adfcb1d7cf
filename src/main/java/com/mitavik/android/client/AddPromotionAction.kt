/*
 * Sends a promotion code to the repository and reports the result to the callback on the main
 * dispatcher.
 */
package com.mitavik.android.client

import com.mitavik.android.client.api.PromotionCodeResponse
import com.mitavik.android.client.interfaces.PromotionAddCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addPromotionAction(
    viewModel: ParkViewModel,
    promoCode: String,
    promotionAddCallback: PromotionAddCallback
) {
    val apiResult = viewModel.mitaVikRepository.addPromotion(promoCode)
    withContext(Dispatchers.Main) {
        // Success wins when both are set, and with neither set the callback is never called.
        when {
            apiResult.success != null -> {
                promotionAddCallback.onSuccess(apiResult.success as PromotionCodeResponse)
            }
            apiResult.error != null -> {
                promotionAddCallback.onError(apiResult.error!!.message)
            }
        }
    }
}
