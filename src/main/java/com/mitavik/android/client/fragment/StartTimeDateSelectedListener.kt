/*
 * Handles the start-time picker's choice: it reinterprets the picked wall-clock time in the lot's
 * zone, stores it on the fragment and shows it. It pushes the end time out when the window would
 * become too short, then refreshes the duration and requests a new quote. It shares fragment
 * fields with the end-time listener and the initial load, so each change made here is seen by
 * later picks.
 */
package com.mitavik.android.client.fragment

import android.content.Context
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog
import com.mitavik.android.client.R
import com.mitavik.android.client.utils.PMUtil
import io.mitavik.utils.utils.DateFormatHelper
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class StartTimeDateSelectedListener(
    private val context: Context,
    private val fragment: BookReservationFragment,
    private val deviceTime: ZonedDateTime,
    private val currentDate: ZonedDateTime
) : SingleDateAndTimePickerDialog.Listener {
    override fun onDateSelected(date: Date) {
        fragment.showLoadingDialog()
        // Keeps the picked clock fields and swaps the device zone for the lot's zone, as the
        // end-time listener does.
        val dateTime = ZonedDateTime
            .ofInstant(date.toInstant(), ZoneId.systemDefault())
            .withZoneSameLocal(ZoneId.of(fragment.timeZoneId))

        val displayLocale = Locale.getDefault()
        val zone = TimeZone.getTimeZone(fragment.timeZoneId)
        val formatter = DateFormatHelper.getSimpleFormat("h:mm a", displayLocale, zone)
        val today = PMUtil.convertTodayDate(
            context.resources.getString(R.string.today),
            dateTime.toInstant(),
            TimeZone.getTimeZone(fragment.timeZoneId)
        )
        val startTime = formatter.format(dateTime.toInstant())
        fragment.dateStartTime = dateTime
        fragment.dateStartTimeValue = fragment.dateStartTime.toInstant().toEpochMilli()
        val newTime = "$today, $startTime ${fragment.timeZoneAbbr}"
        fragment.binding.bookReservationStartTime.text = newTime
        // A start later than 15 minutes before the end resets the end to three hours after the
        // start; for an end of 10:00, a start of 9:50 is after 9:45, so the end becomes 12:50.
        if (fragment.dateStartTime.isAfter(fragment.dateEndTime.minusMinutes(15))) {
            fragment.dateEndTime = fragment.dateStartTime.plusHours(3)
            val endTime = PMUtil.convertTodayDate(
                context.resources.getString(R.string.today),
                fragment.dateEndTime.toInstant(),
                TimeZone.getTimeZone(fragment.timeZoneId)
            ) + ", ${formatter.format(fragment.dateEndTime.toInstant())} ${fragment.timeZoneAbbr}"
            fragment.binding.bookReservationEndTime.text = endTime
        }
        fragment.updateDuration()
        val requestLocale = Locale.getDefault()
        val dateFormat =
            DateFormatHelper.getSimpleFormat("yyyy-MM-dd'T'HH:mm:ss.SS", requestLocale)
        val cliStartTime = dateFormat.format(fragment.dateStartTime)
        val cliEndTime = dateFormat.format(fragment.dateEndTime)
        fragment.loadData(
            fragment.parkViewModel.activeRequest.internalZoneCode,
            cliStartTime,
            cliEndTime
        )
    }
}
