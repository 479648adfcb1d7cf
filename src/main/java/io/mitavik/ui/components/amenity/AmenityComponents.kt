/*
 * Renders amenities as a fixed grid of icon-and-label rows, collapsed to a limit, with a button
 * that toggles between showing all and showing the first few. The caller owns the expanded flag:
 * AmenitiesList only reads showAllState and calls onShowMoreClick, so the caller must flip the
 * flag and recompose. The preview shows this by keeping the flag in remembered state and inverting
 * it in the callback.
 */
package io.mitavik.ui.components.amenity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import io.mitavik.core.theme.AppTheme
import io.mitavik.ui.components.FixedGrid
import io.mitavik.ui.components.button.MitaVikTextButton

import io.mitavik.ui.R.string as StringRes

@Composable
fun AmenitiesList(
    list: List<AmenityUI>,
    shownListLimit: Int = 4,
    itemsPerRow: Int = 2,
    showAllState: Boolean,
    onShowMoreClick: () -> Unit
) {
    // An empty list renders nothing at all, not even the toggle button.
    if (list.isEmpty()) return

    // With the defaults and the nine enum values collapsed, take(4) yields CHARGE through
    // OFFSTREET; take returns the whole list when it is shorter than the limit.
    val shownList = if (showAllState) list else list.take(shownListLimit)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FixedGrid(items = shownList, itemsPerRow = itemsPerRow) {
            AmenityListItem(it)
        }
        // Compares the full list, not shownList, so the button stays visible after expanding and
        // can switch to the show-less text; with exactly four items and a limit of four, no button
        // appears.
        if (list.size > shownListLimit) {
            MitaVikTextButton(
                onClick = onShowMoreClick,
                text = stringResource(
                    if (showAllState) {
                        StringRes.showLess
                    } else {
                        StringRes.showMore
                    }
                )
            )
        }
    }
}

@Composable
fun AmenityListItem(amenity: AmenityUI) {
    with(amenity) {
        // The label is resolved once and used both as the icon's content description and as the
        // visible text.
        val amenityName = stringResource(getNameId())
        Row(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = AppTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(getImageId()),
                contentDescription = amenityName,
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = AppTheme.spacing.medium, bottom = 0.dp)
                    .width(20.dp)
                    .height(20.dp)
            )
            Text(
                text = amenityName,
                style = AppTheme.typography.materialTypography().subtitle2,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

@Composable
@Preview
private fun amenitiesListPreview() {
    // The remembered flag survives recomposition, so each click alternates between the four-item
    // and the nine-item view.
    var showAll: Boolean by remember { mutableStateOf(false) }
    AmenitiesList(
        list = AmenityUI.values().toList(),
        showAllState = showAll,
        onShowMoreClick = { showAll = !showAll }
    )
}
