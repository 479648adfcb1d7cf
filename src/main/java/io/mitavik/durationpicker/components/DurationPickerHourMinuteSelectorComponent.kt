/*
 * Lets the user choose an hour and, where that hour offers them, a minute, all from the given
 * options. Two remembered indices hold the current choice. The minute list always comes from the
 * selected hour, and picking a new hour sets the minute index back to 0. The title, spinners and
 * action buttons sit in one centred column, and the confirm button reports the indices as they
 * stand when it is tapped.
 */
package io.mitavik.durationpicker.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.mitavik.core.theme.AppTheme
import io.mitavik.durationpicker.R
import io.mitavik.repo.ondemand.domain.models.HourMinuteOption

/**
 * An hour spinner and, when the chosen hour has minute options, a minute spinner. Set reports the
 * hour index and the minute index, or null when the hour has no minute options.
 */
@Composable
fun DurationPickerHourMinuteSelectorComponent(
    list: Array<HourMinuteOption>,
    onSelection: (hourIndex: Int, minuteIndex: Int?) -> Unit,
    onCancelled: () -> Unit
) {
    val defaultPadding = AppTheme.spacing.medium
    // Both indices start at 0, so the first option is preselected. The list must not be empty,
    // because the first render reads list[0].
    val hourIndex = remember { mutableStateOf(0) }
    val minuteIndex = remember { mutableStateOf(0) }
    // This is read again on each recomposition from the current hour. After an hour change, the
    // minute spinner and the confirm callback both see the new hour's minutes.
    val minutes = list[hourIndex.value].minutes

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.select_time),
            modifier = Modifier
                .fillMaxWidth()
                .padding(defaultPadding),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.materialTypography().subtitle1
        )
        Row(horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxWidth()) {
            // Hours are shown as their toString text in list order, so a spinner position maps
            // directly to an index into list.
            DurationPickerSingleSpinnerComponent(
                list.map { it.hour.toString() }.toTypedArray(),
                stringResource(id = R.string.hours),
                hourIndex.value
            ) {
                hourIndex.value = it
                // The reset keeps the minute index inside the new hour's range. With minutes [0,
                // 15, 30, 45] at index 3, switching to an hour with [0, 30] would otherwise leave
                // index 3 past the end.
                minuteIndex.value = 0
            }
            // An hour without minute options gets no minute spinner, and the confirm callback then
            // passes null instead of an index.
            if (minutes.isNotEmpty()) {
                DurationPickerSingleSpinnerComponent(
                    minutes.map { it.toString() }.toTypedArray(),
                    stringResource(id = R.string.minutes),
                    minuteIndex.value
                ) { minuteIndex.value = it }
            }
        }
        // The lambda reads both state values when it is tapped, not when it is composed, so it
        // reports the latest selection.
        DurationPickerActionsComponent(
            Modifier,
            defaultPadding,
            onCancelled
        ) { onSelection(hourIndex.value, if (minutes.isNotEmpty()) minuteIndex.value else null) }
    }
}
