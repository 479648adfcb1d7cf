package io.mitavik.repo.ondemand.domain.models.pricing

/**
 * The total taken off a price and the promo codes that did it.
 */
data class Discounts(val amount: Money, val promoCodes: Set<String>)
