/*
 * Builds a developer-options screen with Jetpack Compose. devOptionsList walks a list of
 * DevOptionsItem values in a LazyColumn, picks a row composable for each item by its subtype, and
 * draws a divider under every row. Clickable rows run the item's own onClick. Selection rows and
 * provider switches report through callbacks passed into the list. Flag switches call both the
 * item's onToggle and the list-level onLocalFlagToggled. Both switch rows keep their own
 * remembered checked state, seeded from the item, so the switch moves as soon as it is tapped.
 */
package com.mitavik.android.features.devoptions

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.mitavik.configstore.ConfigBehavior
import io.mitavik.core.theme.AppTheme
import net.cytenix.milwaukeev2.R

/**
 * Every list callback is optional. When one is null, the matching rows still draw and respond to
 * taps, but they report nothing.
 */
@Suppress("FunctionNaming")
@Composable
fun devOptionsList(
    items: List<DevOptionsItem>,
    modifier: Modifier = Modifier,
    onSelectionClicked: ((title: String) -> Unit)? = null,
    onProviderToggled: ((provider: ConfigBehavior.RemoteConfigProviderTypes, isChecked: Boolean) -> Unit)? = null,
    onLocalFlagToggled: (() -> Unit)? = null,
) {
    // The test tag lets UI tests find the scrolling column.
    LazyColumn(
        modifier = modifier.testTag("devOptionsColumn")
    ) {
        // No key is given, so rows are tracked by their position in the list. Any remembered
        // switch state therefore stays with the position, not with the item.
        items(items) { opt ->
            when (opt) {
                is ClickableItem -> {
                    // The row is a fixed 50dp tall. It stays clickable even when the item's
                    // onClick is null, and in that case a tap does nothing.
                    Box(
                        modifier = Modifier
                            .height(50.dp)
                            .padding(start = dimensionResource(id = R.dimen.margin_md))
                            .clickable(onClick = { opt.onClick?.invoke() }),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = opt.title,
                            modifier = Modifier.align(Alignment.CenterStart),
                            style = AppTheme.typography.materialTypography().subtitle2,
                        )
                    }
                }

                is SelectionItem -> {
                    // The selection callback gets only the title, so the caller must tell
                    // selection rows apart by their title text.
                    DevOptionsSelection(opt.icon, opt.title, onSelectionClicked)
                }

                is ProviderToggleItem -> {
                    // The item's type is passed through so the callback knows which provider
                    // changed.
                    DevOptionsProviderToggle(opt.title, opt.type, opt.isEnabled, onProviderToggled)
                }

                is SubtitleItem -> {
                    devOptionsMultiString(opt.title, opt.subtitle)
                }

                is ToggleItem -> {
                    // The item's own onToggle runs first. The list-level notifier runs after it
                    // and takes no arguments, so it can react to a change that has already been
                    // applied.
                    DevOptionsFlagToggle(
                        title = opt.title,
                        toggleState = opt.isChecked,
                        onFlagToggled = {
                            opt.onToggle(it)
                            onLocalFlagToggled?.invoke()
                        }
                    )
                }

                else -> {
                    // Complete `when` statement
                }
            }
            // The divider sits outside the when, so it is drawn under every item, including the
            // last one and items that fall into the empty else branch.
            Divider(
                color = Color(0xFFDDDDDD),
                thickness = 1.dp
            )
        }
    }
}

@Suppress("FunctionNaming")
@Composable
fun DevOptionsSelection(
    icon: Int,
    title: String,
    onSelectionClicked: ((title: String) -> Unit)?,
) {
    // The single size value is used as both height and width in dp, which keeps the icon square at
    // 25dp by 25dp.
    val iconSize = 25f
    // Render the icon in grayscale
    val colorMatrix = ColorMatrix()
    // Setting saturation to 0 removes all colour, so the icon is drawn in grayscale whatever its
    // own colours are.
    colorMatrix.setToSaturation(0f)

    Row(
        modifier = Modifier
            .height(60.dp)
            .fillMaxWidth()
            .clickable(
                onClick = {
                    onSelectionClicked?.invoke(title)
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title doubles as the content description, so accessibility services read the same
        // text that is shown beside the icon.
        Image(
            painter = painterResource(id = icon),
            contentDescription = title,
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.margin_md))
                .height(iconSize.dp)
                .width(iconSize.dp),
            colorFilter = ColorFilter.colorMatrix(colorMatrix)
        )
        Text(
            text = title,
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.margin_md)),
            style = AppTheme.typography.materialTypography().subtitle1
        )
    }
}

@Suppress("FunctionNaming")
@Composable
fun devOptionsMultiString(
    title: String,
    subtitle: String,
) {
    // The padding applies to all four sides, so the title and subtitle are stacked with the same
    // margin around them.
    Column(
        modifier = Modifier.padding(dimensionResource(id = R.dimen.margin_md)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = AppTheme.typography.materialTypography().subtitle1
        )

        Text(
            text = subtitle,
            style = AppTheme.typography.materialTypography().body1
        )
    }
}

@Suppress("FunctionNaming")
@Composable
fun DevOptionsProviderToggle(
    title: String,
    type: ConfigBehavior.RemoteConfigProviderTypes,
    toggleState: Boolean,
    onProviderToggled: ((provider: ConfigBehavior.RemoteConfigProviderTypes, isChecked: Boolean) -> Unit)?,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = dimensionResource(id = R.dimen.margin_md)),
            style = AppTheme.typography.materialTypography().subtitle1
        )
        // The state is seeded from toggleState only when this row first enters composition. A
        // different toggleState passed in later is not copied into it.
        var checked by remember { mutableStateOf(toggleState) }
        // The local state is updated before the callback runs, so the switch shows the new
        // position even if the caller never rebuilds the list.
        Switch(
            checked = checked,
            onCheckedChange = { isChecked ->
                checked = isChecked
                onProviderToggled?.invoke(type, isChecked)
            },
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.margin_md),
                    end = dimensionResource(id = R.dimen.margin_md)
                )
                .align(Alignment.CenterEnd)
        )
    }
}

@Composable
fun DevOptionsFlagToggle(
    title: String,
    toggleState: Boolean,
    onFlagToggled: (isChecked: Boolean) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = dimensionResource(id = R.dimen.margin_md)),
            style = AppTheme.typography.materialTypography().body2,
        )
        // This works like the provider switch: toggleState is read once, when the row is first
        // remembered.
        var checked by remember {
            mutableStateOf(toggleState)
        }
        Switch(
            checked = checked,
            onCheckedChange = { isChecked ->
                checked = isChecked
                onFlagToggled.invoke(checked)
            },
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.margin_md),
                    end = dimensionResource(id = R.dimen.margin_md)
                )
                .align(Alignment.CenterEnd)
        )
    }
}
