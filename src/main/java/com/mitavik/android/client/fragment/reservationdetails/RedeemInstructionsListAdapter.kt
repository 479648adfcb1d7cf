/*
 * Shows a fixed list of redemption instructions in a RecyclerView, one row per list entry. Each
 * row gets its own inflated binding wrapped in a RedeemHolder, which fills it from the entry at
 * its position.
 */
package com.mitavik.android.client.fragment.reservationdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.databinding.RedeemInstructionsListRowItemBinding
import io.mitavik.api.shared.models.ZoneRedemptionInstructions

class RedeemInstructionsListAdapter(val lotInstructions: List<ZoneRedemptionInstructions>) :
    RecyclerView.Adapter<RedeemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedeemHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView adds each row to the parent itself.
        val binding = RedeemInstructionsListRowItemBinding.inflate(layoutInflater, parent, false)

        return RedeemHolder(binding)
    }

    override fun onBindViewHolder(holder: RedeemHolder, position: Int) {
        holder.bind(lotInstructions[position])
    }

    override fun getItemCount(): Int = lotInstructions.size
}
