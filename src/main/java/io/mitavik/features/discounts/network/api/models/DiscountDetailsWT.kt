/*
 * One discount entry's unit, value and fee type, all kept as raw strings.
 */
package io.mitavik.features.discounts.network.api.models

internal data class DiscountDetailsWT(
    val discountUnit: String,
    val discountValue: String,
    val feeType: String,
)
