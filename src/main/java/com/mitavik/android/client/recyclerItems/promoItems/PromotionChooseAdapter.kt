/*
 * Backs a RecyclerView of promotion-code rows. onCreateViewHolder inflates a new row binding for
 * each holder, and onBindViewHolder binds the code at that position with the one shared callback.
 * The row count follows the list's current size.
 */
package com.mitavik.android.client.recyclerItems.promoItems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.databinding.FragmentPromotionListChooseBinding
import io.mitavik.api.shared.models.zone.PromotionCode

/**
 * The list is held by reference, so the owner's edits are read here. The rows only redraw when the
 * adapter is notified of the change.
 */
class PromotionChooseAdapter(
    private val promotionCodes: ArrayList<PromotionCode>,
    private var onPromotionClick: PromoChooseHolder.OnPromotionClick
) :
    RecyclerView.Adapter<PromoChooseHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoChooseHolder {
        val binding = FragmentPromotionListChooseBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return PromoChooseHolder(binding)
    }

    override fun getItemCount(): Int {
        return promotionCodes.size
    }

    override fun onBindViewHolder(holder: PromoChooseHolder, position: Int) {
        // position indexes the list directly, so it must lie in 0 until the size reported by
        // getItemCount.
        val promoCode = promotionCodes[position]
        holder.bind(promoCode, onPromotionClick)
    }
}
