/*
 * Binds one EntryItem to a row, putting its title in the description text and its drawable
 * resource in the icon, and reports taps on the whole row through EntryOnClick.
 */
package com.mitavik.android.client.fragment.accountsettings

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.databinding.ItemPaymentAddMethodBinding

class AccountSettingsHolder(// Binding
    var binding: ItemPaymentAddMethodBinding,
    var entryOnClick: EntryOnClick) : RecyclerView.ViewHolder(binding.root) {

    fun bind(entryItem: EntryItem) {
        //// Title
        binding.description.text = entryItem.title
        /// Icon
        binding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                entryItem.icon
            )
        )
        /// Root
        binding.root.setOnClickListener { entryOnClick.onEntryItem(entryItem) }
    }

    fun interface EntryOnClick {
        fun onEntryItem(entryItem: EntryItem)
    }
}
