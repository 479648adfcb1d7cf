/*
 * Ordered billing methods from the server, with error defaulting to an empty string.
 */
package io.mitavik.repo.payments.models

import io.mitavik.repo.payments.models.billing.BillingMethod

data class OrderedBillingMethodsResponse(
    var orderedBillingMethods: MutableList<BillingMethod>,
    var error: String = ""
)
