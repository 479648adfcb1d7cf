/*
 * Fills the booking screen's start and end times from navigation arguments, shows them and
 * requests a quote; it also re-requests a quote for times picked later. loadReservationTimes
 * copies each argument onto fragment fields and rebuilds the two ZonedDateTime values from epoch
 * millis in the lot's zone. It then writes the labels and calls updateDuration and loadData. Both
 * loading paths format request times through requestDateFormat, so their quote strings share one
 * pattern and zone.
 */
package com.mitavik.android.client.fragment

import android.view.View
import com.mitavik.android.client.R
import com.mitavik.android.client.utils.PMUtil
import io.mitavik.utils.utils.DateFormatHelper
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

internal fun BookReservationFragment.loadReservationTimes(view: View) {
    // Does nothing at all when the fragment has no arguments.
    arguments?.let { loadedArguments ->
        val internalZoneCode = BookReservationFragmentArgs.fromBundle(loadedArguments).internalZoneCode
        BookReservationFragmentArgs.fromBundle(loadedArguments).startDateTime.apply {
            startTime = this
        }
        BookReservationFragmentArgs.fromBundle(loadedArguments).endDateTime.apply {
            endTime = this
        }
        BookReservationFragmentArgs.fromBundle(loadedArguments).dateStartTime.apply {
            dateStartTimeValue = this
        }
        BookReservationFragmentArgs.fromBundle(loadedArguments).dateEndTime.apply {
            dateEndTimeValue = this
        }
        BookReservationFragmentArgs.fromBundle(loadedArguments).timeZoneAbbrev.apply {
            timeZoneAbbr = this
        }
        BookReservationFragmentArgs.fromBundle(loadedArguments).timeZoneId.apply {
            timeZoneId = this
        }
        // ZoneId.of throws on an unknown or null zone id, both RuntimeExceptions, which lands in
        // the fallback below with the current time in the system zone for both ends.
        try {
            dateStartTime = ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(dateStartTimeValue), ZoneId.of(
                    timeZoneId
                )
            )
            dateEndTime = ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(dateEndTimeValue), ZoneId.of(
                    timeZoneId
                )
            )
        } catch (e: RuntimeException) {
            // Something occurred setting the start/end times from the arguments.
            Timber.e("BookReservation", "Error retrieving start/end times", e)
            // Default to now
            dateStartTime = ZonedDateTime.now()
            dateEndTime = ZonedDateTime.now()
        }

        val displayLocale = Locale.getDefault()
        val zone = TimeZone.getTimeZone(timeZoneId)
        // Format with the zone id, not the abbreviation
        val timeFormatter = DateFormatHelper.getSimpleFormat("h:mm a", displayLocale)
            .withZone(dateStartTime.zone)
        // convertTodayDate gets the lot's TimeZone to build the day part; the clock part comes
        // from timeFormatter and the abbreviation is appended, giving text of the form day, h:mm
        // a, abbreviation.
        val start = PMUtil.convertTodayDate(
            view.resources.getString(R.string.today),
            dateStartTime.toInstant(),
            zone
        ) + ", ${timeFormatter.format(dateStartTime)} $timeZoneAbbr"
        binding.bookReservationStartTime.text = start
        val end = PMUtil.convertTodayDate(
            view.resources.getString(R.string.today),
            dateEndTime.toInstant(),
            zone
        ) + ", ${dateEndTime.format(timeFormatter)} $timeZoneAbbr"
        binding.bookReservationEndTime.text = end

        val dateFormat = requestDateFormat()

        val cliStartTime = dateStartTime
        val cliEndTime = dateEndTime
        updateDuration()
        binding.paymentSection.loadingPayment()

        loadData(
            internalZoneCode,
            cliStartTime.format(dateFormat),
            cliEndTime.format(dateFormat)
        )
    }
}

/** The format of the quote's start and end times. */
private fun BookReservationFragment.requestDateFormat(): DateTimeFormatter {
    val requestLocale = Locale.getDefault()
    // With a zone id the formatter is built with the lot's TimeZone; otherwise it is built without
    // a zone argument. The pattern gives two fraction digits, so 14:05 prints as ...T14:05:00.00.
    return if (timeZoneId != null) {
        val timeZone = TimeZone.getTimeZone(timeZoneId)
        DateFormatHelper.getSimpleFormat("yyyy-MM-dd'T'HH:mm:ss.SS", requestLocale, timeZone)
    } else {
        DateFormatHelper.getSimpleFormat("yyyy-MM-dd'T'HH:mm:ss.SS", requestLocale)
    }
}

/** Quotes the lot again for the window picked on the screen, in the format and zone used at the start. */
internal fun BookReservationFragment.loadPickedTimes() {
    val dateFormat = requestDateFormat()
    // requireArguments throws if the fragment has no arguments, unlike loadReservationTimes, which
    // skips its work in that case.
    loadData(
        BookReservationFragmentArgs.fromBundle(requireArguments()).internalZoneCode,
        dateStartTime.format(dateFormat),
        dateEndTime.format(dateFormat)
    )
}
