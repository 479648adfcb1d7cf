/*
 * Receives a list of promotion codes on success; onError carries no details.
 */
package com.mitavik.android.client.interfaces

import io.mitavik.api.shared.models.zone.PromotionCode

import java.util.ArrayList

interface PromotionListCallback {
    fun onError()
    fun onSuccess(promo: ArrayList<PromotionCode>)
}
