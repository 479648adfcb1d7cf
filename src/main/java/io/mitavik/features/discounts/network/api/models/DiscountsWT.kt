/*
 * One discount from the zone GET, with its dates kept as raw strings.
 */
package io.mitavik.features.discounts.network.api.models

import io.mitavik.features.discounts.network.shared.PromoCodeItem

internal data class DiscountsWT(
    val promoCode: String,
    val promoTitle: String,
    val description: String,
    val claimTimeUtc: String,
    val startDate: String,
    val endDate: String,
    val discountType: String,
    val infoUrl: String? = null,
    val usageCount: Int,
    val discountDetails: List<DiscountDetailsWT>,
    val isValidation: Boolean,
) {
    /**
     * Keeps code, title, end date, usage count and description, passed by position; the other
     * fields are dropped.
     */
    fun generateDiscount(): PromoCodeItem {
        return PromoCodeItem(promoCode, promoTitle, endDate, usageCount, description)
    }
}
