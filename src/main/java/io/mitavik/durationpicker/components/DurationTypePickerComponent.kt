/*
 * Shows a duration-type menu: a header row with a title and a close control, followed by one
 * tappable row per option the caller enables. DurationTypePicker stacks its rows in a Column.
 * DurationTypeHeader sends close taps to onDismiss. DurationTypeCell draws each option row, and a
 * tap on it calls onSelection with a DurationTypeEnum and an optional block id. The picker keeps
 * no state of its own; visibility and the response to a choice belong to the caller.
 */
package io.mitavik.durationpicker.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import io.mitavik.durationpicker.R
import io.mitavik.core.theme.AppTheme
import io.mitavik.repo.ondemand.domain.models.TimeBlockOption

/**
 * Emits a divider and then a 55dp full-width text row straight into the caller's layout, so inside
 * a Column they stack. Only the text receives the caller's modifier and its click handler, so the
 * divider line itself does not respond to taps.
 */
@ExperimentalMaterialApi
@Composable
private fun DurationTypeCell(text: String, modifier: Modifier = Modifier, margins: Dp) {
    Divider(color = AppTheme.colors.materialColors().primary, thickness = 1.dp)
    Text(
        text = text,
        modifier = modifier
            .height(55.dp)
            .fillMaxWidth()
            .padding(margins),
        color = Color.Black,
        style = MaterialTheme.typography.subtitle2,
    )
}

/**
 * Lays out the title against the start edge and the close control against the end edge of one
 * ConstraintLayout, each inset by margins.
 */
@ExperimentalMaterialApi
@Composable
private fun DurationTypeHeader(
    text: String,
    modifier: Modifier = Modifier,
    margins: Dp,
    onDismiss: () -> Unit,
) {
    // This string becomes the close icon's content description, so screen readers announce the
    // control.
    val closeButtonTalkbackString = stringResource(id = R.string.close_button)
    ConstraintLayout(modifier = modifier) {
        // Each reference binds one child to the constraints declared for it below.
        val (headerText, icon) = createRefs()
        Text(
            text = text,
            modifier = Modifier.constrainAs(headerText) {
                // Linking the title to both top and bottom centres it vertically within the height
                // the caller sets.
                top.linkTo(
                    parent.top,
                    margins,
                )
                bottom.linkTo(parent.bottom, margins)
                start.linkTo(parent.start, margins)
            },
            style = MaterialTheme.typography.subtitle1,
        )
        // The 60dp-wide, full-height column is clickable as a whole, so the tap area is larger
        // than the 32dp icon inside it.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(60.dp)
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end, margins)
                }
                .clickable { onDismiss() },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = closeButtonTalkbackString,
                modifier = Modifier.height(32.dp),
            )
        }
    }
}

/** A component composable for users to select a duration type for park. */
@ExperimentalMaterialApi
@Composable
fun DurationTypePicker(
    hasDayOption: Boolean = false,
    hasHourMinuteOption: Boolean = false,
    predefinedBlocks: List<TimeBlockOption> = listOf(),
    onSelection: (durationTypeEnum: DurationTypeEnum, blockId: Int?) -> Unit,
    onDismiss: () -> Unit,
) {
    // UI Parameters
    val marginsSize = AppTheme.spacing.medium

    // The header is always shown, followed by the option rows in a fixed order: days, then hours
    // and minutes, then predefined blocks.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.materialColors().background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DurationTypeHeader(
            text = stringResource(id = R.string.duration),
            modifier = Modifier
                .height(60.dp)
                .fillMaxWidth(),
            margins = marginsSize,
            onDismiss = onDismiss,
        )
        // Both flags default to false, so a call using the defaults lists only the predefined
        // blocks.
        if (hasDayOption) {
            DurationTypeCell(
                text = stringResource(id = R.string.days),
                modifier = Modifier.clickable {
                    // Day and hour/minute choices carry no block id, so they always pass null.
                    onSelection.invoke(DurationTypeEnum.DAYS, null)
                },
                margins = marginsSize,
            )
        }
        if (hasHourMinuteOption) {
            DurationTypeCell(
                text = stringResource(id = R.string.hours_minutes),
                modifier = Modifier.clickable {
                    onSelection.invoke(DurationTypeEnum.HOURS_MINUTES, null)
                },
                margins = marginsSize,
            )
        }
        // Blocks keep their list order, and those with a null displayName are skipped. For
        // example, blocks (id 3, "30 min") and (id 7, null) yield a single row, and tapping it
        // reports PREDEFINED with id 3.
        predefinedBlocks.forEach { predefinedBlock ->
            predefinedBlock.displayName?.let { displayName ->
                DurationTypeCell(
                    text = displayName,
                    modifier = Modifier.clickable {
                        onSelection.invoke(DurationTypeEnum.PREDEFINED, predefinedBlock.id)
                    },
                    margins = marginsSize,
                )
            }
        }
    }
}
