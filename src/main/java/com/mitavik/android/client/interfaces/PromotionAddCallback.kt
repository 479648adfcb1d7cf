package com.mitavik.android.client.interfaces

import com.mitavik.android.client.api.PromotionCodeResponse

/**
 * Delivers the account's promotions after a code is added, or an error message.
 */
interface PromotionAddCallback {
    fun onSuccess(response: PromotionCodeResponse)
    fun onError(errorMessage: String)
}
