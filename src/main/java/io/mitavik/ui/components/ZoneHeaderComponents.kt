/*
 * Draws a location header: a bordered card that sits at the bottom of a primary-coloured strip,
 * showing a zone with its location and, optionally, a space, each part tappable through its own
 * callback. The private text and arrow helpers keep font size, colour and truncation the same
 * across both parts of the card. ZoneHeaderTopBar is a separate app bar whose title opacity
 * follows a caller-supplied scroll position. All colours, spacing and shapes come from AppTheme.
 */
package io.mitavik.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.mitavik.core.theme.AppTheme
import io.mitavik.ui.R.drawable as DrawableRes
import io.mitavik.ui.R.string as StringRes

/**
 * The zone column is clickable whether or not zoneClickable is set. zoneClickable only decides
 * whether the down arrow appears next to the location.
 */
@Composable
fun ZoneHeader(
    zone: String,
    modifier: Modifier = Modifier,
    location: String,
    space: String? = null,
    zoneClickable: Boolean = false,
    onSpaceClick: () -> Unit = {},
    onZoneClick: () -> Unit = {},
) {
    // BottomCenter alignment and the card's 3dp downward offset make the card reach 3dp past the
    // strip's lower edge, since offset moves drawing without changing the measured size.
    Box(
        contentAlignment = Alignment.BottomCenter,
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.materialColors().primary)
            .padding(horizontal = AppTheme.spacing.medium)
    ) {
        // Max intrinsic height gives the Row a definite height, so the divider's fillMaxHeight
        // matches the taller of the two columns instead of stretching to the parent.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .offset(y = 3.dp)
                .clip(AppTheme.shapes.rounded)
                .background(AppTheme.colors.materialColors().surface)
                .border(2.dp, AppTheme.colors.text, AppTheme.shapes.rounded),
        ) {
            // With fill = false the two weights only cap each column. When both parts are present
            // and too wide, zone may take up to two thirds of the width and space one third, but a
            // short column still shrinks to its content.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .weight(2f, fill = false)
                    .clickable(onClick = onZoneClick)
                    .padding(all = AppTheme.spacing.medium),
            ) {
                HeaderTitle(stringResource(StringRes.header_title_zone))
                HeaderBody(zone)
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weighting the location with fill = false lets a long location be cut off
                    // with an ellipsis while still leaving room for the arrow beside it.
                    HeaderSubBody(location, modifier = Modifier.weight(1f, fill = false))
                    if(zoneClickable) {
                        ChangeLocationIcon(stringResource(StringRes.icon_change_zone), modifier = Modifier.padding(start = AppTheme.spacing.small))
                    }
                }
            }
            // An empty space string is treated like null, so neither the divider nor the space
            // column is drawn. After this check Kotlin smart-casts space to a non-null String for
            // HeaderBody.
            if (!space.isNullOrEmpty()) {
                Divider(
                    color = AppTheme.colors.divider,
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp)
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .clickable(onClick = onSpaceClick)
                        .padding(all = AppTheme.spacing.medium),
                ) {
                    HeaderTitle(stringResource(StringRes.header_title_space))
                    HeaderBody(space)
                    // The space part always shows the arrow, unlike the zone part, which shows it
                    // only when zoneClickable is set.
                    ChangeLocationIcon(stringResource(StringRes.icon_change_space))
                }
            }
        }
    }
}

@Composable
private fun HeaderTitle(text: String, modifier: Modifier = Modifier,) =
    Text(
        text = text,
        color = AppTheme.colors.text,
        fontSize = 12.sp,
        modifier = modifier
    )

@Composable
private fun HeaderBody(text: String, modifier: Modifier = Modifier,) = Text(
    text = text,
    color = AppTheme.colors.text,
    fontSize = 24.sp,
    fontWeight = FontWeight.Bold,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    modifier = modifier
)

@Composable
private fun HeaderSubBody(text: String, modifier: Modifier = Modifier,) = Text(
    text = text,
    color = AppTheme.colors.text,
    fontSize = 14.sp,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    modifier = modifier
)

@Composable
private fun ChangeLocationIcon(contentDescription: String, modifier: Modifier = Modifier) {
    // The caller's modifier is chained after the fixed 12dp height. Extra padding therefore sits
    // inside that height, and the tint forces the drawable to the theme text colour.
    Image(
        painter = painterResource(DrawableRes.down_arrow),
        contentDescription = contentDescription,
        colorFilter = ColorFilter.tint(AppTheme.colors.text),
        modifier = Modifier.height(12.dp).then(modifier),
    )
}

@Composable
fun ZoneHeaderTopBar(
    signageCode: String?,
    scrollState: ScrollState,
    maxAlphaValue: Float,
    contentColor: Color = AppTheme.colors.materialColors().onPrimary,
    onBackClick: () -> Unit,
) {
    // Title fades in as the content scrolls towards maxAlphaValue
    val alpha = if (maxAlphaValue > 0) scrollState.value / maxAlphaValue else 0f
    // When signageCode is null the title slot stays empty and only the back button shows.
    // Otherwise the code is inserted into the title_zone format string.
    val title = signageCode?.let { stringResource(StringRes.title_zone, it) }
    TopAppBar(
        title = {
            title?.let {
                // For example, a scroll value of 150 with maxAlphaValue 300 draws the title at
                // half opacity. A non-positive maxAlphaValue keeps the title fully transparent
                // instead of dividing by it.
                Text(
                    text = it,
                    modifier = Modifier.alpha(alpha),
                    color = contentColor,
                )
            }

        },
        navigationIcon = {
            IconButton(
                onClick = onBackClick,
            ) {
                // No tint is passed, so the icon takes the content colour that TopAppBar provides
                // from contentColor.
                Icon(
                    painter = painterResource(DrawableRes.back),
                    contentDescription = stringResource(StringRes.navigate_back),
                )
            }
        },
        contentColor = contentColor,
    )
}
