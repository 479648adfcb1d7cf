/*
 * Wraps exactly one BillingMethodInfo as a response payload.
 */
package io.mitavik.repo.payments.models.billing

data class BillingMethodResponse(val billingMethodInfo: BillingMethodInfo) {



}
