/*
 * Error part of the promo reply: message text and a shared result type.
 */
package io.mitavik.features.discounts.network.api.models

import io.mitavik.features.discounts.network.shared.AddDiscountResultType

internal data class AddPromoErrorsWT(
    val message: String,
    val errorType: AddDiscountResultType,
)
