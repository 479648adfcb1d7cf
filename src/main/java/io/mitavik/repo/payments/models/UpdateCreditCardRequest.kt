package io.mitavik.repo.payments.models

/**
 * Body of the add/update credit card call.
 */
class UpdateCreditCardRequest {
    var cardNumber: String? = null
    var expiryMonth: Int = 0
    var expiryYear: Int = 0
    var zipCode: String? = null
    var country: String? = null
    var cardStatus: String? = null
}
