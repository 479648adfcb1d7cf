package io.mitavik.database.mitavik.payments.base

/**
 * Interface implemented by the specific `*BillingMethodEntity` classes, sharing the fields of
 * [io.mitavik.database.mitavik.payments.BillingMethodEntity].
 */
interface BillingMethodInfo {
    /** Database ID for data object */
    val billingMethodId: Int

    /** Type of billing method (Card, Google, ...) */
    val billingType: String

    /** Order of payment methods within their `billingType` group */
    val sortOrder: Int

    /** Whether this payment is preferred */
    val isPreferred: Boolean

    /** Nickname for the payment method (blank if none) */
    val description: String

    /** a subtype of billingType */
    val subBillingType: String
}
