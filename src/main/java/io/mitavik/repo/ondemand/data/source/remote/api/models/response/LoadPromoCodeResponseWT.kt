/*
 * Holds the discount promotion codes from a promo code lookup, defaulting to an empty set.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models.response

import androidx.annotation.Keep

import io.mitavik.api.shared.models.zone.PromotionCode

@Keep
data class LoadPromoCodeResponseWT(
    var discounts: Set<PromotionCode> = setOf()
)
