/*
 * Runs one of two checkout callbacks when invoked, based on the purchase button's style.
 */
package io.mitavik.ondemand.confirmation

import io.mitavik.ondemand.confirmation.components.PurchaseButtonInfo
import io.mitavik.ondemand.confirmation.components.PurchaseButtonStyle

internal class CheckoutAction(
    private val buttonInfo: PurchaseButtonInfo?,
    private val completeCheckoutWithGPayAction: () -> Unit,
    private val completeCheckoutAction: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        // A null buttonInfo makes this comparison false, so only the GPAY style picks the GPay
        // callback and every other case uses the regular checkout.
        if (buttonInfo?.style == PurchaseButtonStyle.GPAY) {
            completeCheckoutWithGPayAction.invoke()
        } else {
            completeCheckoutAction.invoke()
        }
    }
}
