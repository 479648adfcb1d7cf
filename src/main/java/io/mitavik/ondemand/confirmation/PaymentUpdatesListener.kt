/*
 * Converts a fragment result bundle into a BillingMethodChanged action and hands it to the
 * emitter.
 */
package io.mitavik.ondemand.confirmation

import android.os.Bundle
import io.mitavik.repo.payments.models.billing.BillingMethod

internal class PaymentUpdatesListener(
    private val emitAction: (action: ConfirmationAction) -> Unit
) : (String, Bundle) -> Unit {
    override fun invoke(
        requestKey: String,
        result: Bundle
    ) {
        // The cast throws if the key is missing or holds another type; requestKey is never
        // checked.
        val billingMethod = result.getSerializable("billing_method") as BillingMethod
        emitAction(ConfirmationAction.BillingMethodChanged(billingMethod))
    }

}
