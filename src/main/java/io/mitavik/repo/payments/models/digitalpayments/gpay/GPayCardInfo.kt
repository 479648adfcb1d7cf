/*
 * Describes a card by its network, a details string and a nested billing address.
 */
package io.mitavik.repo.payments.models.digitalpayments.gpay

data class GPayCardInfo(
    val cardNetwork: String,
    val cardDetails: String,
    val billingAddress: GPayBillingAddress
)
