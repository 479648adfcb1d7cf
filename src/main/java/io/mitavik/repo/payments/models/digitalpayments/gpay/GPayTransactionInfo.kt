/*
 * Holds the total price, its status and the currency code, all as strings.
 */
package io.mitavik.repo.payments.models.digitalpayments.gpay

data class GPayTransactionInfo(
    val totalPrice: String,
    val totalPriceStatus: String,
    val currencyCode: String,
)
