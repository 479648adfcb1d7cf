/*
 * Helpers that compare, round and shift dates between a given time zone and the device's zone,
 * plus fixed-factor millisecond conversions. Calendar checks read fields in the device's default
 * zone, and the shifting functions apply the raw offset from getOffsetFromDeviceTimeZone.
 */
package io.mitavik.utils.extensions

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

// Returns an empty string when the zone's short name matches the device's zone
fun TimeZone.getAbbreviatedName(): String {
    val calendar = Calendar.getInstance()
    calendar.timeZone = this
    val timeZone = calendar.timeZone

    val time = timeZone.getDisplayName(false, TimeZone.SHORT)
    val deviceTime = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)

    val segments = time.split(" ".toRegex())

    val result = segments.dropLastWhile { it.isEmpty() }.toTypedArray()

    // Segments are appended without separators, so a short name containing spaces comes back with
    // the spaces removed.
    return StringBuilder().apply {
        if (!deviceTime.equals(time, ignoreCase = true)) {
            result.forEach { append(it) }
        }
    }
        .toString()
}

fun Date.isSameDay(otherDate: Date): Boolean {
    val calOne = Calendar.getInstance()
    val calOther = Calendar.getInstance()

    calOne.time = this
    calOther.time = otherDate

    // Fields are read in the device's default zone, so both dates are compared by their local
    // calendar day.
    return calOne[Calendar.DAY_OF_YEAR] == calOther[Calendar.DAY_OF_YEAR] && calOne[Calendar.YEAR] == calOther[Calendar.YEAR]
}

// Rounds down to the quarter hour, then moves up one quarter if at least a minute has passed
fun Date.getNextQuarterHour(): Date {
    val inMillis = time
    val mod = inMillis % minutesAsMilliseconds(15)
    val onboardingTime = Date()
    var time = inMillis - mod
    // This is the count of whole minutes past the quarter: 10:07:30 gives marker 7 and rounds up
    // to 10:15, while 10:00:45 gives 0 and returns 10:00 with the seconds dropped.
    val marker = mod / minutesAsMilliseconds(1)

    if (marker >= 1) {
        time += minutesAsMilliseconds(15)
    }

    onboardingTime.time = time
    return onboardingTime
}

fun LocalDateTime.getNextQuarterHour(): LocalDateTime {
    val marker = minute % 15

    // At an exact quarter minute the value is returned unchanged, seconds included.
    if (marker < 1) {
        return this
    }

    // Minute 7 gives 22 / 15 * 15 = 15, so the result is the hour plus 15; minute 52 gives 60 and
    // rolls into the next hour, with seconds cleared by the truncation.
    val inc = (minute + 15) / 15 * 15
    return truncatedTo(ChronoUnit.HOURS).plusMinutes(inc.toLong())
}

fun ZonedDateTime.getNextQuarterHour(): ZonedDateTime {
    val marker = minute % 15

    if (marker < 1) {
        return this
    }

    val inc = (minute + 15) / 15 * 15
    return truncatedTo(ChronoUnit.HOURS).plusMinutes(inc.toLong())
}

fun LocalDateTime.getDefaultZonedDateTime() =
    ZonedDateTime.of(this, ZoneId.systemDefault())

fun TimeZone.getOffsetFromDeviceTimeZone(): Long {
    val calendar = Calendar.getInstance()
    val timeZone = calendar.timeZone
    // Raw offsets ignore daylight saving; a UTC+2 zone on a UTC device gives 7,200,000.
    val rawOffset = rawOffset - timeZone.rawOffset

    return rawOffset.toLong()
}

fun Date.reframeAsLocalTime(timeZone: TimeZone) =
    Date(time + timeZone.getOffsetFromDeviceTimeZone())

fun Date.reframeAsDeviceTime(timeZone: TimeZone) =
    Date(time - timeZone.getOffsetFromDeviceTimeZone())

fun Date.roughlyEqual(otherDate: Date): Boolean {
    val startC = Calendar.getInstance()
    startC.time = this
    val startHour = startC.get(Calendar.HOUR_OF_DAY)
    val startMinute = startC.get(Calendar.MINUTE)

    val endC = Calendar.getInstance()
    endC.time = otherDate
    val endHour = endC.get(Calendar.HOUR_OF_DAY)
    val endMinute = endC.get(Calendar.MINUTE)

    // Only hour and minute in the default zone are compared, so dates on different days can still
    // match.
    return endHour == startHour && endMinute == startMinute
}

fun minutesAsMilliseconds(minutes: Int): Long = minutes * 60_000L
fun secondsAsMilliseconds(seconds: Int): Long = seconds * 1_000L
fun hoursAsMilliseconds(hours: Int): Long = hours * 3_600_000L
fun daysAsMilliseconds(days: Int): Long = days * 86_400_000L
fun weeksAsMilliseconds(weeks: Int): Long = weeks * 604_800_000L
fun millisecondsToSeconds(milliseconds: Long): Long = milliseconds / 1_000L
fun millisecondsToMinutes(milliseconds: Long): Long = milliseconds / 60_000L
fun millisecondsToHours(milliseconds: Long): Long = milliseconds / 3_600_000L
fun millisecondsToWeeks(milliseconds: Long): Long = milliseconds / 604_800_000L
/**
 * A year is taken as 365 days, and integer division drops any remainder.
 */
fun millisecondsToYears(milliseconds: Long): Long = milliseconds / 31_536_000_000L
