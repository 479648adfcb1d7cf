/*
 * Groups a payment method's description, type string, tokenization data and card info.
 */
package io.mitavik.repo.payments.models.digitalpayments.gpay

data class GPayMethodData(
    val description: String,
    val tokenizationData: GPayTokenizationData,
    val type: String,
    val info: GPayCardInfo,
)
