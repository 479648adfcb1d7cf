/*
 * Draws a bordered, rounded Material card with a header row (icon, title, optional trailing
 * actions) above caller-supplied content. Spacing, colors and typography all come from AppTheme,
 * and the layout is a single Column of header, optional gap, content and a bottom gap.
 */
package io.mitavik.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.mitavik.core.theme.AppTheme

/**
 * Defaults depend on backgroundColor: contentColor is derived with contentColorFor, so a theme
 * color passed as background gets its matching content color, while other colors fall back to the
 * current content color.
 */
@Composable
fun TitleCard(
    modifier: Modifier = Modifier,
    titleIcon: IconSpec,
    titleText: String,
    elevation: Dp = 0.dp,
    shape: Shape = RoundedCornerShape(12.dp),
    border: BorderStroke = BorderStroke(1.dp, AppTheme.colors.border),
    backgroundColor: Color = AppTheme.colors.materialColors().surface,
    contentColor: Color = contentColorFor(backgroundColor),
    actions: @Composable (RowScope.() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        border = border,
        elevation = elevation
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = if (actions == null) {
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = AppTheme.spacing.medium,
                            top = AppTheme.spacing.medium,
                            end = AppTheme.spacing.medium,
                            bottom = 0.dp
                        )
                } else {
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = AppTheme.spacing.medium
                        )
                },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(titleIcon.resId),
                        contentDescription = titleIcon.contentDescription,
                        modifier = Modifier.heightIn(max = 20.dp)
                    )
                    // The 1dp height only gives the Spacer a size, while its width sets the
                    // icon-to-title gap.
                    Spacer(modifier = Modifier.size(width = AppTheme.spacing.small, height = 1.dp))
                    Text(
                        text = titleText,
                        style = AppTheme.typography.materialTypography().h6
                    )
                }
                // Invoking with this passes the outer header Row's RowScope, so the actions can
                // use that row's weight and align modifiers.
                actions?.invoke(this)
            }
            // This gap appears only without actions, where the header row has nothing else setting
            // its bottom spacing.
            if (actions == null) {
                Spacer(modifier = Modifier.size(width = 1.dp, height = AppTheme.spacing.medium))
            }
            // Content is padded only horizontally, so its vertical spacing comes from the spacers
            // around it.
            Column(
                modifier = Modifier
                    .padding(
                        start = AppTheme.spacing.medium,
                        top = 0.dp,
                        end = AppTheme.spacing.medium,
                        bottom = 0.dp
                    )
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
                // Always adds a medium gap below the content, whether or not actions are present.
                Spacer(modifier = Modifier.size(width = 1.dp, height = AppTheme.spacing.medium))
            }
    }
}
