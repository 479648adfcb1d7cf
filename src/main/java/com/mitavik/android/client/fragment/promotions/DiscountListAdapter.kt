/*
 * Shows a list of DiscountItem rows in a RecyclerView. Each row inflates
 * fragment_promotion_list_choose and is wrapped in a DiscountListHolder that carries the shared
 * click callback. The holder's bind then fills the row for its position.
 */
package com.mitavik.android.client.fragment.promotions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.FragmentPromotionListChooseBinding

/**
 * A custom adapter class, @param List of [DiscountItem]
 */
class DiscountListAdapter(private val discountItems: ArrayList<DiscountItem>, var discountItemOnClick: DiscountListHolder.DiscountItemOnClick) : RecyclerView.Adapter<DiscountListHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountListHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches rows itself.
        val binding = FragmentPromotionListChooseBinding.bind(layoutInflater.inflate(R.layout.fragment_promotion_list_choose, parent, false))
        return DiscountListHolder(binding, discountItemOnClick)
    }

    override fun getItemCount(): Int {
        return discountItems.size
    }

    override fun onBindViewHolder(holder: DiscountListHolder, position: Int) {
        val discountItem = discountItems[position]
        holder.bind(discountItem)
    }
}
