/*
 * Lays out a full-width row with a Cancel and a Set text button, spaced evenly and aligned to the
 * top. Each button passes its click straight to the caller's callback. Cancel uses the neutral
 * style and Set the primary one, with their labels taken from string resources. The test tags let
 * UI tests find each button.
 */
package io.mitavik.durationpicker.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import io.mitavik.ui.components.button.ButtonType
import io.mitavik.ui.components.button.MitaVikTextButton
import androidx.compose.ui.unit.Dp
import io.mitavik.durationpicker.R.string as Strings

@Composable
internal fun DurationPickerActionsComponent(
    modifier: Modifier,
    margins: Dp,
    onCancel: () -> Unit,
    onSet: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Cancel is declared first, so it sits at the start of the row.
        MitaVikTextButton(
            onClick = onCancel,
            modifier = Modifier.testTag("cancelDuration"),
            type = ButtonType.Neutral,
            text = stringResource(id = Strings.cancel)
        )
        // The Set button's "setDuration" tag and Cancel's "cancelDuration" tag must stay unique
        // and unchanged for tests that look them up.
        MitaVikTextButton(
            onClick = onSet,
            modifier = Modifier.testTag("setDuration"),
            type = ButtonType.Primary,
            text = stringResource(id = Strings.set)
        )
    }
}
