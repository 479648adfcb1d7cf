/*
 * Shows one promotion code with an on/off switch and reports each toggle to the callback as onAdd
 * or onRemove. bind must run on every reuse of the holder because it resets the switch state and
 * its listener.
 */
package com.mitavik.android.client.recyclerItems.promoItems

import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.databinding.FragmentPromotionListChooseBinding
import io.mitavik.api.shared.models.zone.PromotionCode

class PromoChooseHolder(var binding: FragmentPromotionListChooseBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(promoCode: PromotionCode, onPromotionClick: OnPromotionClick) {
        binding.code.text = promoCode.promoCode
        // The old listener is removed first, so setting isChecked from the data does not fire
        // onAdd or onRemove for a recycled row.
        binding.promotionSwitch.setOnCheckedChangeListener(null)
        binding.promotionSwitch.isChecked = promoCode.isActive
        binding.promotionSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                onPromotionClick.onAdd(promoCode)
            } else {
                onPromotionClick.onRemove(promoCode)
            }
        }
    }

    interface OnPromotionClick {
        fun onAdd(promoCode: PromotionCode)
        fun onRemove(promoCode: PromotionCode)
    }
}
