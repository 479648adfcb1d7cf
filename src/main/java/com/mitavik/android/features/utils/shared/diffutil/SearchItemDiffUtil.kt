/*
 * Compares two snapshots of search rows for RecyclerView's DiffUtil, where label rows and zone
 * rows are the only kinds that can match. Identity comes from a label's title or a zone's internal
 * code. Content checks add the zone's location name, city and state, so DiffUtil can tell moves
 * and rebinds apart from inserts and removals.
 */
package com.mitavik.android.features.utils.shared.diffutil

import androidx.recyclerview.widget.DiffUtil

import com.mitavik.android.client.recyclerItems.searchItems.SearchItem
import com.mitavik.android.client.recyclerItems.searchItems.SearchLabelItem
import com.mitavik.android.client.recyclerItems.searchItems.SearchZoneItem

class SearchItemDiffUtil(
    private val oldList: List<SearchItem?>,
    private val newList: List<SearchItem?>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            // A null on either side never matches, so DiffUtil treats a null row as a removal plus
            // an insertion.
            oldItem == null || newItem == null -> false
            // The class check runs before the casts below, so those casts cannot throw.
            oldItem::class != newItem::class -> false
            oldItem is SearchLabelItem -> {
                val old = newItem as SearchLabelItem
                old.title == oldItem.title
            }

            oldItem is SearchZoneItem -> {
                val old = newItem as SearchZoneItem
                old.zone.internalZoneCode == oldItem.zone.internalZoneCode
            }

            else -> {
                false
            }
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return when {
            oldItem == null || newItem == null -> false
            oldItem::class != newItem::class -> false
            // Labels compare only by title, the same key used for identity, so a matched label is
            // never reported as changed.
            oldItem is SearchLabelItem -> {
                val old = newItem as SearchLabelItem
                old.title == oldItem.title
            }

            oldItem is SearchZoneItem -> {
                val old = newItem as SearchZoneItem
                // For example, a zone that keeps its code but gets a new city is the same item
                // with changed contents, so its row is rebound in place.
                old.zone.internalZoneCode == oldItem.zone.internalZoneCode &&
                    old.zone.locationName == oldItem.zone.locationName &&
                    old.zone.zoneInfo?.city == oldItem.zone.zoneInfo?.city &&
                    old.zone.zoneInfo?.state == oldItem.zone.zoneInfo?.state
            }

            else -> {
                false
            }
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // DiffUtil's default payload is null, so changed rows are rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
