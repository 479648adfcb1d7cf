/*
 * Shows one promo code's details as a vertical stack: its title, then expiration and
 * remaining-uses lines in the neutral color, then the description after an extra gap, and finally
 * a larger gap and a divider. All colors, text styles and gap sizes come from AppTheme.
 */
package io.mitavik.features.discounts.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import io.mitavik.features.R.string as DiscountStrings

import io.mitavik.core.theme.AppTheme

import io.mitavik.features.discounts.network.shared.PromoCodeItem

@Composable
fun PromotionDetails(modifier: Modifier = Modifier, discount: PromoCodeItem) =
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = discount.title,
            style = AppTheme.typography.materialTypography().subtitle1,
        )
        // The expiration value is placed into the format string's placeholder as it is given,
        // without reformatting.
        Text(
            text = stringResource(DiscountStrings.promotionExpiration, discount.expiration),
            color = AppTheme.colors.neutral,
            style = AppTheme.typography.materialTypography().body2,
        )
        // The number of uses left is turned into text first, so the resource's placeholder
        // receives a string.
        Text(
            text = stringResource(DiscountStrings.promotionUses, discount.usesLeft.toString()),
            color = AppTheme.colors.neutral,
            style = AppTheme.typography.materialTypography().body2,
        )
        // Column's 3dp spacedBy also applies around each Spacer, so the gap above the description
        // is itemSpacing plus 6dp.
        Spacer(Modifier.size(1.dp, AppTheme.dimens.itemSpacing))
        Text(
            text = discount.description,
            style = AppTheme.typography.materialTypography().body1,
        )
        // This gap works the same way, giving large plus 6dp above the divider.
        Spacer(Modifier.size(1.dp, AppTheme.spacing.large))
        Divider(
            color = AppTheme.colors.divider,
            thickness = 1.dp,
        )
    }
