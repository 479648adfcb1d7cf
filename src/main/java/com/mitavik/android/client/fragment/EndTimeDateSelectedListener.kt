/*
 * Handles the end-time picker's choice: it reads the picked wall-clock time in the lot's zone and
 * stores it on the fragment as both a ZonedDateTime and epoch millis. It then shows it in the
 * end-time field, refreshes the duration and asks for a new quote for the zone's window. It writes
 * straight into fragment state and formats the fragment's current start time for the request, so
 * that start time must already be set.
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

internal class EndTimeDateSelectedListener(
    private val context: Context,
    private val fragment: BookReservationFragment,
    private val deviceTime: ZonedDateTime
) : SingleDateAndTimePickerDialog.Listener {
    override fun onDateSelected(date: Date) {
        fragment.showLoadingDialog()
        // The picker gives a Date in the device zone; withZoneSameLocal keeps its clock fields and
        // reinterprets them in the lot's zone, so 9:00 picked on the device means 9:00 at the lot.
        val dateTime = ZonedDateTime
            .ofInstant(date.toInstant(), ZoneId.systemDefault())
            .withZoneSameLocal(ZoneId.of((fragment.timeZoneId)))
        val displayLocale = Locale.getDefault()
        val zone = TimeZone.getTimeZone(fragment.timeZoneId)
        val formatter = DateFormatHelper.getSimpleFormat("h:mm a", displayLocale, zone)
        val today = PMUtil.convertTodayDate(
            context.resources.getString(R.string.today),
            dateTime.toInstant(),
            TimeZone.getTimeZone(fragment.timeZoneId)
        )
        val endTime = formatter.format(dateTime)
        fragment.dateEndTime = dateTime
        fragment.dateEndTimeValue = fragment.dateEndTime.toInstant().toEpochMilli()
        val newTime = "$today, $endTime ${fragment.timeZoneAbbr}"
        fragment.binding.bookReservationEndTime.text = newTime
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
