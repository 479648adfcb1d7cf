/*
 * Holds the merchant name as a single non-null, immutable string.
 */
package io.mitavik.repo.payments.models.digitalpayments.gpay

data class GPayMerchantInfo(
    val merchantName: String,
)
