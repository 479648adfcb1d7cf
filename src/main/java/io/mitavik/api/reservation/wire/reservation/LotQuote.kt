/*
 * Carries a quote's total cost as text, together with its separate price lines.
 */
package io.mitavik.api.reservation.wire.reservation

import io.mitavik.api.shared.models.PriceLine

data class LotQuote(val totalCost: String, val pricingLines: List<PriceLine>)
