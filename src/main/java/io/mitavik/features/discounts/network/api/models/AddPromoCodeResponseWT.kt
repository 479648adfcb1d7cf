/*
 * Reply to the promo POST: a nullable code plus an error block.
 */
package io.mitavik.features.discounts.network.api.models

internal data class AddPromoCodeResponseWT(
    val promoCode: String?,
    val addPromoErrors: AddPromoErrorsWT,
)
