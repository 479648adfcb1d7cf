/*
 * Tokenization type with string key-value parameters, optionally attached to a card payment
 * method.
 */
package io.mitavik.repo.payments.models.digitalpayments.gpay

data class GPayGatewayTokenizationSpecification(
    val type: String,
    val parameters: Map<String, String>
)
