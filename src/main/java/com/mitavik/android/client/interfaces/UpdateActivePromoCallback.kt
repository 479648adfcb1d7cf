/*
 * Receives an ActiveParkingPromotionCodeResponse on success, or an error message string on
 * failure.
 */
package com.mitavik.android.client.interfaces

import com.mitavik.android.client.api.ActiveParkingPromotionCodeResponse

interface UpdateActivePromoCallback {
    fun onSuccess(response: ActiveParkingPromotionCodeResponse)
    fun onError(errorMessage: String)
}
