/*
 * Calls the repository to apply a promo code to an active parking, then switches to the main
 * dispatcher to report the outcome through the callback.
 */
package com.mitavik.android.client

import com.mitavik.android.client.api.ActiveParkingPromotionCodeResponse
import com.mitavik.android.client.api.repo.MitaVikRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addActiveParkingPromotionCodeAction(
    viewModel: ParkViewModel,
    id: Int,
    promoCode: String,
    appliedDiscounts: java.util.ArrayList<String>,
    genericCodeCallback: MitaVikRepo.Companion.ActiveParkingPromotionCallback
) {
    val apiResult = viewModel.mitaVikRepository.addActiveParkingPromotionCode(id, promoCode, appliedDiscounts)
    withContext(Dispatchers.Main) {
        // Success is checked first, so an error is ignored when both are set; if neither is set,
        // no callback fires.
        when {
            apiResult.success != null -> {
                genericCodeCallback.onSuccess(apiResult.success as ActiveParkingPromotionCodeResponse)
            }
            apiResult.error != null -> {
                genericCodeCallback.onError(apiResult.error!!.message)
            }
        }
    }
}
