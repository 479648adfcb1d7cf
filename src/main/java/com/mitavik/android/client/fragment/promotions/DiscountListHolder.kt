/*
 * Fills one discount row from a DiscountItem and hands clicks back through DiscountItemOnClick.
 * bind writes the code and checked state into the view and chooses between the applied label and
 * the switch. It also sets a row click listener, which the callback supplied by the adapter
 * receives.
 */
package com.mitavik.android.client.fragment.promotions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.databinding.FragmentPromotionListChooseBinding

/**
 * Custom [RecyclerView.ViewHolder] to represent the discount item
 * @param binding The binding of the view which represents the data of the item
 */
class DiscountListHolder(
    var binding: FragmentPromotionListChooseBinding,
    var discountItemOnClick: DiscountItemOnClick
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(discountItem: DiscountItem) {
        binding.code.text = discountItem.code
        binding.promotionSwitch.isChecked = discountItem.isChecked

        // Items with isValidation set hide the switch and show the applied label, so their state
        // cannot be toggled from the switch.
        if (discountItem.isValidation) {
            binding.promotionCodeApplied.visibility = View.VISIBLE
            binding.promotionSwitch.visibility = View.GONE
        } else {
            binding.promotionCodeApplied.visibility = View.GONE
            binding.promotionSwitch.visibility = View.VISIBLE

            binding.promotionSwitch.isChecked = discountItem.isChecked
        }

        // A row click resets the switch to the item's stored isChecked and leaves the item
        // unchanged, then passes the item to the callback.
        itemView.setOnClickListener {
            binding.promotionSwitch.isChecked = discountItem.isChecked
            discountItemOnClick.onClick(discountItem)
        }
    }

    /**
     * Implemented by the list's owner to react when a row is clicked.
     */
    interface DiscountItemOnClick {
        fun onClick(discountItem: DiscountItem)
    }
}
