/*
 * Immutable serializable record of which payment methods are accepted: one flag per method, plus
 * the names of the accepted credit card types.
 */
package io.mitavik.api.shared.models.payments

import java.io.Serializable

data class PaymentOptionsResponse(
    val androidPayAccepted: Boolean,
    val applePayAccepted: Boolean,
    val chasePayAccepted: Boolean,
    val cpsWalletAccepted: Boolean,
    val creditCardTypesAccepted: List<String>,
    val googlePayAccepted: Boolean,
    val paypalAccepted: Boolean,
    val walletAccepted: Boolean
) : Serializable
