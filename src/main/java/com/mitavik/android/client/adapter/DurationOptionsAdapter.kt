/*
 * Lists duration choices, one row per option. Each row is bound with its option, the
 * includeExpiration flag and the selection listener held by the adapter.
 */
package com.mitavik.android.client.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.android.client.databinding.DurationOptionItemBinding
import com.mitavik.android.client.holders.DurationOptionsHolder

import io.mitavik.api.utils.DurationOptionsSelection

class DurationOptionsAdapter(
    private var options: List<DurationOptionsSelection>,
    var onOptionSelectedListener: DurationOptionsHolder.OnOptionSelectedListener,
    var includeExpiration: Boolean
) : RecyclerView.Adapter<DurationOptionsHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DurationOptionsHolder {
        val binding = DurationOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DurationOptionsHolder(binding)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: DurationOptionsHolder, position: Int) {
        holder.bind(options[position], includeExpiration, onOptionSelectedListener)
    }
}
