/*
 * Fills a row for one upcoming ActionInfo, which bind requires to be non-null. The zone decides
 * the name and details lines: reservations show the event name or location, and other zones show a
 * title built from the signage code plus an icon. The start-time fields, the price and the tap
 * handler are set for every session, even when the zone is null. Time, month and weekday are
 * formatted in the default locale from the session's local start time.
 */
package com.mitavik.android.client.holders

import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.UpcomingListItemBinding
import com.mitavik.android.client.utils.PMUtil
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.utils.utils.DateFormatHelper
import java.time.LocalDateTime
import java.util.Locale

class ListUpcomingSessionHolder(
    var binding: UpcomingListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        upcomingSession: ActionInfo,
        upcomingSessionListener: OnUpcomingSessionListener
    ) {
        // With a null zone, the name, details and icon are not changed by this bind.
        upcomingSession.zone?.let {zone ->
            if (zone.isReservation) {
                // The event name takes the title when present; otherwise the location becomes the
                // title and the street the detail.
                if (upcomingSession.eventName != null) {
                    binding.listEventUpcomingName.text = upcomingSession.eventName
                    binding.listEventUpcomingDetails.text = zone.locationName
                } else {
                    binding.listEventUpcomingName.text = zone.locationName
                    // zoneInfo must be non-null for this fallback, or the non-null assertion
                    // throws.
                    binding.listEventUpcomingDetails.text = zone.zoneInfo!!.street
                }
            } else {
                // A null resources object makes this title null through the safe call.
                val title = binding.root.resources?.getString(
                    R.string.format_zone,
                    zone.signageCode
                )
                binding.listEventUpcomingName.text = title
                binding.listEventUpcomingDetails.text = zone.locationName
                val drawable = binding.root.context.resources.getDrawable(R.drawable.dynamic_pin_unavailable, null)
                binding.listEventIconUpcomingType.setImageDrawable(drawable)
            }
        }

        // Everything in this block runs regardless of zone, so time, price and click handling are
        // always refreshed.
        with (binding) {
            listItemUpcomingContainer.setOnClickListener {
                upcomingSessionListener.onViewSessionDetails(upcomingSession)
            }

            // formatting time
            val localTime: LocalDateTime = upcomingSession.getStartDateLocal()
            // Clock time and time-zone abbreviation are joined with a single space into one label.
            val sdf = DateFormatHelper.getSimpleFormat("h:mm a", Locale.getDefault())
            val newTime = "${sdf.format(localTime)} ${
                PMUtil.getTimeZoneAbbreviation(
                    upcomingSession.timeZoneStandardName
                )
            }"
            listEventUpcomingTime.text = newTime
            listEventUpcomingMonth.text = DateFormatHelper.getSimpleFormat(
                "MMM",
                Locale.getDefault()
            ).format(
                localTime
            )
            // Uses the numeric day of month directly, with no formatter.
            listEventUpcomingDate.text = localTime.dayOfMonth.toString()
            listEventUpcomingDay.text = DateFormatHelper.getSimpleFormat(
                "E",
                Locale.getDefault()
            ).format(
                localTime
            )
            // The total price is read through a safe call, so a missing priceDetail passes null to
            // formatPrice.
            listEventUpcomingPrice.text = PMUtil.formatPrice(upcomingSession.priceDetail?.totalPrice)
        }
    }

    interface OnUpcomingSessionListener {
        fun onViewSessionDetails(parkingSession: ActionInfo)
    }
}
