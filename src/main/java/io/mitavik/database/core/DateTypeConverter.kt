/*
 * Room type converters that store Date, LocalDateTime and ZonedDateTime as text and parse it back;
 * each to/from pair shares one pattern so values round-trip.
 */
package io.mitavik.database.core

import androidx.room.TypeConverter

import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone

import java.text.SimpleDateFormat
import java.util.Date

class DateTypeConverter {

    /**
     * SimpleDateFormat is not thread-safe, so both of its uses lock on it; DateTimeFormatter is
     * immutable and needs no lock.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val localFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    /**
     * Z writes a numeric offset such as +0100, and parsing restores that offset as the zone.
     */
    private val zonedFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss Z")

    init {
        // Date values are formatted and parsed in UTC, not in the device zone.
        formatter.timeZone = TimeZone.getTimeZone("UTC")
    }

    @TypeConverter
    fun fromTimestamp(value: String): Date {
        return synchronized(formatter) { formatter.parse(value) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date): String {
        return synchronized(formatter) { formatter.format(date) }
    }

    @TypeConverter
    fun fromLocalDate(localDateTime: LocalDateTime): String {
        return localFormatter.format(localDateTime)
    }

    @TypeConverter
    fun stringToDate(value: String): LocalDateTime {
        return LocalDateTime.parse(value, localFormatter)
    }

    @TypeConverter
    fun fromZonedDateTime(zonedDateTime: ZonedDateTime): String {
        return zonedFormatter.format(zonedDateTime)
    }

    @TypeConverter
    fun stringToZonedDate(value: String): ZonedDateTime {
        return ZonedDateTime.parse(value, zonedFormatter)
    }
}
