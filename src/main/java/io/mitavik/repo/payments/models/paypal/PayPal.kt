package io.mitavik.repo.payments.models.paypal

import java.io.Serializable

/**
 * A PayPal account saved as a billing method.
 */
class PayPal : Serializable {
    var createdUtc: String? = null
    var name: String? = null
}
