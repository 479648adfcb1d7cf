/*
 * Binds one Vehicle to a list row, picking the row kind from its description: a spacer, an
 * add-vehicle entry matched against a localized string, or a real vehicle showing its VRN and
 * nickname. Every row then gets a logo chosen by its VIN, a caption from its default flag or
 * state, and a click listener. The listener reports the vehicle and the row's adapter position
 * through VehicleSelect.
 */
package com.mitavik.android.client.adapter.vehicles

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ListItemVehicleBinding

import io.mitavik.api.shared.models.Country
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.utils.extensions.isNotNullOrBlank

/**
 * The same binding is reused whenever bind is called again for a different vehicle.
 */
class VehicleHolder(var binding: ListItemVehicleBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        vehicle: Vehicle,
        position: Int,
        vehicleSelect: VehicleSelect
    ) {
        // Order matters: the literal "Spacer" is checked first, then the add-vehicle text, so a
        // real vehicle whose description equals either is drawn as that row kind.
        if (vehicle.description == "Spacer") {
            binding.addIcon.visibility = View.GONE
            binding.vehicleNickname.visibility = View.GONE
        } else if (vehicle.description == this.itemView.resources.getString(R.string.vehicle_add_vehicle)) {
            binding.addIcon.visibility = View.VISIBLE
            binding.vehicleCaption.visibility = View.GONE
            binding.vehicleDescription.text =
                this.itemView.resources.getString(R.string.vehicle_add_vehicle)
            binding.vehicleNickname.visibility = View.GONE
        } else {
            binding.vehicleDescription.text = vehicle.vrn
            binding.addIcon.visibility = View.GONE
            // A null or empty description hides the nickname view.
            binding.vehicleNickname.visibility = View.GONE
            vehicle.description?.let { description ->
                binding.vehicleNickname.text = description
                binding.vehicleNickname.visibility =
                    if (description.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
        // The logo depends only on whether the VIN passes isNotNullOrBlank; otherwise the generic
        // vehicle icon is used.
        if (vehicle.vin.isNotNullOrBlank()) {
            binding.vehicleLogo.setImageResource(R.drawable.ic_bmw_vector_logo)
        } else {
            binding.vehicleLogo.setImageResource(R.drawable.ic_ico_vehicle)
        }
        when {
            // Default wins over state. This runs for every row kind, so it sets the caption's
            // final visibility, showing it even on an add row when default or state is set.
            vehicle.default -> {
                binding.vehicleCaption.visibility = View.VISIBLE
                binding.vehicleCaption.text =
                    this.itemView.context.resources.getString(R.string.default_label)
            }
            vehicle.state != null -> {
                binding.vehicleCaption.visibility = View.VISIBLE
                binding.vehicleCaption.text = Country.getState(vehicle.state!!)
            }
            else -> binding.vehicleCaption.visibility = View.GONE
        }

        // A fresh listener replaces the old one on each bind, so the click reports the vehicle
        // bound last.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The position passed here is the row's current adapter position.
                val currentPosition = adapterPosition
                // NO_POSITION means the row is no longer tied to an adapter item, so the click is
                // dropped.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    vehicleSelect.vehicleSelect(vehicle, currentPosition)
                }
            }
        })
    }

    /**
     * Implemented by the holder's creator to receive the tapped vehicle and its position.
     */
    interface VehicleSelect {
        fun vehicleSelect(vehicle: Vehicle, position: Int)
    }
}
