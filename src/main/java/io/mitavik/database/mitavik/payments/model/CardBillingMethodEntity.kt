/*
 * Holds one card payment method as a single flat value that combines the fields shared by every
 * billing method with the card-specific ones. toBillingMethodAndInfo splits it into a
 * BillingMethodEntity and a CardInfoEntity, and the companion's fromBillingMethodAndInfo joins
 * such a pair back. Both methods list the same fields, so a field added to the class must be added
 * to both to survive the conversion.
 */
package io.mitavik.database.mitavik.payments.model

import io.mitavik.database.mitavik.payments.BillingMethodEntity
import io.mitavik.database.mitavik.payments.base.BillingMethodInfo
import io.mitavik.database.mitavik.payments.subtypes.CardInfoEntity

data class CardBillingMethodEntity(
    /** Database ID for data object */
    override val billingMethodId: Int,

    /** Type of billing method (Card, Google, ...) */
    override val billingType: String,

    /** Order of payment methods within their `billingType` group */
    override val sortOrder: Int,

    /** Whether this payment is preferred */
    override val isPreferred: Boolean,

    /** Nickname for the payment method (blank if none) */
    override val description: String = "",

    override val subBillingType: String,

    val expiryMonth: Int,

    val expiryYear: Int,

    val last4Digits: String?,

    val externalSourceType: String?,

    val cardBrand: String?,

    val cardStatus: String?,

    val zipCode: String?,
) : BillingMethodInfo {
    /**
     * Both halves are keyed by the same billingMethodId: a card with id 7 yields a
     * BillingMethodEntity with id 7 and a CardInfoEntity whose first argument is 7, and that
     * shared id is what pairs them again.
     */
    fun toBillingMethodAndInfo(): Pair<BillingMethodEntity, CardInfoEntity> {
        return Pair(
            BillingMethodEntity(
                billingMethodId = billingMethodId,
                billingType = billingType,
                sortOrder = sortOrder,
                isPreferred = isPreferred,
                description = description,
                subBillingType = subBillingType,
            ),
            CardInfoEntity(
                billingMethodId,
                expiryMonth = expiryMonth,
                expiryYear = expiryYear,
                last4Digits = last4Digits,
                externalSourceType = externalSourceType,
                cardBrand = cardBrand,
                cardStatus = cardStatus,
                zipCode = zipCode,
            ),
        )
    }

    companion object {
        fun fromBillingMethodAndInfo(billingMethod: BillingMethodEntity, info: CardInfoEntity): CardBillingMethodEntity {
            // The id and the shared fields come only from billingMethod, and only the card fields
            // come from info, so the caller must pass two entities that describe the same method.
            return CardBillingMethodEntity(
                billingMethodId = billingMethod.billingMethodId,
                billingType = billingMethod.billingType,
                sortOrder = billingMethod.sortOrder,
                isPreferred = billingMethod.isPreferred,
                description = billingMethod.description,
                subBillingType = billingMethod.subBillingType,
                expiryMonth = info.expiryMonth,
                expiryYear = info.expiryYear,
                last4Digits = info.last4Digits,
                externalSourceType = info.externalSourceType,
                cardBrand = info.cardBrand,
                cardStatus = info.cardStatus,
                zipCode = info.zipCode,
            )
        }
    }
}
