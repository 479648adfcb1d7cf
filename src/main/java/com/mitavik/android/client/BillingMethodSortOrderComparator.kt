/*
 * Orders billing methods by ascending sortOrder; any element that is not a BillingMethod makes
 * compare throw ClassCastException.
 */
package com.mitavik.android.client

import io.mitavik.repo.payments.models.billing.BillingMethod

class BillingMethodSortOrderComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as BillingMethod).sortOrder, (second as BillingMethod).sortOrder)
    }
}
