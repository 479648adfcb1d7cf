/*
 * A singleton holds composable lambdas that draw sample detail rows, a badge, a card payment line
 * and a receipt, all filled with fixed text. Some slots are built from others: doubleCheckText
 * becomes the Surface content of doubleCheckBadge, which in turn becomes the trailing content of
 * nicknameDetails. Every slot is a var, so a caller can swap any lambda. A lambda that uses
 * another slot reads that property each time it runs, so it picks up the replacement.
 */
package io.mitavik.ui.graph.display

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import drawables.DrawableRes
import io.mitavik.core.theme.AppTheme
import io.mitavik.ui.components.ItemizedReceipt
import io.mitavik.ui.components.PromoCodeReceipt
import io.mitavik.ui.components.ReceiptItem
import io.mitavik.ui.components.VerticalItemDetail
import io.mitavik.ui.components.VerticalTwoItemDetail
import io.mitavik.utils.utils.Text.StringText
import textresolver.resolveText

// Sample content shown by the confirmation view layouts.
object ConfirmationViewLayoutsSamples {
    /**
     * Literal strings are wrapped in StringText and passed through resolveText before they reach
     * the detail component.
     */
    var zoneDetail: @Composable () -> Unit = {
        VerticalItemDetail(
            resolveText(StringText("Zone")),
            resolveText(StringText("# 70301 (Atlanta, GA)"))
        )
    }

    /**
     * heightIn only caps the icon at 20 dp tall and still lets it be shorter. The tint is a fixed
     * blue, not a theme color.
     */
    var editVehicleIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes.ic_edit),
            contentDescription = "Edit Vehicle",
            modifier = Modifier.heightIn(max = 20.dp),
            tint = Color.Blue
        )
    }

    var doubleCheckText: @Composable () -> Unit = {
        Text(
            "Double check this!",
            modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
            color = AppTheme.colors.onHighlight,
            style = AppTheme.typography.badge
        )
    }

    /**
     * The RowScope receiver lets this lambda be passed as the content of VerticalTwoItemDetail in
     * nicknameDetails. The Surface inside does not use the row scope.
     */
    var doubleCheckBadge: @Composable RowScope.() -> Unit = {
        Surface(
            shape = RoundedCornerShape(14.dp),
            color = AppTheme.colors.highlight,
            content = doubleCheckText
        )
    }

    var nicknameDetails: @Composable () -> Unit = {
        VerticalTwoItemDetail(
            firstLabel = resolveText(StringText("Nickname")),
            firstValue = resolveText(StringText("Zippy")),
            secondLabel = resolveText(StringText("License Plate")),
            secondValue = resolveText(StringText("DMD123 (GA)")),
            content = doubleCheckBadge
        )
    }

    /**
     * Unlike nicknameDetails, this passes no content slot, so it shows no badge.
     */
    var totalTimeDetails: @Composable () -> Unit = {
        VerticalTwoItemDetail(
            firstLabel = resolveText(StringText("Total Time")),
            firstValue = resolveText(StringText("1 Hour")),
            secondLabel = resolveText(StringText("End Time")),
            secondValue = resolveText(StringText("Aug 9, 5:31 PM"))
        )
    }

    var cardPayment: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.Bottom) {
            Image(
                painter = painterResource(DrawableRes.ic_visa),
                contentDescription = "Visa",
                modifier = Modifier.heightIn(max = 20.dp)
            )
            // The spacer is spacingSmall wide and 1 dp tall, so it only adds a horizontal gap
            // between the card logo and the digits.
            Spacer(Modifier.size(AppTheme.dimensions.spacingSmall, 1.dp))
            // Its top padding is spacingSmall. With the row aligned to the bottom, the padding
            // adds height above the digits rather than lifting them off the baseline.
            Text(
                "1111",
                modifier = Modifier.padding(top = AppTheme.dimensions.spacingSmall),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.material.body1
            )
        }
    }

    /**
     * The list is rebuilt each time the lambda runs. The "$3.50" total is a fixed string that
     * matches $3.00 + $0.50 and is not computed from the items.
     */
    var receipt: @Composable () -> Unit = {
        val itemsDetailsList = listOf(
            ReceiptItem("Parking Subtotal", "$3.00"),
            ReceiptItem("Transaction Fee", "$0.50")
        )
        PromoCodeReceipt(promoCodeCount = 1, onPromoCodeClick = {}) {
            // The promo code click handler is empty, so tapping it does nothing here.
            ItemizedReceipt(itemsDetailsList, "$3.50")
        }
    }
}
