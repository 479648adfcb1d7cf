/*
 * Holds one allowed card payment entry; its tokenization specification starts null and can be
 * assigned later.
 */
package io.mitavik.repo.payments.models.digitalpayments.gpay

data class GPayBaseCardPaymentMethod(
    val parameters: GPayBaseCardPaymentParameters,
    val type: String,
    var tokenizationSpecification: GPayGatewayTokenizationSpecification? = null
)
