package io.mitavik.features.discounts.network.shared

/**
 * A promotion held for a zone, as the promo code screen lists it.
 */
data class PromoCodeItem(
    val code: String,
    val title: String,
    val expiration: String,
    val usesLeft: Int,
    val description: String,
)
