package io.mitavik.repo.payments.models.paypal

/**
 * The PayPal approval page to open for adding PayPal, the return address it ends on and the
 * token to add PayPal with.
 */
class PayPalResponse {
    var url: String? = null
    var returnUrl: String? = null
    var token: String? = null
}
