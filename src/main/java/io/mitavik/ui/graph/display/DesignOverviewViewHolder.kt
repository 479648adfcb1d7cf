/*
 * Fills one overview row with the icon and title for a DesignScreens value. The adapter calls bind
 * each time the row is bound.
 */
package io.mitavik.ui.graph.display

import androidx.recyclerview.widget.RecyclerView
import io.mitavik.ui.R
import io.mitavik.ui.databinding.DesignOverviewItemViewBinding

class DesignOverviewViewHolder(
  var binding: DesignOverviewItemViewBinding
) : RecyclerView.ViewHolder(binding.root) {
  fun bind(designScreen: DesignScreens) {
    when (designScreen) {
      DesignScreens.BUTTON -> {
        binding.icon.setImageResource(R.drawable.ic_sewing_button)
        // The title text is set as a literal string here rather than from resources.
        binding.title.text = "Buttons"
      }
      DesignScreens.MESSAGES -> {
        binding.icon.setImageResource(R.drawable.ic_message_button)
        binding.title.text = "Messages"
      }
    }
  }
}
