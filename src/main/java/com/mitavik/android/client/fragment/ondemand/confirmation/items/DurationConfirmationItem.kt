/*
 * Builds the text and value for a parking-duration row. Construction picks one of the parent's
 * setup hooks by the park info's start flag, or the start path when there is no park info. Each
 * hook fills primaryText, subText, value and canChange from the park info, the stop time and the
 * string resources.
 */
package com.mitavik.android.client.fragment.ondemand.confirmation.items

import android.content.Context

import com.mitavik.android.client.R
import com.mitavik.android.client.utils.PMUtil

import io.mitavik.api.shared.models.zone.ParkInfo
import io.mitavik.api.utils.DurationType
import io.mitavik.api.utils.DurationUtil
import io.mitavik.utils.utils.DateFormatHelper

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

import java.util.Locale

class DurationConfirmationItem(var title: String? = null, var parkInfo: ParkInfo? = null, var parkingStopTimeLocal: String?, var durationInMinutes: Int, var message: String? = null, var context: Context) : ConfirmationItem() {

    var primaryText: String? = null
    var value: Long = 0
    var subText: String? = null
    /**
     * The property initializers above run first, so values set here are not reset afterward.
     */
    init {
        parkInfo?.run {
            if (isStartDuration) {
                setupIsStartDuration()
            } else {
                setupNonStartDuration()
            }
        } ?: run {
            setupIsStartDuration()
            // Without park info, the message replaces any parking-ends text that the start setup
            // just wrote.
            subText = message
        }
    }

    /**
     * Shows the zone's maximum parking time and the fixed end time; value and canChange keep their
     * defaults.
     */
    override fun setupNonStartDuration() {
        parkInfo?.maxParkingTime
            ?.let { maxParkingTime ->
                primaryText = PMUtil.getFormattedTimeString(maxParkingTime.totalMinutes, context.resources)
            }

        // The stored time is read with a US-locale pattern so that parsing does not depend on the
        // device locale; only the display uses the default locale.
        val maxStopTimeLocalDate = LocalDateTime.parse(this.parkInfo?.maxStopTimeLocal, DateFormatHelper.getSimpleFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US))
        val timeString: String = maxStopTimeLocalDate.format(DateFormatHelper.getSimpleFormat("h:mm a", Locale.getDefault()))
        val formattedDateString = maxStopTimeLocalDate.format(DateFormatHelper.getSimpleFormat("MMM dd, yyyy", Locale.getDefault())) + " " + timeString

        subText = context.resources.getString(R.string.parking_ends_msg, formattedDateString)
    }

    /**
     * canChange becomes true only when options exist and the first one is not pre-defined; it is
     * never set back to false.
     */
    override fun setupIsStartDuration() {
        DurationUtil.getDurationOptions(parkInfo)
            .run {
                if (isNotEmpty() && first().durationType != DurationType.PRE_DEFINED) {
                    canChange = true
                }
            }

        value = durationInMinutes.toLong()

        val utc = ZoneId.of("UTC")

        // Update parking expiry summary
        val parkingExpiryString: String? = parkingStopTimeLocal?.takeIf { it.isNotEmpty() }?.let {
            // The string carries no zone, so the formatter's UTC zone is attached to it.
            val zonedDateTime = ZonedDateTime.parse(it, DateFormatHelper.getSimpleFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault(), utc))

            val timeString: String = zonedDateTime.format(DateFormatHelper.getSimpleFormat("h:mm a", Locale.getDefault()))
            val dateString: String = zonedDateTime.format(DateFormatHelper.getSimpleFormat("MMM dd, yyyy", Locale.getDefault()))

            "$dateString $timeString"
        }

        // When the stop time is null or empty, subText keeps its earlier value.
        if (parkingExpiryString?.isNotEmpty() == true) {
            subText = context.resources.getString(R.string.parking_ends_msg, parkingExpiryString)
        }
    }
}
