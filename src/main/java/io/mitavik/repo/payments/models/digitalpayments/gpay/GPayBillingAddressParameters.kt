/*
 * Carries only the billing address format string used by the card payment parameters.
 */
package io.mitavik.repo.payments.models.digitalpayments.gpay

data class GPayBillingAddressParameters(
    val format: String
)
