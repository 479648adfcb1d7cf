/*
 * Fills a bottom-sheet list with vehicles, one row per vehicle. Each row is bound with its vehicle
 * plus the selected vehicle id and click listener the adapter was built with, and the holder
 * handles drawing and taps.
 */
package com.mitavik.android.client.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.android.client.databinding.VehicleZoneItemBinding
import com.mitavik.android.client.holders.BottomVehicleHolder

import io.mitavik.api.shared.models.vehicle.Vehicle

class BottomSheetVehicleAdapter(
    private var vehicles: List<Vehicle>,
    private var selectedVehicleId: Int?,
    private var bottomVehicleClickListener: BottomVehicleHolder.BottomVehicleClickListener
) : RecyclerView.Adapter<BottomVehicleHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomVehicleHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = VehicleZoneItemBinding.inflate(inflater, parent, false)
        return BottomVehicleHolder(binding)
    }

    override fun getItemCount(): Int {
        return vehicles.size
    }

    override fun onBindViewHolder(holder: BottomVehicleHolder, position: Int) {
        // Every row receives the same id and listener; only the vehicle differs by position.
        holder.bind(vehicles[position], selectedVehicleId, bottomVehicleClickListener)
    }
}
