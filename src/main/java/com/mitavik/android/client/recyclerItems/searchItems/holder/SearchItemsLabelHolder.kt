/*
 * Shows the title of a section label row in the search results list.
 */
package com.mitavik.android.client.recyclerItems.searchItems.holder

import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.databinding.ItemSearchLabelBinding
import com.mitavik.android.client.recyclerItems.searchItems.SearchItem
import com.mitavik.android.client.recyclerItems.searchItems.SearchLabelItem

/**
 * RecyclerView View holder
 *
 */
class SearchItemsLabelHolder(var binding: ItemSearchLabelBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindSection(item: SearchItem) {
        // Any other item type leaves the previous text in place, which can show up on a recycled
        // holder.
        if (item is SearchLabelItem) {
            binding.itemSearchLabel.text = item.title
        }
    }
}
