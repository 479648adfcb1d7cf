/*
 * Billing address made of country code, postal code and name, all required strings.
 */
package io.mitavik.repo.payments.models.digitalpayments.gpay

data class GPayBillingAddress(
    val countryCode: String,
    val postalCode: String,
    val name: String
)
