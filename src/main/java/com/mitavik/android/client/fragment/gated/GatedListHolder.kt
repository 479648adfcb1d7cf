/*
 * Fills an item_simple row with two lines of text chosen by the command, GENERATE or SCAN, and
 * forwards taps on the row along with that command.
 */
package com.mitavik.android.client.fragment.gated

import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ItemSimpleBinding

class GatedListHolder(var binding: ItemSimpleBinding,
                      var gatedItemOnClick: GatedItemOnClick) : RecyclerView.ViewHolder(
    binding.root
) {
    fun bind(gatedParkingCommand: GatedParkingCommand) {
        when (gatedParkingCommand) {
            GatedParkingCommand.GENERATE -> {
                binding.textLine1.text = itemView.context.getString(R.string.generate_parking_code)
                binding.textLine2.text = itemView.context.getString(R.string.for_gated_parking_entry_exit)
            }
            GatedParkingCommand.SCAN -> {
                binding.textLine1.text = itemView.context.getString(R.string.scan_gated)
                binding.textLine2.text = itemView.context.getString(R.string.for_gated_payment)
            }
            else -> {}
        }
        /// Root
        binding.root.setOnClickListener { gatedItemOnClick.onClick(gatedParkingCommand) }
    }

    /**
     * Not declared as a fun interface, so Kotlin callers supply an object expression rather than a
     * lambda.
     */
    interface GatedItemOnClick {
        fun onClick(gatedParkingCommand: GatedParkingCommand)
    }
}
