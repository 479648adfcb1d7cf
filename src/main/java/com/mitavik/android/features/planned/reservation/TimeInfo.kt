/*
 * Holds a reservation's start and end as display strings with flags for whether each falls today,
 * alongside the raw ZonedDateTime values and a formatter.
 */
package com.mitavik.android.features.planned.reservation

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

data class TimeInfo(
    val startDay: String,
    val startTime: String,
    val totalTime: String,
    val endDay: String,
    val endTime: String,
    val startIsToday: Boolean,
    val endIsToday: Boolean,
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime,
    val format: DateTimeFormatter,
)
