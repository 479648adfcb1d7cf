/*
 * Feeds paged ActionInfo records into ListPastSessionHolder rows. Pages arrive as a PagedList, and
 * PagedListAdapter compares old and new lists with diffCallback to work out which rows changed.
 * Each bind passes the item and the past-session listener to the holder.
 */
package com.mitavik.android.client.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.mitavik.android.client.databinding.HistoryListItemBinding
import com.mitavik.android.client.holders.ListPastSessionHolder
import io.mitavik.api.shared.models.ActionInfo

/**
 * The listener is stored once and handed to every holder on bind.
 */
class HistoryItemAdapter(private var onPastSessionListener: ListPastSessionHolder.OnPastSessionListener) :
    PagedListAdapter<ActionInfo, ListPastSessionHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListPastSessionHolder {

        val binding = HistoryListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ListPastSessionHolder(binding)
    }

    override fun onBindViewHolder(holderPast: ListPastSessionHolder, position: Int) {
        // getItem can return null while a placeholder stands in for an item that is not yet
        // loaded.
        holderPast.bind(getItem(position), onPastSessionListener)
    }

    companion object {
        /**
         * The callback is shared by all instances because it keeps no state.
         */
        private val diffCallback: DiffUtil.ItemCallback<ActionInfo> =
            object : DiffUtil.ItemCallback<ActionInfo>() {
                override fun areItemsTheSame(
                    oldItem: ActionInfo,
                    newItem: ActionInfo
                ): Boolean {
                    // Two records are the same row when their ids match, even if other fields have
                    // changed.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: ActionInfo,
                    newItem: ActionInfo
                ): Boolean {
                    // Content equality uses ActionInfo's equals, so any differing field counts as
                    // a change and that row is rebound.
                    return oldItem == newItem
                }
            }
    }
}
