package io.mitavik.ui.view.holders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter for a recycler view of updateable data rows.
 */
class UpdateableDataViewAdapter<T>(
    /** Callback for when a row in the recycler view is selected */
    val didSelectRow: (T) -> Unit
) : RecyclerView.Adapter<UpdateableDataViewHolder>() {

    // Variables ===================================================================================
    /** The set of items to display in the recycler view */
    var items: List<T> = listOf<T>()
        set(value) {
            // Any assignment replaces the whole list and rebinds every visible row.
            field = value
            notifyDataSetChanged()
        }

    // RecyclerView.Adapter implementation =========================================================
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UpdateableDataViewHolder = UpdateableDataViewHolder.create(parent)

    /** Bind the entry item at [position] to the [holder] */
    override fun onBindViewHolder(holder: UpdateableDataViewHolder, position: Int) {
        // Items that are null or do not implement UpdateableDataRowData are neither bound nor
        // given a click listener.
        items[position]?.let { entryItem ->
            if (entryItem is UpdateableDataRowData<*>) {
                holder.bind(entryItem)

                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The item is fetched when the row is clicked, from the list current at
                        // that time, at the position captured when the row was bound.
                        didSelectRow(items[position])
                    }
                })

            }
        }
    }

    override fun getItemCount(): Int = items.size
}
