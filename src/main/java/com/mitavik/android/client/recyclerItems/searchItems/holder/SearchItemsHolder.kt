/*
 * Binds a zone search result into a list row and sends row taps to the OnEntryClickListener passed
 * to the holder.
 */
package com.mitavik.android.client.recyclerItems.searchItems.holder

import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ItemSearchZoneBinding
import com.mitavik.android.client.recyclerItems.searchItems.SearchItem
import com.mitavik.android.client.recyclerItems.searchItems.SearchZoneItem
import io.mitavik.api.shared.models.zone.Zone

class SearchItemsHolder(
    var binding: ItemSearchZoneBinding,
    var onEntryClickListener: OnEntryClickListener
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindEntry(item: SearchItem) {
        // The cast throws ClassCastException for any other SearchItem, so bindEntry must only
        // receive SearchZoneItem entries.
        val zoneItem = item as SearchZoneItem
        // A non-empty description is shown as the headline. Otherwise the signage code is shown,
        // and a missing code falls back to the not-found string resource.
        if (zoneItem.description.isNullOrEmpty()) {
            binding.zoneNumber.text =
                zoneItem.zone.signageCode ?: binding.root.resources.getString(R.string.error_code_not_found)
        } else {
            binding.zoneNumber.text = zoneItem.description
        }
        binding.zoneLocation.text = zoneItem.zone.locationName

        // The click listener is replaced on every bind, so a recycled holder never reports the
        // zone it showed before.
        binding.root.setOnClickListener {
            // Taps on zones without a signage code are ignored, so onClick only receives zones
            // that have one.
            zoneItem.zone.signageCode?.let {
                onEntryClickListener.onClick(zoneItem.zone)
            }
        }
    }


    interface OnEntryClickListener {
        fun onClick(zone: Zone)
    }

}
