/*
 * Serializable card holder with the same fields as CardInfo, without Gson annotations.
 */
package io.mitavik.repo.payments.models.billing

import java.io.Serializable

class CreditCard : Serializable {
    var cardBrand: String? = null
    var cardStatus: String? = null
    var expiryMonth: Int = 0
    var expiryYear: Int = 0
    var externalSourceType: String? = null
    var last4Digits: String? = null
    var zipCode: String? = null
}
