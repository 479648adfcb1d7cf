/*
 * Shows a fixed list of account setting entries in a RecyclerView, one item_payment_add_method row
 * per EntryItem in list order. Every holder it creates gets the click callback passed at
 * construction, and onBindViewHolder hands each holder the item at its position.
 */
package com.mitavik.android.client.fragment.accountsettings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ItemPaymentAddMethodBinding

class AccountSettingsAdapter(private val items: List<EntryItem>,
                             entryOnClick: AccountSettingsHolder.EntryOnClick) :
    RecyclerView.Adapter<AccountSettingsHolder>() {
    /**
     * Read only when a holder is created, so assigning a new callback reaches only holders made
     * afterwards.
     */
    var entryOnClick: AccountSettingsHolder.EntryOnClick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountSettingsHolder {
        return AccountSettingsHolder(
            ItemPaymentAddMethodBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_payment_add_method, parent, false)
            ),
            entryOnClick
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AccountSettingsHolder, position: Int) {
        holder.bind(items[position])
    }

    init {
        this.entryOnClick = entryOnClick
    }
}
