/*
 * Shows a duration tile that displays either a free-text message or a time value, with an optional
 * change button that reports to the adapter's listener.
 */
package com.mitavik.android.client.fragment.ondemand.confirmation.holders

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ListItemDurationSectionBinding
import com.mitavik.android.client.fragment.ondemand.confirmation.ConfirmationAdapter
import com.mitavik.android.client.fragment.ondemand.confirmation.items.DurationConfirmationItem
import java.util.concurrent.TimeUnit

class DurationHolder(binding: ListItemDurationSectionBinding, onChangeItem: ConfirmationAdapter.OnChangeItem) : RecyclerView.ViewHolder(binding.root) {

    @get:JvmName("getBinding")
    var binding = binding

    private var onChangeItem: ConfirmationAdapter.OnChangeItem = onChangeItem

    fun bind(durationConfirmationItem: DurationConfirmationItem) {
        binding.tileTitle.text = durationConfirmationItem.title ?: itemView.context.resources.getString(R.string
            .added_time)

        // set time text or message text
        if (durationConfirmationItem.primaryText != null) {
            // Both views' visibility is set in each branch because a recycled holder may still
            // show the other state from its last item.
            binding.tileBody.visibility = View.VISIBLE
            binding.tileTime.visibility = View.GONE
            binding.tileBody.text = durationConfirmationItem.primaryText
        } else {
            binding.tileTime.visibility = View.VISIBLE
            binding.tileBody.visibility = View.GONE
            // The item value is read as minutes. For example, 90 becomes 5,400,000 ms before it is
            // passed to setTime.
            binding.tileTime.setTime(TimeUnit.MINUTES.toMillis(durationConfirmationItem.value))
        }

        binding.changeOnTile.isVisible = durationConfirmationItem.canChange
        // Assigned on every bind, so a recycled holder never keeps the previous item's sub text.
        binding.tileSubText.text = durationConfirmationItem.subText

        // Tapping reports only that the duration should change. No item or position is passed.
        binding.changeOnTile.setOnClickListener {
            onChangeItem.onChangeDuration()
        }
    }
}
