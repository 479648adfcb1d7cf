/*
 * Body of the POST that submits a single promo code to a zone.
 */
package io.mitavik.features.discounts.network.api.models

internal data class AddPromoCodeRequestWT(val promoCode: String)
