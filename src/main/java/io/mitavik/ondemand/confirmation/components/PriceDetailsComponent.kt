/*
 * Renders the price details card on the confirmation screen, picking its body by the view state's
 * zone type. Start-duration zones show an itemized receipt built from the pricing info, with a
 * loading spinner while that info is still null. Start-stop zones show only the promo code receipt
 * with no itemized rows. Both paths take the promo code count from the view state's promo code
 * list and pass the add-promo-code action through unchanged.
 */
package io.mitavik.ondemand.confirmation.components

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.mitavik.ondemand.R
import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneType
import io.mitavik.ui.components.CenteredLoadingSpinner
import io.mitavik.ui.components.IconSpec
import io.mitavik.ui.components.ItemizedReceipt
import io.mitavik.ui.components.PromoCodeReceipt
import io.mitavik.ui.components.ReceiptItem
import io.mitavik.ui.components.TitleCard

@Composable
fun PriceDetailsDetailsComponent(
    priceDetailsViewState: PromoCodeViewState,
    addPromoCodeAction: () -> Unit
) {
    TitleCard(
        titleIcon = IconSpec(R.drawable.ic_price_details),
        titleText = stringResource(R.string.price_details)
    ) {
        // Zone types other than the two handled here leave the card with its title and an empty
        // body.
        when (priceDetailsViewState.zoneType) {
            ZoneType.START_DURATION -> {
                StartDurationPriceDetails(priceDetailsViewState, addPromoCodeAction)
            }
            ZoneType.STARTSTOP -> {
                StartStopPriceDetails(priceDetailsViewState, addPromoCodeAction)
            }
            else -> { /* not supported */
            }
        }
    }
}

@Composable
fun StartDurationPriceDetails(
    priceDetailsViewState: PromoCodeViewState,
    addPromoCodeAction: () -> Unit
) {
    // The receipt is built only once pricingInfo is non-null. Until then the spinner fills the
    // card at a minimum height of 120dp so the layout doesn't collapse.
    priceDetailsViewState.pricingInfo?.let {
        val itemizedReceiptDetailItems = mutableListOf<ReceiptItem>(
            ReceiptItem(
                stringResource(id = R.string.parking_amount),
                priceDetailsViewState.pricingInfo!!.parkingPrice.toString()
            ),
            ReceiptItem(
                stringResource(id = R.string.fee_amount),
                priceDetailsViewState.pricingInfo!!.serviceFee.toString()
            )
        )

        // add promo code detail item
        val promoCodeQuantity = priceDetailsViewState.promoCodes?.size ?: 0
        // A null or empty promo code list gives a quantity of 0 and no discount row. One or more
        // codes add exactly one row, whatever the count, holding the amount from pricingInfo's
        // discounts.
        if (promoCodeQuantity > 0) {
            val parkingSessionDiscount = priceDetailsViewState.pricingInfo!!.discounts

            val promoCodeDetailItem = ReceiptItem(
                description = stringResource(id = R.string.promo_code_discount),
                amtPaid = parkingSessionDiscount.amount.toString()
            )
            itemizedReceiptDetailItems.add(promoCodeDetailItem)
        }

        // The total shown comes straight from totalPrice and is not summed from the rows above.
        // Rows and total therefore only agree if pricingInfo keeps them consistent.
        PromoCodeReceipt(
            promoCodeQuantity = promoCodeQuantity,
            addPromoCodeAction = addPromoCodeAction,
        ) {
            ItemizedReceipt(
                receiptItems = itemizedReceiptDetailItems,
                totalCost = priceDetailsViewState.pricingInfo!!.totalPrice.toString()
            )
        }
    } ?: run {
        CenteredLoadingSpinner(modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 120.dp))
    }
}

@Composable
fun StartStopPriceDetails(
    priceDetailsViewState: PromoCodeViewState,
    addPromoCodeAction: () -> Unit
) {
    // No pricing rows are built for this zone type. Only the promo code count and the add action
    // reach the receipt, and its content lambda is empty.
    val promoCodeQuantity = priceDetailsViewState.promoCodes?.size ?: 0
    PromoCodeReceipt(
        promoCodeQuantity = promoCodeQuantity,
        addPromoCodeAction = addPromoCodeAction) {
    }
}
