/*
 * Arranges a list into rows of equal-width cells, filling each row left to right and drawing each
 * item with the caller's content lambda. Every cell maps back to a list index, and slots past the
 * end become spacers.
 */
package io.mitavik.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * itemsPerRow must be at least 1, since zero makes the row count divide by zero; an empty list
 * yields no rows.
 */
@Composable
fun <T> FixedGrid(
    items: List<T>,
    modifier: Modifier = Modifier,
    itemsPerRow: Int = 2,
    content: @Composable BoxScope.(T) -> Unit
) {
    // Number of rows, rounding up so a partial last row is still shown
    val rows = (items.size + itemsPerRow - 1) / itemsPerRow

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        repeat(rows) { row ->
            Row(verticalAlignment = Alignment.Top) {
                repeat(itemsPerRow) { column ->
                    val index = row * itemsPerRow + column
                    if (index < items.size) {
                        // propagateMinConstraints passes the cell's minimum width to the content,
                        // so it stretches to fill its column.
                        Box(
                            modifier = Modifier
                                .weight(1f), // same as weight(1f, fill = true)
                            contentAlignment = Alignment.TopStart,
                            propagateMinConstraints = true
                        ) {
                            content(items[index])
                        }
                    } else {
                        // Empty cell keeps the remaining columns aligned
                        Spacer(
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
    }
}
