/*
 * Composables that show the accepted card types as a wrapping row of icons. AcceptedPaymentsList
 * puts a header above PaymentsRow and draws nothing for an empty list. SupportedPaymentsMessage
 * puts the same row inside an info message instead. Icons are drawn in list order.
 */
package io.mitavik.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp

import com.google.accompanist.flowlayout.FlowRow

import io.mitavik.core.theme.AppTheme
import io.mitavik.ui.R
import io.mitavik.ui.view.message.MessageStyle
import io.mitavik.ui.view.message.MessageWithStringBody

@Composable
fun AcceptedPaymentsHeader() {
    Text(
        modifier = Modifier.padding(bottom = AppTheme.spacing.medium),
        text = stringResource(R.string.armada_lib_accepted_cards),
        style = AppTheme.typography.materialTypography().subtitle1,
        color = Color.Black
    )
}

@Composable
fun AcceptedPaymentsList(
    paymentMethodImages: List<IconSpec>,
    modifier: Modifier = Modifier
) {
    // Returning early for an empty list emits nothing at all: no header, and the caller's modifier
    // is never applied.
    if (paymentMethodImages.isEmpty()) {
        return
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AcceptedPaymentsHeader()
        PaymentsRow(
            paymentMethodImages = paymentMethodImages
        )
    }
}

@Composable
fun PaymentsRow(paymentMethodImages: List<IconSpec>) {
    // One dimension value sets both the gap between icons on a line and the gap between wrapped
    // lines.
    val spacing = dimensionResource(R.dimen.dimen_16)
    FlowRow(
        modifier = Modifier.semantics { testTag = "Payments Row" },
        mainAxisSpacing = spacing,
        crossAxisSpacing = spacing,
    ) {
        // Each spec's resId is loaded as a painter, and its contentDescription is read out by
        // accessibility services.
        paymentMethodImages.forEach { icon ->
            Image(
                painter = painterResource(icon.resId),
                contentDescription = icon.contentDescription,
                modifier = Modifier.height(35.dp)
            )
        }
    }
}

@Composable
fun SupportedPaymentsMessage(paymentMethodImages: List<IconSpec>) {
    // No empty check here: an empty list still shows the title and body, with an empty row below
    // them.
    MessageWithStringBody(
        MessageStyle.INFO,
        title = stringResource(id = R.string.armada_lib_supported_payment_tap_to_use_title),
        body = stringResource(id = R.string.armada_lib_supported_payment_tap_to_use_body),
        additionalContent = { PaymentsRow(paymentMethodImages) }
    )
}
