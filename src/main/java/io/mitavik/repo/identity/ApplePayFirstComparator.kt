/*
 * Orders billing methods so Apple Pay comes first; any two non-Apple-Pay methods compare equal.
 */
package io.mitavik.repo.identity

import io.mitavik.repo.payments.models.billing.BillingMethod
import io.mitavik.repo.payments.models.billing.BillingMethodTypes

class ApplePayFirstComparator: Comparator<BillingMethod> {
    override fun compare(o1: BillingMethod, o2: BillingMethod): Int {
        // Apple Pay maps to false, which sorts before true.
        return compareValues(
            o1.billingType != BillingMethodTypes.APPLE_PAY.type,
            o2.billingType != BillingMethodTypes.APPLE_PAY.type,
        )
    }
}
