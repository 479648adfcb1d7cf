/*
 * Compose receipt layouts. ItemizedReceipt stacks one ReceiptLine per item, a divider and a bold
 * total line. PromoCodeReceipt places caller content above a row showing how many promo codes are
 * applied, next to an add button. ReceiptLine is the shared row, with the description at the start
 * and the amount at the end. Amounts arrive as ready-made text, so nothing here computes a total.
 */
package io.mitavik.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import io.mitavik.core.theme.AppTheme
import io.mitavik.ui.R
import io.mitavik.ui.components.button.MitaVikTextButton

/**
 * One line of a receipt: what was paid for and the amount, as display text.
 */
data class ReceiptItem(val description: String, val amtPaid: String)

/**
 * The receipt's lines, a divider and the total.
 */
@Composable
fun ItemizedReceipt(receiptItems: List<ReceiptItem>, totalCost: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)
    ) {
        // Lines keep list order; an empty list leaves only the divider and the total.
        receiptItems.forEach { ReceiptLine(it.description, it.amtPaid) }
        Divider(color = AppTheme.colors.divider)
        // The total reuses ReceiptLine with bold weight, so its amount lines up with the item
        // amounts above it.
        ReceiptLine(stringResource(R.string.receipt_total), totalCost, FontWeight.Bold)
    }
}

/**
 * With the default null weight, each Text keeps its normal weight.
 */
@Composable
private fun ReceiptLine(description: String, amount: String, fontWeight: FontWeight? = null) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = description, color = AppTheme.colors.text, fontWeight = fontWeight)
        Text(text = amount, color = AppTheme.colors.text, fontWeight = fontWeight)
    }
}

/**
 * The receipt in [content] under the number of promo codes applied and a button to add one.
 */
@Composable
fun PromoCodeReceipt(
    promoCodeQuantity: Int,
    addPromoCodeAction: () -> Unit,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)
    ) {
        // Caller content is drawn first, so the promo row sits under the receipt.
        content()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = pluralStringResource(R.plurals.receipt_promo_codes, promoCodeQuantity, promoCodeQuantity),
                color = AppTheme.colors.text
            )
            MitaVikTextButton(
                modifier = Modifier.testTag("addPromoCode"),
                onClick = addPromoCodeAction,
                text = stringResource(R.string.receipt_add_promo_code)
            )
        }
    }
}
