package io.mitavik.ondemand.formatting

import android.content.res.Resources
import io.mitavik.ondemand.R
import kotlin.time.Duration

/**
 * Writes a duration as its days, hours and minutes, leaving out parts that are zero, e.g. 90
 * minutes as "1 hr 30 min". A duration under a minute reads as "0 min".
 */
fun formatDuration(duration: Duration, resources: Resources, separator: String = " "): String =
    duration.toComponents { days, hours, minutes, _, _ ->
        listOfNotNull(
            days.takeIf { it > 0 }?.let { resources.getQuantityString(R.plurals.ondemand_duration_days, it.toInt(), it.toInt()) },
            hours.takeIf { it > 0 }?.let { resources.getString(R.string.ondemand_duration_hours, it) },
            minutes.takeIf { it > 0 || (days == 0L && hours == 0) }?.let { resources.getString(R.string.ondemand_duration_minutes, it) },
        ).joinToString(separator)
    }
