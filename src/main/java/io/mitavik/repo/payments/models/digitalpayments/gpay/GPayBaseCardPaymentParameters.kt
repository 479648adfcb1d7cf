/*
 * Card constraints for a payment method: accepted auth methods and card networks, plus billing
 * address requirements.
 */
package io.mitavik.repo.payments.models.digitalpayments.gpay

data class GPayBaseCardPaymentParameters(
    val allowedAuthMethods: List<String>,
    val allowedCardNetworks: List<String>,
    val billingAddressRequired: Boolean,
    val billingAddressParameters: GPayBillingAddressParameters
)
