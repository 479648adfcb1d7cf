package com.mitavik.android.client

import com.mitavik.android.client.api.PromotionCodeResponse
import com.mitavik.android.client.interfaces.PromotionListCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ParkViewModel.loadZonePromotions(
    accessCode: String?,
    zoneNumber: String?,
    promotionListCallback: PromotionListCallback
) {
    // The caller returns before the promotions load.
    scope.launch {
        val result = promotionCodeRepository.loadZonePromotions(accessCode, zoneNumber, true)

        withContext(Dispatchers.Main) {
            val success = result.success
            if (success != null) {
                // Throws ClassCastException if success is any other type.
                promotionListCallback.onSuccess(
                    (success as PromotionCodeResponse).discounts
                )
            } else {
                // Fires whenever success is null, even without an error.
                promotionListCallback.onError()
            }
        }
    }
}
