/*
 * Fills a history row for one past ActionInfo. bind first resets the price text's colour, alpha
 * and size, then branches on whether the session's zone is a reservation. A reservation shows the
 * event name or location, then either a cancelled label or the total price. Any other zone shows a
 * title built from the signage code, a zone icon and the price. When a session is given, its local
 * start time also fills the time-with-zone, month, day-of-month and weekday fields, and a tap is
 * passed to the listener.
 */
package com.mitavik.android.client.holders

import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.HistoryListItemBinding
import com.mitavik.android.client.utils.PMUtil
import io.mitavik.api.shared.models.ActionInfo
import io.mitavik.utils.utils.DateFormatHelper
import java.util.Locale

class ListPastSessionHolder(
    var binding: HistoryListItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on every bind; the click lambda below uses the method parameter, so this field only
     * keeps the latest listener for other readers.
     */
    lateinit var pastSessionListener: OnPastSessionListener

    fun bind(session: ActionInfo?, pastSessionListener: OnPastSessionListener) {
        this.pastSessionListener = pastSessionListener
        // These three price-style lines run before any branch because a cancelled row changes
        // colour and size, and a reused row would otherwise keep that styling for an uncancelled
        // session.
        binding.listEventPriceHistory.setTextColor(Color.parseColor("#000000"))

        binding.listEventPriceHistory.alpha = 0.54f
        binding.listEventPriceHistory.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        // With a null session, only the style reset above takes effect and the other fields are
        // not changed.
        session?.let {
            session.zone?.let { zone ->
                if (zone.isReservation) {
                    // A reservation with no event name falls back to the location as its title.
                    if (session.eventName != null) {
                        binding.listEventNameHistory.text = session.eventName
                        binding.listEventDetailsHistory.text = zone.locationName
                    } else {
                        binding.listEventNameHistory.text = zone.locationName
                        // This fallback requires zoneInfo to be non-null; a null value throws a
                        // NullPointerException here.
                        binding.listEventDetailsHistory.text = zone.zoneInfo!!.street
                    }
                    // A cancelled reservation shows a red cancelled label in place of the price,
                    // at 12.1sp instead of the 14sp set above.
                    if (session.isCancelled) {
                        binding.listEventPriceHistory.text = binding.root.context.resources.getText(R.string.cancelled)
                        binding.listEventPriceHistory.setTextColor(
                            ContextCompat.getColor(binding.root.context, R.color.red)
                        )
                        binding.listEventPriceHistory.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.1f)
                    } else {
                        binding.listEventPriceHistory.text = PMUtil.formatPrice(session.priceDetail?.totalPrice)
                    }
                } else {
                    // With the safe call, a null resources object yields a null title.
                    val title = binding.root.resources?.getString(R.string.format_zone, zone.signageCode)
                    binding.listEventNameHistory.text = title
                    binding.listEventDetailsHistory.text = zone.locationName
                    val drawable = binding.root.context.resources.getDrawable(R.drawable.ic_parkingzone, null)
                    binding.listEventIconTypeHistory.setImageDrawable(drawable)
                    binding.listEventPriceHistory.text = PMUtil.formatPrice(session.priceDetail?.totalPrice)
                }
            }

            // Set even when the zone is null, so every row with a session is clickable.
            binding.listItemContainerHistory.setOnClickListener {
                pastSessionListener.onViewSessionDetails(session)
            }

            // formatting time
            val localTime = session.getStartDateLocal()
            // The time text joins the formatted clock time and a time-zone abbreviation taken from
            // the session's standard zone name, separated by a space.
            val sdf = DateFormatHelper.getSimpleFormat("h:mm a", Locale.getDefault())
            val newTime = "${sdf.format(localTime)} ${PMUtil.getTimeZoneAbbreviation(session.timeZoneStandardName)}"
            binding.listEventTimeHistory.text = newTime
            binding.listEventMonthHistory.text = DateFormatHelper.getSimpleFormat(
                "MMM",
                Locale.getDefault()
            ).format(
                localTime
            )
            // The day of month comes straight from the LocalDateTime as a plain number, not from a
            // formatter.
            binding.listEventDateHistory.text = localTime.dayOfMonth.toString()
            binding.listEventDayHistory.text = DateFormatHelper.getSimpleFormat(
                "E",
                Locale.getDefault()
            ).format(
                localTime
            )
        }
    }

    interface OnPastSessionListener {
        fun onViewSessionDetails(parkingSession: ActionInfo)
    }
}
