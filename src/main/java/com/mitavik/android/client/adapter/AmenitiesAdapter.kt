/*
 * Shows a list of amenities in a RecyclerView. It inflates one amenity item binding per row holder
 * and hands each holder its amenity to draw.
 */
package com.mitavik.android.client.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.android.client.api.dataobjects.AmenitiesJSON
import com.mitavik.android.client.databinding.AmenityItemBinding
import com.mitavik.android.client.holders.AmenityHolder

class AmenitiesAdapter(
    private var amenities: ArrayList<AmenitiesJSON>
) : RecyclerView.Adapter<AmenityHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmenityHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AmenityItemBinding.inflate(inflater, parent, false)
        return AmenityHolder(binding)
    }

    override fun getItemCount(): Int {
        // The count follows the list given to the constructor. Nothing here replaces that list or
        // notifies the view of changes.
        return amenities.size
    }

    override fun onBindViewHolder(holder: AmenityHolder, position: Int) {
        // RecyclerView only asks for positions below getItemCount, so the index stays within the
        // list.
        holder.bind(amenities[position])
    }
}
