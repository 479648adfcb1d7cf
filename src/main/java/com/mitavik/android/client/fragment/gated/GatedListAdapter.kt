/*
 * Lists gated parking commands in a RecyclerView, one item_simple row per array element in array
 * order. Each holder is created with the click callback passed at construction and fills its row
 * from the command at its position.
 */
package com.mitavik.android.client.fragment.gated

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ItemSimpleBinding

/**
 * [RecyclerView.Adapter] that can display a [GatedParkingCommand].
 */
class GatedListAdapter(private var commands: Array<GatedParkingCommand>,
                       gatedItemOnClick: GatedListHolder.GatedItemOnClick) :
    RecyclerView.Adapter<GatedListHolder>() {
    /**
     * Handed to each holder when it is created, so changing it later reaches only holders created
     * afterwards.
     */
    var gatedItemOnClick: GatedListHolder.GatedItemOnClick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GatedListHolder {
        return GatedListHolder(
            ItemSimpleBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_simple,
                    parent,
                    false
                )
            ),
            gatedItemOnClick
        )
    }

    override fun getItemCount(): Int {
        return commands.size
    }

    override fun onBindViewHolder(holder: GatedListHolder, position: Int) {
        holder.bind(commands[position])
    }

    init {
        this.gatedItemOnClick = gatedItemOnClick
    }
}
