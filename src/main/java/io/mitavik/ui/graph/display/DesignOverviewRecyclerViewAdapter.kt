/*
 * Feeds a fixed two-item list of design screens to a RecyclerView and reports each tap as the
 * DesignScreens value that was tapped.
 */
package io.mitavik.ui.graph.display

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.mitavik.ui.databinding.DesignOverviewItemViewBinding

class DesignOverviewRecyclerViewAdapter(val onClickListener: (DesignScreens) -> Unit) :
  RecyclerView.Adapter<DesignOverviewViewHolder>() {

  /**
   * This array sets the row order: position 0 is BUTTON and position 1 is MESSAGES.
   */
  val designScreens = arrayOf(DesignScreens.BUTTON, DesignScreens.MESSAGES)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DesignOverviewViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = DesignOverviewItemViewBinding.inflate(inflater, parent, false)
    return DesignOverviewViewHolder(binding)
  }

  override fun getItemCount(): Int = designScreens.size

  override fun onBindViewHolder(holder: DesignOverviewViewHolder, position: Int) {
    holder.bind(designScreens[position])
    // The click reads designScreens at the bound position. The array never changes, so that
    // position stays valid.
    holder.itemView.setOnClickListener {
      onClickListener.invoke(designScreens[position])
    }
  }

}
