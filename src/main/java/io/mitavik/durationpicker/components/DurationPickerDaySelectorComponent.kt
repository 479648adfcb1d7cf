/*
 * Shows a titled panel with one spinner of day options, and reports the picked index only when the
 * user confirms. The spinner writes each pick into local state seeded from preSetValue. The
 * actions row's confirm passes that state to onSet, while cancel calls onCancel and reports
 * nothing.
 */
package io.mitavik.durationpicker.components

import androidx.compose.foundation.layout.Column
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

@Composable
fun DurationPickerDaySelectorComponent(
    durationOptions: Array<String>,
    preSetValue: Int = 0,
    onSet: (selectedIndex: Int) -> Unit,
    onCancel: () -> Unit
) {
    // The same padding is used for the title and the actions row.
    val defaultPadding = AppTheme.spacing.medium
    val indicatorHeight = AppTheme.spacing.small
    // Holds the spinner selection until the user confirms it
    val tempSelectedOption = remember { mutableStateOf(preSetValue) }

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
        // Each spinner change only overwrites the held index; nothing reaches the caller until
        // confirm.
        DurationPickerSingleSpinnerComponent(
            durationOptions,
            stringResource(id = R.string.days)
        ) { tempSelectedOption.value = it }
        // Confirm reads the held value at click time, so with no spinner change it reports
        // preSetValue.
        DurationPickerActionsComponent(
            Modifier,
            defaultPadding,
            onCancel
        ) { onSet(tempSelectedOption.value) }
    }
}
