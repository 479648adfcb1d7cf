/*
 * Draws a caller-controlled group of radio rows in a column, one row per item up to a display
 * limit. The caller owns the selection. A row shows as selected when its item id equals
 * selectedValue. A tap on an enabled row reports the item's id and list index through
 * onSelectionChanged, so the caller can pass a new selectedValue back in. Disabled items stay
 * visible but ignore taps and draw with faded text.
 */
package io.mitavik.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

import io.mitavik.core.theme.AppTheme
import io.mitavik.utils.extensions.isNotNullOrEmpty

@Composable
fun RadioGroup(
    radioItems: List<RadioItem>,
    itemShowLimit: Int = 2,
    selectedValue: Int,
    rowSpacing: Dp = AppTheme.dimens.verticalSpacing,
    onSelectionChanged: (value: Int, index: Int) -> Unit
) {
    // An empty list returns before any layout is emitted, so nothing is drawn.
    if (radioItems.isEmpty()) return

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With five items and the default limit of 2, indices 0 and 1 render; a limit of 0 or less
        // leaves an empty Column.
        radioItems.forEachIndexed { index, item ->
            // Only the first itemShowLimit items are shown
            if (index < itemShowLimit) {
                val enabled = item.enabled
                // The click lambda is remembered per row and rebuilt only when its enabled flag,
                // the callback, the item id or the index changes.
                val onClick = remember(enabled, onSelectionChanged, item.id, index) {
                    {
                        if (enabled) {
                            onSelectionChanged(item.id, index)
                        }
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = enabled, onClick = onClick)
                        .semantics(mergeDescendants = false) { role = Role.RadioButton }
                        .padding(
                            vertical = rowSpacing
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // onClick is null so the whole Row's clickable handles taps; items sharing one
                    // id would all show as selected.
                    RadioButton(
                        selected = (item.id == selectedValue),
                        onClick = null,
                        enabled = enabled,
                    )

                    Column(
                        modifier = Modifier.padding(start = AppTheme.dimens.horizontalSpacing),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Disabled rows keep the theme text color but apply ContentAlpha.disabled
                        // to both label and sub-label.
                        val color =
                            if (enabled) AppTheme.colors.text else AppTheme.colors.text.copy(alpha = ContentAlpha.disabled)
                        Text(
                            text = item.label,
                            style = AppTheme.typography.materialTypography().body1,
                            color = color,
                            fontWeight = FontWeight.Bold
                        )

                        if (item.subLabel.isNotNullOrEmpty()) {
                            Text(
                                text = item.subLabel,
                                style = AppTheme.typography.materialTypography().body2,
                                color = color
                            )
                        }
                    }
                }
            }
        }
    }
}
