/*
 * Lists config-store fields as rows with a name and an on/off switch. Every row created here
 * shares one callback, which reports the row's Field and its new state.
 */
package com.mitavik.android.client.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.android.client.R

import io.mitavik.configstore.models.Field

class DebugPanelFlagAdapter<T: Field> (
    val items: Array<T>,
    val checkedListener: (Field, Boolean) -> Unit
) : RecyclerView.Adapter<DebugPanelFlagViewHolder<T>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugPanelFlagViewHolder<T> {
        // The parent is passed only for layout parameters, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_debugflag, parent, false)
        return DebugPanelFlagViewHolder(view, checkedListener)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: DebugPanelFlagViewHolder<T>, position: Int) {
        // Each rebind replaces the name, the switch state and the listener with those of this
        // item.
        items[position]?.let { holder.bind(items[position]) }
    }
}
