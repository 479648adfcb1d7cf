/*
 * Wraps a spacer row's view, which binds no data and has no behaviour.
 */
package com.mitavik.android.client.viewholders

import androidx.recyclerview.widget.RecyclerView
import io.mitavik.payments.databinding.ListItemSpacerBinding

class SpacerHolder(var binding: ListItemSpacerBinding) :
    RecyclerView.ViewHolder(binding.root) {
}
