/*
 * Feeds a list of upcoming actions to ListUpcomingSessionHolder rows, passing the one listener
 * given at construction into every bind call.
 */
package com.mitavik.android.client.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.android.client.databinding.UpcomingListItemBinding
import com.mitavik.android.client.holders.ListUpcomingSessionHolder

import io.mitavik.api.shared.models.ActionInfo

class UpcomingItemAdapter(private val onUpcomingSessionListener: ListUpcomingSessionHolder.OnUpcomingSessionListener) : RecyclerView.Adapter<ListUpcomingSessionHolder>() {

    /**
     * Starts empty, so no rows show until a list is assigned. Each assignment swaps the whole
     * list, and notifyDataSetChanged rebinds every visible row even when only one entry differs.
     */
    var actions: List<ActionInfo> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListUpcomingSessionHolder {
        val binding: UpcomingListItemBinding = UpcomingListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListUpcomingSessionHolder(binding)
    }

    override fun getItemCount(): Int = actions.size

    override fun onBindViewHolder(holder: ListUpcomingSessionHolder, position: Int) {
        holder.bind(actions[position], onUpcomingSessionListener)
    }
}
