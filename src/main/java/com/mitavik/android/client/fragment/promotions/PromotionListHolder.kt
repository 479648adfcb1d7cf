/*
 * Fills one promotion row's four text views from a PromotionCode, formatting the end date and
 * usage count through string resources.
 */
package com.mitavik.android.client.fragment.promotions

import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.FragmentPromotionListBinding
import io.mitavik.api.shared.models.zone.PromotionCode

class PromotionListHolder(var binding: FragmentPromotionListBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(promotionCode: PromotionCode) {
        binding.promotionCode.text = promotionCode.promoCode
        binding.promotionExpires.text = itemView.context.getString(R.string.format_expires, promotionCode.endDate)
        // The count is turned into text before formatting, so 3 is passed as "3".
        binding.promotionUses.text = itemView.context.getString(R.string.format_uses, promotionCode.usageCount.toString())
        binding.promotionCodeDetails.text = promotionCode.description
    }
}
