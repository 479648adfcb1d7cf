/*
 * Subclass of BillingMethod that adds no members or overrides.
 */
package io.mitavik.repo.payments.models.billing

class Spacer : BillingMethod() {
}
