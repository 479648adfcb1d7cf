/*
 * Shows one editable row for each entry of bmwVehicles and offers the user's vehicles and the
 * given state names as dropdown choices. A choice made in a row is written back into that entry
 * and the row is redrawn, so the list itself holds what the user selected.
 */
package com.mitavik.android.client.adapter.vehicles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.databinding.ItemBmwVehicleBinding
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.repo.vehicles.models.BMWVehicles

class BMWConnectedVehicleRecyclerViewAdapter(
    private var bmwVehicles: List<BMWVehicles>,
    private var vehicles: List<Vehicle>,
    private var states: List<String>?
) : RecyclerView.Adapter<BMWConnectedVehicleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BMWConnectedVehicleViewHolder {
        val binding = ItemBmwVehicleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BMWConnectedVehicleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BMWConnectedVehicleViewHolder, position: Int) {
        // A new selection callback is made on each bind and captures this position. It changes the
        // entry in place, then calls notifyItemChanged so the row binds again and shows the new
        // plate, vehicleId or state.
        holder.bind(bmwVehicles[position],
            vehicles,
            states,
            object : BMWConnectedVehicleViewHolder.OnBMWSelection {
                override fun onPlateSelection(plate: String, vehicleId: String) {
                    bmwVehicles[position].vrn = plate
                    bmwVehicles[position].vehicleId = vehicleId
                    notifyItemChanged(position)
                }

                override fun onStateSelection(state: String) {
                    bmwVehicles[position].state = state
                    notifyItemChanged(position)
                }
            }
        )
    }

    override fun getItemCount(): Int {
        return bmwVehicles.size
    }
}
