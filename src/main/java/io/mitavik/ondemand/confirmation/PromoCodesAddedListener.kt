/*
 * Parses a comma-separated promo code string from a fragment result into a set and emits
 * PromoCodesAdded.
 */
package io.mitavik.ondemand.confirmation

import android.os.Bundle

internal class PromoCodesAddedListener(
    private val emitAction: (action: ConfirmationAction) -> Unit
) : (String, Bundle) -> Unit {
    override fun invoke(
        requestKey: String,
        result: Bundle
    ) {
        // toSet drops repeats, so "A,B,A" becomes {A, B}; a missing value makes the cast throw.
        val value = (result.getSerializable("zone_discounts_value") as String)
            .split(",")
            .toSet()

        emitAction(ConfirmationAction.PromoCodesAdded(value))
    }

}
