/*
 * Holds one Google Pay payment method, which carries only the fields shared by every billing
 * method. It converts to a BillingMethodEntity paired with a GooglePayInfoEntity and back, in the
 * same shape as the card and PayPal variants, so each type can be handled the same way.
 */
package io.mitavik.database.mitavik.payments.model

import io.mitavik.database.mitavik.payments.BillingMethodEntity
import io.mitavik.database.mitavik.payments.base.BillingMethodInfo
import io.mitavik.database.mitavik.payments.subtypes.GooglePayInfoEntity

data class GooglePayBillingMethodEntity(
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
) : BillingMethodInfo {
    /**
     * The GooglePayInfoEntity gets nothing but the billingMethodId, which links it to the shared
     * row.
     */
    fun toBillingMethodAndInfo(): Pair<BillingMethodEntity, GooglePayInfoEntity> {
        return Pair(
            BillingMethodEntity(
                billingMethodId = billingMethodId,
                billingType = billingType,
                sortOrder = sortOrder,
                isPreferred = isPreferred,
                description = description,
                subBillingType = subBillingType,
            ),
            GooglePayInfoEntity(
                billingMethodId,
            ),
        )
    }

    companion object {
        fun fromBillingMethodAndInfo(
            billingMethodEntity: BillingMethodEntity,
            info: GooglePayInfoEntity,
        ): GooglePayBillingMethodEntity {
            // Every field is copied from billingMethodEntity, and nothing is read from info,
            // because the Google Pay type has no fields of its own.
            return GooglePayBillingMethodEntity(
                billingMethodId = billingMethodEntity.billingMethodId,
                billingType = billingMethodEntity.billingType,
                sortOrder = billingMethodEntity.sortOrder,
                isPreferred = billingMethodEntity.isPreferred,
                description = billingMethodEntity.description,
                subBillingType = billingMethodEntity.subBillingType,
            )
        }
    }
}
