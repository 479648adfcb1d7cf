/*
 * Builds a search list split into sections. Setting favoriteZones or recentZones rebuilds a flat
 * list that puts a label item before each non-empty group. Assigning that list to items diffs it
 * against the shown list through DiffUtil. Label items become SECTION rows with a label holder,
 * and every other item becomes an ENTRY row wired to the click listener. With a null context
 * neither labels nor zones are added, so the list comes out empty.
 */
package com.mitavik.android.client.recyclerItems.searchItems

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ItemSearchLabelBinding
import com.mitavik.android.client.databinding.ItemSearchZoneBinding
import com.mitavik.android.client.recyclerItems.searchItems.holder.SearchItemsHolder
import com.mitavik.android.client.recyclerItems.searchItems.holder.SearchItemsLabelHolder
import com.mitavik.android.features.utils.shared.diffutil.SearchItemDiffUtil

class SearchItemsAdapter(
    var entryClickListener: SearchItemsHolder.OnEntryClickListener,
    var context: Context?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view-type codes are returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val SECTION = 0
        private const val ENTRY = 1
    }

    // This is the list currently shown by the adapter.
    private var _items: List<SearchItem> = emptyList()

    // Stores the new list and dispatches the differences from the old list
    // to the adapter through DiffUtil.
    var items: List<SearchItem>
        get() = _items
        set(items) {
            // The callback must get the old list before _items is replaced, since it compares the
            // old list with the new one.
            val callback = SearchItemDiffUtil(_items, items)
            _items = items
            // calculateDiff runs on the calling thread before the updates are dispatched to this
            // adapter.
            DiffUtil.calculateDiff(callback).dispatchUpdatesTo(this)
        }

    var favoriteZones = listOf<SearchItem>()
        set(value) {
            // generateItems runs before field is assigned, so the new value is passed explicitly
            // along with the current recentZones.
            generateItems(context, value, recentZones)
            field = value
        }

    var recentZones = listOf<SearchItem>()
        set(value) {
            // The same ordering applies here: the new recents are paired with the current
            // favorites.
            generateItems(context, favoriteZones, value)
            field = value
        }

    private fun generateItems(
        context: Context?,
        favoriteZones: List<SearchItem>,
        recentZones: List<SearchItem>
    ) {
        // Example: two favorites and one recent give label, fav, fav, label, recent, which is five
        // rows.
        var list = mutableListOf<SearchItem>()
        // A null context skips the whole group, including its zones, not just the label.
        if (favoriteZones.isNotEmpty() && context != null) {
            list.add(SearchLabelItem(context.resources.getString(R.string.favorites)))
            list.addAll(favoriteZones)
        }

        if (recentZones.isNotEmpty() && context != null) {
            list.add(SearchLabelItem(context.resources.getString(R.string.recents)))
            list.addAll(recentZones)
        }

        items = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SECTION -> {
                // This is a label.
                val binding = ItemSearchLabelBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                SearchItemsLabelHolder(binding)
            }
            ENTRY -> {
                val binding = ItemSearchZoneBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                SearchItemsHolder(binding, entryClickListener)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // In the five-row example, positions 0 and 3 give SECTION and the rest give ENTRY.
        return if (items[position] is SearchLabelItem) SECTION else ENTRY
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class chooses the bind call, and a holder of any other class is left
        // unbound.
        if (holder is SearchItemsHolder) {
            holder.bindEntry(items[position])
        } else if (holder is SearchItemsLabelHolder) {
            holder.bindSection(items[position])
        }
    }
}
