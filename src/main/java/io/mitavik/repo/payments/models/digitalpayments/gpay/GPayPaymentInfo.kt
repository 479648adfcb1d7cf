/*
 * Wraps exactly one GPayMethodData value as its only field.
 */
package io.mitavik.repo.payments.models.digitalpayments.gpay

data class GPayPaymentInfo(
    val paymentMethodData: GPayMethodData,
)
