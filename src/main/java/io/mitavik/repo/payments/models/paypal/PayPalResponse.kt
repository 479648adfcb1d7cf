package io.mitavik.repo.payments.models.paypal

/**
 * The PayPal approval page to open for adding PayPal.
 */
class PayPalResponse {
    var url: String? = null
}
