/*
 * Holds a section header row; bindSection copies the section's title into the row's text view.
 */
package com.mitavik.android.client.recyclerItems.moreMenuItems.holder

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.mitavik.android.client.databinding.ItemMoreSectionBinding
import com.mitavik.android.client.recyclerItems.moreMenuItems.SectionItem

class MoreSectionHolder(var binding: ItemMoreSectionBinding) : ViewHolder(binding.root) {
    fun bindSection(item: SectionItem) {
        binding.title.text = item.title
    }
}
