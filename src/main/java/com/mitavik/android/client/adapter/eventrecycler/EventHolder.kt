/*
 * Fills an event card row from a venue event and sends taps back to the click listener. The type
 * label is cleared and hidden before being shown again, so a reused card never keeps the type of
 * an earlier event.
 */
package com.mitavik.android.client.adapter.eventrecycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.databinding.ItemEventInfoCardBinding
import io.mitavik.api.shared.models.VenueEvent

internal class EventHolder(
    var binding: ItemEventInfoCardBinding,
    var onEventClickListener: EventListRecyclerViewAdapter.OnEventClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(venueEvent: VenueEvent) {
        // This cast means bind needs an EventListItem at runtime: any other VenueEvent throws
        // ClassCastException. After the cast, the fields used below are available.
        venueEvent as EventListItem
        binding.eventMonth.text = venueEvent.month
        binding.eventDay.text = venueEvent.day
        binding.eventWeekday.text = venueEvent.weekDay
        binding.eventName.text = venueEvent.eventName

        binding.eventType.text = ""
        binding.eventType.visibility = View.GONE
        venueEvent.type?.let {
            // A type such as "Concert" is shown as "Concert | ", with a trailing separator.
            val eventType = "$it | "
            binding.eventType.text = eventType
            binding.eventType.visibility = View.VISIBLE
        }
        binding.eventTime.text = venueEvent.eventTime
        // The listener is replaced on every bind, so a tap reports the event bound now and not one
        // from before the view was reused.
        binding.root.setOnClickListener {
            onEventClickListener.onViewEventDetails(venueEvent)
        }
    }
}
