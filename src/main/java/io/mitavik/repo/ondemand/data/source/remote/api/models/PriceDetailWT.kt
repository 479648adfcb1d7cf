/*
 * Converts a remote price payload into a domain PricingInfo in the given currency. With showVat
 * set, parking and service fee are taken ex-VAT and VAT is reported separately; otherwise gross
 * amounts are used and VAT is null. Every field read with !! must be non-null for the chosen
 * branch, or a NullPointerException is thrown.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models

import java.util.Currency
import io.mitavik.repo.ondemand.domain.models.pricing.Discounts
import io.mitavik.repo.ondemand.domain.models.pricing.Money
import io.mitavik.repo.ondemand.domain.models.pricing.PricingInfo

data class PriceDetailWT(
    var appliedDiscounts: Set<String>? = null,
    var showVat: Boolean = false,
    var serviceFee: Double? = null,
    var serviceFeeExVatAmount: Double? = null,
    var serviceFeeVat: Double? = null,
    var serviceFeeDiscount: Double? = null,
    var parkingPrice: Double? = null,
    var parkingPriceExVatAmount: Double? = null,
    var parkingVat: Double? = null,
    var parkingDiscount: Double? = null,
    var totalPrice: Double,
) {
    fun generatePricingInfo(currency: Currency): PricingInfo {
        // VAT is the sum of both parts, e.g. parkingVat 1.0 plus serviceFeeVat 0.5 gives 1.5.
        val vat = if (showVat) Money(currency, parkingVat!! + serviceFeeVat!!) else null
        val serviceFee = if (showVat) Money(currency, serviceFeeExVatAmount!!) else Money(currency, serviceFee!!)
        val parkingPrice = if (showVat) Money(currency, parkingPriceExVatAmount!!) else Money(currency, parkingPrice!!)
        // Discounts are built on both branches, so both discount fields are always required; a
        // null appliedDiscounts becomes an empty set.
        val discounts = Discounts(
            Money(currency, parkingDiscount!! + serviceFeeDiscount!!),
            appliedDiscounts ?: emptySet(),
        )
        // The total is passed through as received and is not recomputed from the parts above.
        val totalPrice = Money(currency, totalPrice)
        return PricingInfo(
            parkingPrice,
            serviceFee,
            totalPrice,
            vat,
            discounts,
        )
    }
}
