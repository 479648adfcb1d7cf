/*
 * Day-based duration choice that carries the allowed day counts, which may contain nulls, under
 * the fixed "DAYS" key.
 */
package io.mitavik.api.utils

import io.mitavik.api.R
import io.mitavik.utils.utils.Text

data class DayDurationOptionsSelection (
    val options: Array<Int?>
) : DurationOptionsSelection(
    duractionKey = "DAYS",
    durationDisplayText = Text.ResourceText(R.string.duration_by_the_day),
    durationType = DurationType.DAYS,
)
