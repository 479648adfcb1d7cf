package io.mitavik.repo.ondemand.data.source.remote.api.models

import io.mitavik.api.shared.models.zone.DurationSelection
import io.mitavik.api.shared.models.zone.TimeBlock
import io.mitavik.repo.ondemand.domain.models.HourMinuteOption
import io.mitavik.repo.ondemand.domain.models.TimeBlockOption

/**
 * The hours the zone offers with their minutes; empty unless hasHourMinuteSelections. Null entries
 * are dropped.
 */
fun DurationSelection.generateHoursMinOptions(): Array<HourMinuteOption> {
    if (!hasHourMinuteSelections) return arrayOf()
    return hourMinuteDurationSelections.orEmpty().filterNotNull()
        .map { HourMinuteOption(it.hour, it.minutes.orEmpty().filterNotNull()) }
        .toTypedArray()
}

/**
 * The numbers of days the zone offers; empty unless hasDaySelections. Null entries are dropped.
 */
fun DurationSelection.generateDayDurationOptions(): Array<Int> {
    if (!hasDaySelections) return arrayOf()
    return dayDurationSelections.orEmpty().filterNotNull().toTypedArray()
}

/**
 * The block as a predefined duration, or null when it is not of type "PreDefined".
 */
fun TimeBlock.generatePredefinedBlock(): TimeBlockOption? {
    if (timeBlockType != "PreDefined") return null
    return TimeBlockOption(timeblockId, name, quantity, timeBlockUnit)
}
