package io.mitavik.ui.view.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.mitavik.ui.R
import io.mitavik.ui.databinding.UpdateableDataRowViewBinding
import io.mitavik.utils.utils.Text

/**
 * A view holder for an updatable data row. The row shows its data or a default text,
 * together with an optional icon, an optional add icon and an optional caption text.
 */
class UpdateableDataViewHolder(
    /** The ui element to bind data to */
    var binding: UpdateableDataRowViewBinding
) : RecyclerView.ViewHolder(binding.root) {


    // ViewHolder implementation ===================================================================
    /** Bind [entryItem] to the view holder */
    fun bind(entryItem: UpdateableDataRowData<*>) {
        // Only null counts as missing. Any other value, even an empty string, is shown through
        // toString().
        val hasData = entryItem.data != null

        // Update the primary data text
        if (hasData) {
            binding.primaryTextview.text = entryItem.data.toString()
        } else {
            binding.primaryTextview.setText(entryItem.defaultText)
        }

        // Update the primary icon
        entryItem.icon?.let { iconId ->
            binding.primaryIconImageview.visibility = View.VISIBLE
            binding.primaryIconImageview.setImageDrawable(ContextCompat.getDrawable(itemView.context, iconId))
        } ?: run {
            binding.primaryIconImageview.visibility = View.GONE
            binding.primaryIconImageview.setImageDrawable(null)
        }

        // Update the add icon
        if (!hasData && entryItem.showAddIcon) {
            binding.addIconImageview.visibility = View.VISIBLE
        } else {
            binding.addIconImageview.visibility = View.GONE
        }

        // Update the caption text
        when (val caption = entryItem.captionText) {
            // Every caption branch sets visibility, so a recycled row never keeps the previous
            // row's caption state.
            Text.EmptyText -> {
                binding.captionTextview.visibility = View.GONE
            }
            is Text.ResourceText -> {
                binding.captionTextview.visibility = View.VISIBLE
                binding.captionTextview.setText(caption.resId)
            }
            is Text.StringText -> {
                binding.captionTextview.visibility = View.VISIBLE
                binding.captionTextview.text = caption.text
            }
        }

        // Elevation
        itemView.elevation = entryItem.elevation
    }

    companion object {

        /** Create an instance of [UpdateableDataViewHolder] with its views attached to [parent] */
        fun create(parent: ViewGroup): UpdateableDataViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the row itself. parent only supplies
            // the layout params.
            val view = inflater.inflate(R.layout.updateable_data_row_view, parent, false)
            val binding = UpdateableDataRowViewBinding.bind(view)
            return UpdateableDataViewHolder(binding)
        }
    }
}
