/*
 * Fills a two-line list row describing a gated parking action. GENERATE and SCAN each get a title
 * and a subtitle from resources.
 */
package com.mitavik.android.client.holders

import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ItemSimpleBinding
import com.mitavik.android.client.fragment.gated.GatedParkingCommand

class DurationListHolder(var binding: ItemSimpleBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(gatedParkingCommand: GatedParkingCommand) {
        // Any other command sets neither line, so a recycled row keeps whatever text it last
        // showed.
        when (gatedParkingCommand) {
            GatedParkingCommand.GENERATE -> {
                binding.textLine1.text = itemView.context.getString(R.string.generate_parking_code)
                binding.textLine2.text =
                    itemView.context.getString(R.string.for_gated_parking_entry_exit)
            }
            GatedParkingCommand.SCAN -> {
                binding.textLine1.text = itemView.context.getString(R.string.scan_gated)
                binding.textLine2.text =
                    itemView.context.getString(R.string.for_gated_payment)
            }
            else -> {}
        }
    }
}
