/*
 * Binds a section header row by copying the header's title into the card's text view. It keeps no
 * state or listeners.
 */
package com.mitavik.android.client.adapter.eventrecycler

import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.databinding.ItemEventHeaderCardBinding

internal class SectionHolder(
    var binding: ItemEventHeaderCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(venueEvent: EventListSectionHeader) {
        binding.itemEventHeaderText.text = venueEvent.title
    }
}
