/*
 * Binds one duration choice into a list row: the choice's display text fills the primary line, and
 * a secondary line can show when that duration would expire, counted from the moment of binding.
 * The expiry line is shown only for pre-defined durations when the caller passes
 * includeExpiration; otherwise it is hidden. Tapping the row hands the bound selection to the
 * listener passed into bind, so the caller supplies both the data and what happens on a tap.
 */
package com.mitavik.android.client.holders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.DurationOptionItemBinding
import io.mitavik.api.utils.DurationOptionsSelection
import io.mitavik.api.utils.DurationType
import io.mitavik.utils.utils.DateFormatHelper
import io.mitavik.utils.utils.Text
import java.time.ZonedDateTime
import java.util.Locale

class DurationOptionsHolder(
    var binding: DurationOptionItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        durationOptionsSelection: DurationOptionsSelection,
        includeExpiration: Boolean,
        onOptionSelectedListener: OnOptionSelectedListener
    ) {
        durationOptionsSelection.durationDisplayText.let {
            // Resource text is resolved by the TextView itself, and plain strings are set
            // directly; EmptyText leaves the row's current text as it was.
            when (it) {
                is Text.ResourceText -> {
                    binding.primaryItem.setText(it.resId)
                }
                is Text.StringText -> {
                    binding.primaryItem.text = it.text
                }
                Text.EmptyText -> {}
            }
        }

        // Both conditions are needed: a pre-defined type without includeExpiration, or any other
        // type, takes the else branch and hides the line.
        if (durationOptionsSelection.durationType == DurationType.PRE_DEFINED && includeExpiration) {
            binding.secondaryItem.visibility = View.VISIBLE
            // The expiry is computed from the current clock when bind runs, so a 90-minute option
            // bound now reads as now plus 90 minutes.
            val dateExpiration: ZonedDateTime =
                ZonedDateTime.now().plusMinutes(durationOptionsSelection.minutes.toLong())
            val sdf = DateFormatHelper.getSimpleFormat("MMMM dd, yyyy' at 'h:mm a", Locale.getDefault())
            val secondaryText = binding.root.resources.getString(
                R.string.format_expires_on,
                sdf.format(dateExpiration)
            )
            binding.secondaryItem.text = secondaryText
            binding.secondaryItem.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.light_grey)
            )
        } else {
            // GONE rather than INVISIBLE, so a hidden expiry line takes no space in the row.
            binding.secondaryItem.visibility = View.GONE
        }

        // Each bind replaces the click listener, so a reused row always reports the selection it
        // currently shows.
        binding.optionItemContainer.setOnClickListener {
            onOptionSelectedListener.onOptionSelected(durationOptionsSelection)
        }
    }

    interface OnOptionSelectedListener {
        fun onOptionSelected(durationOptionsSelected: DurationOptionsSelection)
    }
}
