/*
 * Holds one PayPal payment method as a flat value that joins the shared billing-method fields with
 * the PayPal-specific createdUtc and name. toBillingMethodAndInfo splits it into a
 * BillingMethodEntity and a PaypalInfoEntity keyed by the same billingMethodId, and
 * fromBillingMethodAndInfo rebuilds it from such a pair.
 */
package io.mitavik.database.mitavik.payments.model

import io.mitavik.database.mitavik.payments.BillingMethodEntity
import io.mitavik.database.mitavik.payments.base.BillingMethodInfo
import io.mitavik.database.mitavik.payments.subtypes.PaypalInfoEntity

/**
 * createdUtc must be passed, though it may be null, while name may be left out and then defaults
 * to null. description defaults to blank.
 */
data class PaypalBillingMethodEntity(
    /** Database ID for data object */
    override val billingMethodId: Int,

    /** Type of billing method (Card, Google, ...) */
    override val billingType: String,

    /** Order of payment methods within their `billingType` group */
    override val sortOrder: Int,

    /** Whether this payment is preferred */
    override val isPreferred: Boolean,

    override val description: String = "",

    override val subBillingType: String,

    val createdUtc: String?,

    val name: String? = null,
) : BillingMethodInfo {
    fun toBillingMethodAndInfo(): Pair<BillingMethodEntity, PaypalInfoEntity> {
        return Pair(
            BillingMethodEntity(
                billingMethodId = billingMethodId,
                billingType = billingType,
                sortOrder = sortOrder,
                isPreferred = isPreferred,
                description = description,
                subBillingType = subBillingType,
            ),
            PaypalInfoEntity(
                billingMethodId,
                createdUtc = createdUtc,
                name = name,
            ),
        )
    }

    companion object {
        fun fromBillingMethodAndInfo(billingMethod: BillingMethodEntity, info: PaypalInfoEntity): PaypalBillingMethodEntity {
            // The id and the shared fields come from billingMethod, and the two PayPal fields come
            // from info, so both arguments should describe the same method.
            return PaypalBillingMethodEntity(
                billingMethodId = billingMethod.billingMethodId,
                billingType = billingMethod.billingType,
                sortOrder = billingMethod.sortOrder,
                isPreferred = billingMethod.isPreferred,
                description = billingMethod.description,
                subBillingType = billingMethod.subBillingType,
                createdUtc = info.createdUtc,
                name = info.name,
            )
        }
    }
}
