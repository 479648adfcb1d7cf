/*
 * Draws the checkout button, whose width follows how far the screen has been scrolled. Nothing is
 * drawn when the view state is null. Otherwise the style picks either a labelled button with the
 * price or a Google Pay button. Both call the same checkout action.
 */
package io.mitavik.ondemand.confirmation.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.mitavik.ondemand.R
import io.mitavik.ui.components.button.GPayButton
import io.mitavik.ui.components.button.MitaVikButton
import io.mitavik.repo.ondemand.domain.models.pricing.Money

@Composable
fun PurchaseButtonComponent(
    purchaseButtonViewState: PurchaseButtonInfo?,
    completeCheckoutAction: () -> Unit,
    scrollState: ScrollState
) {

    // return if purchase button is not enabled
    if (purchaseButtonViewState == null) {
        return
    }

    // the button grows with the scroll position, never below this width fraction
    val minVisibleButton: Float = 0.725F
    // The fraction is recomputed when the scroll state changes. It is clamped so it never drops
    // below minVisibleButton. For example, maxValue 0 (nothing to scroll) gives 1 and full width.
    // Position 300 of 1000 gives 0.3, raised to 0.725. Position 900 of 1000 gives 0.9.
    val buttonSizePercent = derivedStateOf {
        val scrollFraction: Float =
            if (scrollState.maxValue == 0) 1F else scrollState.value.toFloat() / scrollState.maxValue
        if (scrollFraction < 0.725) minVisibleButton else scrollFraction
    }

    when (purchaseButtonViewState.style) {
        PurchaseButtonStyle.NORMAL -> {
            // The button is disabled while a purchase is in progress, so taps cannot trigger the
            // checkout action again until that flag clears.
            MitaVikButton(
                onClick = completeCheckoutAction,
                text = getPaymentButtonText(purchaseButtonViewState.price),
                modifier =
                Modifier
                    .fillMaxWidth(buttonSizePercent.value)
                    .testTag("startParkingSession"),
                enabled = !purchaseButtonViewState.isPurchaseInProgress
            )
        }
        PurchaseButtonStyle.GPAY -> {
            // This style shows no price text and gets 8dp of vertical padding. The in-progress
            // flag is not applied here.
            GPayButton(
                onClick = completeCheckoutAction,
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 8.dp)
                    .fillMaxWidth(buttonSizePercent.value)
            )
        }
        else -> {
        }
    }
}

/**
 * Builds the label from the purchase string resource. When price is non-null it appends " - " and
 * the Money's string form. A null price gives the bare label.
 */
@Composable
private fun getPaymentButtonText(price: Money?): String {
    val sb = StringBuilder()
    sb.append(stringResource(id = R.string.purchase_button_text))
    if (price != null) {
        sb.append(" - $price")
    }
    return sb.toString()
}
