/*
 * Orders billing methods ascending by effectiveOrder; compareValues treats a null value, if any,
 * as smallest.
 */
package io.mitavik.repo.identity

import io.mitavik.repo.payments.models.billing.BillingMethod

class EffectiveOrderComparator: Comparator<BillingMethod> {
    override fun compare(o1: BillingMethod, o2: BillingMethod): Int {
        return compareValues(
            o1.effectiveOrder,
            o2.effectiveOrder
        )
    }
}
