/*
 * Shows a mixed list of section headers and clickable entries in a RecyclerView. getItemViewType
 * maps each item's isSection flag to SECTION or ENTRY. onCreateViewHolder inflates the matching
 * binding and holder for that type. onBindViewHolder casts the item at the position to SectionItem
 * or EntryItem to fill it. The adapter's entry click listener is handed to each entry holder on
 * bind.
 */
package com.mitavik.android.client.recyclerItems.moreMenuItems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.mitavik.android.client.databinding.ItemMoreBinding
import com.mitavik.android.client.databinding.ItemMoreSectionBinding
import com.mitavik.android.client.recyclerItems.moreMenuItems.holder.MoreHolder
import com.mitavik.android.client.recyclerItems.moreMenuItems.holder.MoreSectionHolder

class MoreAdapter(
    var items: ArrayList<Item>,
    var entryClickListener: MoreHolder.OnEntryClickListener
) : Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (viewType) {
            SECTION -> MoreSectionHolder(
                ItemMoreSectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            ENTRY -> MoreHolder(
                ItemMoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> throw IllegalArgumentException("Invalid view type")
        }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (!items[position].isSection) ENTRY else SECTION

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The casts rely on isSection matching the item's class; an item flagged as a section that
        // is not a SectionItem throws ClassCastException.
        when (holder) {
            is MoreSectionHolder -> holder.bindSection(items[position] as SectionItem)
            is MoreHolder -> holder.bindEntry(
                items[position] as EntryItem,
                entryClickListener
            )
        }
    }

    companion object {
        private const val SECTION = 0
        private const val ENTRY = 1
    }
}
