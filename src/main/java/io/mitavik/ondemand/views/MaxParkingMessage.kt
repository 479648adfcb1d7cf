/*
 * Shows a single-line info message with the maximum parking time, formatted from the given
 * ParkingTimeInfo. Nothing is drawn when that info is null.
 */
package io.mitavik.ondemand.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import io.mitavik.ondemand.OnDemandResources
import io.mitavik.ui.view.message.MessageStyle
import io.mitavik.ui.view.message.MessageWithStringBody

import io.mitavik.repo.ondemand.domain.models.ParkingTimeInfo

import io.mitavik.ondemand.formatting.formatDuration

@Composable
fun MaxParkingMessage(maxParkingTime: ParkingTimeInfo?) {
    val context = LocalContext.current

    // Keyed on maxParkingTime, so the formatting is redone when a different value arrives. A null
    // input yields null text.
    val maxParkingString = remember(maxParkingTime) {
        derivedStateOf {
            maxParkingTime?.let {
                formatDuration(maxParkingTime.time, context.resources)
            }
        }
    }

    // The message is emitted only for non-null text, and the formatted duration fills the
    // placeholder of the title string.
    maxParkingString.value?.let {
        MessageWithStringBody(
            style = MessageStyle.INFO,
            title = stringResource(id = OnDemandResources.ondemand_max_parking, it),
            isSingleLine = true,
        )
    }
}
