/*
 * Supplies two composable lambdas for promotion UI: one shows PromotionChips with a click handler,
 * and the other emits an icon and a label meant for a layout that finds its children by id.
 */
package io.mitavik.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.mitavik.core.theme.AppTheme
import io.mitavik.ui.R.drawable as DrawableRes

object PromotionChipsComposables {
    /**
     * The click handler only writes a fixed string to standard output and changes no state, so a
     * tap has no visible effect.
     */
    val promoChipsLambda: @Composable () -> Unit = {
        PromotionChips(
            onClick = {
                println("adfasdf")
            },
        )
    }

    /**
     * The "icon" and "text" layoutId tags let a parent custom Layout pick each child by id rather
     * than by position, so the two tags must stay in sync with that parent; the icon is fixed at
     * 14dp and both children are blue.
     */
    val addPromoLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.plusIcon),
            contentDescription = "plus",
            modifier = Modifier
                .layoutId("icon")
                .size(14.dp),
            tint = Color.Blue,
        )
        Text(
            text = "Add Promo Code",
            modifier = Modifier
                .layoutId("text"),
            color = Color.Blue,
            style = AppTheme.typography.materialTypography().body2.copy(fontWeight = FontWeight.Medium),
        )
    }
}
