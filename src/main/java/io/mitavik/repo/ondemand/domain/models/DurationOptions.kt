package io.mitavik.repo.ondemand.domain.models

/**
 * The durations a zone offers: hours with minutes, whole days, and predefined time blocks. An
 * empty list means the zone does not offer that kind.
 */
data class DurationOptions(
    val hourMinuteOptions: Array<HourMinuteOption>,
    val days: Array<Int>,
    val timeBlockOptions: List<TimeBlockOption>,
)
