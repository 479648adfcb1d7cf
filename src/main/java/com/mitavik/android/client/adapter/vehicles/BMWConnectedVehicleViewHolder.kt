/*
 * Binds one row. It fills the model, color, state and plate text from the entry, then sets up a
 * plate dropdown of the user's vehicles that have a plate and, when state names are given, a state
 * dropdown. Choices are passed out through OnBMWSelection instead of changing the entry here, so
 * storing them is left to the caller.
 */
package com.mitavik.android.client.adapter.vehicles

import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.ItemBmwVehicleBinding
import io.mitavik.api.shared.models.Country
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.repo.vehicles.models.BMWVehicles

class BMWConnectedVehicleViewHolder(
    var binding: ItemBmwVehicleBinding
) : RecyclerView.ViewHolder(binding.root) {

    interface OnBMWSelection {
        fun onPlateSelection(plate: String, vehicleId: String)
        fun onStateSelection(state: String)
    }

    fun bind(
        bmwVehicle: BMWVehicles,
        userVehicles: List<Vehicle>,
        states: List<String>?,
        onBMWSelection: OnBMWSelection
    ) {
        var userPlates = mutableListOf<String>()
        // Vehicles in the same order as userPlates, so a dropdown position maps to its vehicle
        val platedVehicles = mutableListOf<Vehicle>()
        // Vehicles with a null vrn are skipped, so dropdown positions can differ from userVehicles
        // indices. For example, vehicles A("X1"), B(null) and C("Z9") give plates ["X1", "Z9"],
        // and picking position 1 reports C's vehicleId.
        for (vehicle in userVehicles) {
            vehicle.vrn?.let {
                userPlates.add(it)
                platedVehicles.add(vehicle)
            }
        }
        bmwVehicle.model?.let {
            binding.model.setText(it)
        }
        bmwVehicle.color?.let {
            binding.color.setText(it)
        }
        bmwVehicle.state?.let {
            binding.state?.setText(Country.getState(it))
        }
        bmwVehicle.vrn?.let {
            binding.licensePlate.setText(it)
        }

        val plateAdapter = ArrayAdapter(itemView.context, R.layout.dropdown_menu_popup_item, userPlates)
        binding.licensePlate.setAdapter(plateAdapter)
        binding.licensePlate.setOnItemClickListener { _, _, position, _ ->
            val selectedItem = userPlates[position]
            onBMWSelection.onPlateSelection(selectedItem, platedVehicles[position].vehicleId.toString())
        }
        // When states is null, no state adapter or listener is set. Otherwise the chosen name is
        // converted with Country.getAbbr before it is reported.
        states?.let {
            val stateAdapter = ArrayAdapter(binding.root.context, R.layout.dropdown_menu_popup_item, it)
            binding.state.setAdapter(stateAdapter)
            binding.state.setOnItemClickListener { _, _, position, _ ->
                onBMWSelection.onStateSelection(Country.getAbbr(states[position]))
            }
        }
    }
}
