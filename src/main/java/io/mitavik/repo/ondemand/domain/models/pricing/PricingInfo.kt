package io.mitavik.repo.ondemand.domain.models.pricing

/**
 * The price of a session: parking and service fee (without VAT when VAT is shown), the total,
 * the VAT (null when not shown) and the discounts.
 */
data class PricingInfo(
    val parkingPrice: Money,
    val serviceFee: Money,
    val totalPrice: Money,
    val vat: Money?,
    val discounts: Discounts,
)
