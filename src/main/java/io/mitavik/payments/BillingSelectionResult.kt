/*
 * Pairs a mutable, nullable billing method with the state describing its selection.
 */
package io.mitavik.payments

import io.mitavik.repo.payments.models.billing.BillingMethod

data class BillingSelectionResult<String>(
    var billingMethod: BillingMethod? = null,
    var selectionType: PaymentsViewModel.SelectedBillingState? = null
)
