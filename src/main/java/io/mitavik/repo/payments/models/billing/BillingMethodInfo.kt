/*
 * Holds one billing method record as an immutable data class, so generated equals, hashCode and
 * copy work over all eleven constructor fields.
 */
package io.mitavik.repo.payments.models.billing

import io.mitavik.repo.payments.models.digitalpayments.cps.CPSWallet

/**
 * Every field is non-null; creditCard, masterpassExpress, masterpassStandard, payPal and wallet
 * are typed Any, so readers must cast them before use.
 */
data class BillingMethodInfo(val billingMethodId: Int,
                             val billingType: String,
                             val cpsWallet: CPSWallet,
                             val creditCard: Any,
                             val effectiveOrder: Int,
                             val masterpassExpress: Any,
                             val masterpassStandard: Any,
                             val payPal: Any,
                             val preferred: Boolean,
                             val sortOrder: Int,
                             val wallet: Any) {
}
