/*
 * Defines the hours-and-minutes duration choice: it holds the selectable options and gives the
 * base class a fixed key, a resource label and 0 minutes.
 */
package io.mitavik.api.utils

import io.mitavik.api.R
import io.mitavik.api.shared.models.zone.DurationSelectionHourMinutes
import io.mitavik.utils.utils.Text

data class HourMinutesDurationOptionsSelection(
    val options: Array<DurationSelectionHourMinutes>
) : DurationOptionsSelection(
    duractionKey = "HOURS_MINUTES",
    durationDisplayText = Text.ResourceText(R.string.hours_minutes),
    durationType = DurationType.HOURS_MINUTES,
    minutes = 0
)
