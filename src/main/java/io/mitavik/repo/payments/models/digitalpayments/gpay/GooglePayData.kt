/*
 * Holds the postal code, payment token and country as non-null strings with snake_case property
 * names.
 */
package io.mitavik.repo.payments.models.digitalpayments.gpay

data class GooglePayData(
    val postal_code: String,
    val payment_token: String,
    val country: String,
)
