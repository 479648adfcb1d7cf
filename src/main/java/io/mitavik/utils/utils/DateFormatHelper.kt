package io.mitavik.utils.utils

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Cached SimpleDateFormat instances keyed by pattern, locale tag and zone id, for example
 * "yyyy-MM-dd-en-US-UTC".
 */
object DateFormatHelper {
    val oldFormatters = mutableMapOf<String,SimpleDateFormat>()

    /**
     * get simple date format for a pattern and default locale
     * @param dateFormat dataformat pattern
     * @param locale
     */
    @JvmStatic
    fun getSimpleFormatOld(dateFormat: String, locale: Locale = Locale.getDefault()): SimpleDateFormat {
        // Without an explicit zone this overload uses the device default zone, not the UTC default
        // of the three-argument form.
        return getSimpleFormatOld(dateFormat, locale, TimeZone.getDefault())
    }

    /**
     * get simple date format for a pattern and a timezone
     * @param dateFormat dataformat pattern
     * @param timeZone
     */
    @JvmStatic
    @Synchronized
    fun getSimpleFormatOld(dateFormat: String, locale: Locale = Locale.getDefault(), timeZone: TimeZone = TimeZone.getTimeZone("UTC")): SimpleDateFormat {
        // The zone id is part of the key, so the same pattern in two zones gives two separate
        // cached instances.
        val key = "$dateFormat-${locale.toLanguageTag()}-${timeZone.id}"
        val formatter = if (oldFormatters.containsKey(key)) {
            val oldFormat = oldFormatters[key]!!
            // Callers share the cached instance, so restore the key's zone in case one of them
            // changed it.
            if (oldFormat.timeZone != timeZone)
                oldFormat.timeZone = timeZone
            oldFormat
        } else {
            SimpleDateFormat(dateFormat, locale).apply {
                this.timeZone = timeZone
            }
        }
        oldFormatters[key] = formatter
        return formatter
    }

    // java.time (JSR-310) formatters:
    val formatters = mutableMapOf<String,DateTimeFormatter>()

    /**
     * get simple date format for a pattern and a timezone
     * @param dateFormat dataformat pattern
     * @param locale the locale
     * @param zoneId the zone
     */
    @JvmStatic
    @Synchronized
    fun getSimpleFormat(dateFormat: String, locale: Locale = Locale.getDefault(), zoneId: ZoneId): DateTimeFormatter {
        // Same key scheme as the SimpleDateFormat cache, but the entries here are immutable
        // DateTimeFormatter instances.
        val key = "$dateFormat-${locale.toLanguageTag()}-${zoneId.id}"
        val formatter: DateTimeFormatter = if (formatters.containsKey(key)) {
            formatters[key]!!
        } else {
            DateTimeFormatter.ofPattern(dateFormat, locale)
                .withZone(zoneId)
        }
        formatters[key] = formatter
        return formatter
    }

    /**
     * get simple date format for a pattern and a timezone
     * @param dateFormat dataformat pattern
     * @param locale the locale
     * @param timeZone the timezone
     */
    @JvmStatic
    @Synchronized
    fun getSimpleFormat(dateFormat: String, locale: Locale = Locale.getDefault(), timeZone: TimeZone = TimeZone.getTimeZone("UTC")): DateTimeFormatter {
        // Converts the legacy TimeZone by its id so both overloads share one cache entry per zone.
        val zoneId: ZoneId = ZoneId.of(timeZone.id)
        return this.getSimpleFormat(dateFormat, locale, zoneId)
    }

    /**
     * get simple date format for a pattern and default locale
     * @param dateFormat dataformat pattern
     * @param locale
     */
    @JvmStatic
    @Synchronized
    fun getSimpleFormat(dateFormat: String, locale: Locale = Locale.getDefault()): DateTimeFormatter {
        // This overload applies no zone at all and does not fall back to the default zone.
        return getSimpleFormatWithNoZone(dateFormat, locale)
    }

    /**
     * get simple date format for a pattern with no zoneid
     * @param dateFormat dataformat pattern
     * @param locale the locale
     * for local date time.
     */
    @JvmStatic
    @Synchronized
    fun getSimpleFormatWithNoZone(dateFormat: String, locale: Locale = Locale.getDefault()): DateTimeFormatter {
        // Built fresh on every call and never cached.
        return DateTimeFormatter.ofPattern(dateFormat, locale)
    }

    /**
     * parse a date with a format and a timezone plus the description that
     * specifies a date without timezone
     *
     * @param dateFormat the pattern definition for format class
     * @param locale The locale of the date
     * @param timeZone The timezone used by the formatter
     * @param dateTime the textual value.
     * @return a local datetime.
     */
    @JvmStatic
    @Synchronized
    fun parseFormat(dateFormat: String, locale: Locale = Locale.getDefault(), timeZone: TimeZone = TimeZone.getTimeZone("UTC"), dateTime: String): LocalDateTime {
        // The result keeps the wall-clock fields as written and carries no zone.
        val format = getSimpleFormat(dateFormat, locale, timeZone)
        return LocalDateTime.parse(dateTime, format)
    }

    /**
     * Parses the text using the given pattern and default locale and zone, extracting fields to return an <code>instant</code>.
     * generate a date time format for pattern and with Zone information
     * @param dateFormat the pattern definition for format class
     * @param locale The locale of the date
     * @param timeZone The timezone of the date to calculate instant value base on it
     * @param dateTime the textual value.
     * @return instant that relate to date-time.
     */
    @JvmStatic
    @Synchronized
    fun parseInstant(dateFormat: String, locale: Locale = Locale.getDefault(), timeZone: TimeZone = TimeZone.getTimeZone("UTC"), dateTime: String): Instant {
        val format = getSimpleFormat(dateFormat, locale, timeZone)
        val zoneId: ZoneId = ZoneId.of(timeZone.id)
        // The formatter's zone lets text without any zone still parse into a ZonedDateTime.
        // withZoneSameLocal then keeps the local time and forces timeZone, so any zone parsed from
        // the text is replaced. For example, "10:00 +05:00" with UTC gives 10:00Z.
        return ZonedDateTime.parse(dateTime, format)
            .withZoneSameLocal(zoneId)
            .toInstant()
    }
}
