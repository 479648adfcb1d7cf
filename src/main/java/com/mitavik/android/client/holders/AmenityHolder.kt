/*
 * Shows one amenity as an icon and its name.
 */
package com.mitavik.android.client.holders

import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.api.dataobjects.AmenitiesJSON
import com.mitavik.android.client.databinding.AmenityItemBinding
import com.mitavik.android.client.utils.PMUtil

/**
 * Viewholder for amenities
 * @property binding
 */
class AmenityHolder(var binding: AmenityItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(amenity: AmenitiesJSON) {
        amenity.imagepath
        // The icon is looked up from the amenity code and the item's resources, not loaded from
        // imagepath.
        binding.amenityImage.setImageDrawable(PMUtil.GetAmenityImage(amenity.code, itemView.context.resources))
        binding.amenityDescription.text = amenity.name
    }
}
