/*
 * Renders the payment method card on the confirmation screen, with a pencil action that calls back
 * to edit the method. The chosen PaymentMethod, and a card's CardBrand, go through two parallel
 * when expressions. The first gives a pair of strings: an accessibility description for the icon
 * and the visible text. The second picks the drawable. The result is a row with a height-capped
 * icon followed by the text.
 */
package io.mitavik.ondemand.confirmation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.mitavik.core.theme.AppTheme
import io.mitavik.ondemand.OnDemandDrawables
import io.mitavik.ondemand.OnDemandResources
import io.mitavik.ondemand.views.EditablePencilIndicator
import io.mitavik.repo.sessions.models.ui.billing.CardBrand
import io.mitavik.ui.components.IconSpec
import io.mitavik.ui.components.TitleCard
import io.mitavik.ondemand.payments.PaymentMethod

@Composable
internal fun PaymentMethodDetailsComponent(
    paymentMethodViewState: PaymentMethodViewState,
    editPaymentMethodAction: () -> Unit,
) {
    // The pencil indicator in the actions slot receives editPaymentMethodAction through its
    // editVehicleAction parameter, so tapping it runs the caller's edit handler.
    TitleCard(
        titleIcon = IconSpec(OnDemandDrawables.genericCard),
        titleText = stringResource(OnDemandResources.paymentMethodTitle),
        actions = {
            EditablePencilIndicator(
                modifier = Modifier.testTag("editPaymentMethod"),
                contentDescription = stringResource(OnDemandResources.editPaymentMethodDescription),
                editVehicleAction = editPaymentMethodAction
            )
        }
    ) {
        // First entry describes the icon, second is the text shown next to it
        val (paymentMethod, paymentMethodDescription) = when (val method = paymentMethodViewState.paymentMethodInfo.paymentMethodUiModel.method) {
            is PaymentMethod.Card -> {
                // Known brands split the pair so the brand name serves only as the icon's
                // description and the visible text is last4. A Visa ending 4242 shows "4242" next
                // to the Visa logo.
                when (method.brand) {
                    CardBrand.AmericanExpress -> listOf(stringResource(OnDemandResources.americanExpress), method.last4)
                    CardBrand.Visa -> listOf(stringResource(OnDemandResources.visa), method.last4)
                    CardBrand.MasterCard -> listOf(stringResource(OnDemandResources.masterCard), method.last4)
                    CardBrand.Discover -> listOf(stringResource(OnDemandResources.discover), method.last4)
                    CardBrand.JCB -> listOf(stringResource(OnDemandResources.jcb), method.last4)
                    // Without a recognized brand there is no brand name to pair with last4, so the
                    // generic label fills both slots.
                    CardBrand.NotFound -> listOf(stringResource(OnDemandResources.genericPaymentMethod), stringResource(OnDemandResources.genericPaymentMethod))
                }
            }
            // Non-card methods have no separate visible detail, so the same string is used for the
            // description and the text.
            PaymentMethod.Cash -> listOf(stringResource(OnDemandResources.cash), stringResource(OnDemandResources.cash))
            is PaymentMethod.Other -> listOf(stringResource(OnDemandResources.otherPaymentMethod, method.value.toString()), stringResource(OnDemandResources.otherPaymentMethod, method.value.toString()))
            // Voucher, Unknown and an unrecognized card brand share the generic label here and the
            // generic card drawable below.
            PaymentMethod.Voucher -> listOf(stringResource(OnDemandResources.genericPaymentMethod), stringResource(OnDemandResources.genericPaymentMethod))
            PaymentMethod.Wallet -> listOf(stringResource(OnDemandResources.wallet), stringResource(OnDemandResources.wallet))
            PaymentMethod.Unknown -> listOf(stringResource(OnDemandResources.genericPaymentMethod), stringResource(OnDemandResources.genericPaymentMethod))
        }

        // These whens are used as values and have no else branch, so adding a PaymentMethod
        // subtype or CardBrand value fails to compile until each of them handles it. Keep the icon
        // choice here matched to the labels above.
        val iconId = when (val method = paymentMethodViewState.paymentMethodInfo.paymentMethodUiModel.method) {
            is PaymentMethod.Card -> {
                when (method.brand) {
                    CardBrand.AmericanExpress -> OnDemandDrawables.americanExpress
                    CardBrand.Visa -> OnDemandDrawables.visa
                    CardBrand.MasterCard -> OnDemandDrawables.masterCard
                    CardBrand.Discover -> OnDemandDrawables.discover
                    CardBrand.JCB -> OnDemandDrawables.jcb
                    CardBrand.NotFound -> OnDemandDrawables.genericCard
                }
            }
            PaymentMethod.Cash -> OnDemandDrawables.cash
            is PaymentMethod.Other -> OnDemandDrawables.otherPayment
            PaymentMethod.Voucher -> OnDemandDrawables.genericCard
            PaymentMethod.Wallet -> OnDemandDrawables.wallet
            PaymentMethod.Unknown -> OnDemandDrawables.genericCard
        }

        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            // heightIn caps logos of different native sizes at 20dp tall, so mixed artwork keeps
            // the row height steady.
            Image(
                painter = painterResource(iconId),
                contentDescription = paymentMethod,
                modifier = Modifier.heightIn(max = 20.dp)
            )
            // The spacer's 1dp height is nominal; only its width matters, as the horizontal gap
            // between icon and text.
            Spacer(modifier = Modifier.size(width = AppTheme.spacing.small, height = 1.dp))

            // Because the row aligns children to the bottom, the top padding pushes the text down
            // so its baseline sits near the bottom edge of the icon.
            Text(
                text = paymentMethodDescription,
                modifier = Modifier
                    .padding(top = AppTheme.spacing.small),
                color = AppTheme.colors.text,
                style = AppTheme.typography.materialTypography().body1,
            )
        }
    }
}
