/*
 * Feeds a list of promotion codes into a RecyclerView. Each row is inflated from the promotion
 * list binding into a PromotionListHolder, and binding a position hands the code at that index to
 * the holder's bind.
 */
package com.mitavik.android.client.fragment.promotions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.databinding.FragmentPromotionListBinding
import io.mitavik.api.shared.models.zone.PromotionCode
import java.util.ArrayList

class PromotionListAdapter(
    private var promotionCodes: ArrayList<PromotionCode>
) : RecyclerView.Adapter<PromotionListHolder>() {

    /**
     * Passing false leaves attaching the row to RecyclerView, while parent still supplies the
     * layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionListHolder =
        PromotionListHolder(
            FragmentPromotionListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun getItemCount(): Int {
        return promotionCodes.size
    }

    override fun onBindViewHolder(holder: PromotionListHolder, position: Int) {
        holder.bind(promotionCodes[position])
    }
}
