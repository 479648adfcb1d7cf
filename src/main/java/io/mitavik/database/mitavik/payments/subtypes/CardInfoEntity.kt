/*
 * Room entity holding card details, with one row per billing method in card_info.
 */
package io.mitavik.database.mitavik.payments.subtypes

import androidx.room.Entity

@Entity(tableName = "card_info", primaryKeys = ["billingMethodId"])
data class CardInfoEntity(
    val billingMethodId: Int,
    val expiryMonth: Int,
    val expiryYear: Int,
    val last4Digits: String?,
    val externalSourceType: String?,
    val cardBrand: String?,
    val cardStatus: String?,
    val zipCode: String?
) {
    /**
     * The empty companion gives a receiver for companion extension functions.
     */
    companion object {}
}
