package io.mitavik.features.discounts.network.shared

/**
 * The result of adding a promo code to a zone: the code, the outcome and the server's message.
 */
data class AddZonePromoResult(
    val promoCode: String,
    val type: AddDiscountResultType,
    val errorMessage: String,
)
