/*
 * Top-level request whose API version numbers are fixed at construction; payment methods,
 * transaction info and merchant info are nullable and can be assigned later.
 */
package io.mitavik.repo.payments.models.digitalpayments.gpay

data class GPayBaseRequest(
    val apiVersion: Int,
    val apiVersionMinor: Int,
    var allowedPaymentMethods: List<GPayBaseCardPaymentMethod>? = null,
    var transactionInfo: GPayTransactionInfo? = null,
    var merchantInfo: GPayMerchantInfo? = null
)
