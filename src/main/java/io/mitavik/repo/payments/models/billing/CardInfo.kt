/*
 * Describes a card payment method whose fields Gson maps from matching JSON keys, and which Java
 * serialization can also write. Brands and CardStatus give brand strings and status values as
 * enums, but cardBrand and cardStatus stay plain Strings not checked against them.
 */
package io.mitavik.repo.payments.models.billing

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class CardInfo : PaymentInfo, Serializable {

    @SerializedName("cardBrand")
    var cardBrand: String? = null

    @SerializedName("cardStatus")
    var cardStatus: String? = null

    /**
     * Defaults to 0, so a missing month reads as 0 rather than null.
     */
    @SerializedName("expiryMonth")
    var expiryMonth: Int = 0

    @SerializedName("expiryYear")
    var expiryYear: Int = 0

    @SerializedName("externalSourceType")
    var externalSourceType: String? = null

    @SerializedName("last4Digits")
    var last4Digits: String? = null

    @SerializedName("zipCode")
    var zipCode: String? = null

    /**
     * brand holds the lowercase text each constant stands for.
     */
    enum class Brands private constructor(val brand: String) {
        VISA_BRAND("visa"),
        AMEX_BRAND("americanexpress"),
        MASTERCARD_BRAND("mastercard"),
        DISCOVER_BRAND("discover"),
        JCB_BRAND("jcb")
    }

    enum class CardStatus {
        PRIMARY,
        SECONDARY
    }
}
