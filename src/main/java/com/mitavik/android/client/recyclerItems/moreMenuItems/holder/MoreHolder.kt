/*
 * Holds one menu entry row, showing its title and icon and passing the title to a listener on tap.
 */
package com.mitavik.android.client.recyclerItems.moreMenuItems.holder

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.mitavik.android.client.databinding.ItemMoreBinding
import com.mitavik.android.client.recyclerItems.moreMenuItems.EntryItem

class MoreHolder(var binding: ItemMoreBinding) : ViewHolder(binding.root) {
    fun bindEntry(item: EntryItem, onEntryClickListener: OnEntryClickListener) {
        binding.title.text = item.title
        binding.icon.setImageResource(item.icon)
        // The click listener is replaced on each bind, so a recycled row reports its current item.
        binding.root.setOnClickListener {
            onEntryClickListener.onClick(item.title)
        }
    }

    interface OnEntryClickListener {
        fun onClick(title: String)
    }
}
