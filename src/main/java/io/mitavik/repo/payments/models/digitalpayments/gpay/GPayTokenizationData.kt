/*
 * Pairs a tokenization type string with its token string; neither may be null.
 */
package io.mitavik.repo.payments.models.digitalpayments.gpay

data class GPayTokenizationData(
    val type: String,
    val token: String,
)
