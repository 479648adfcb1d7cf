/*
 * Shows a list of vehicles mixed with Spacer entries and uses two view types. Spacers get a
 * SpacerHolder with nothing bound. Every other item gets a VehicleHolder bound with the
 * VehicleSelect passed in. When vehicles is replaced, the old and new lists are diffed with
 * VehicleCallback, so only the rows that changed are moved or rebound.
 */
package com.mitavik.android.client.adapter.vehicles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.databinding.ListItemVehicleBinding
import com.mitavik.android.client.viewholders.SpacerHolder
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.payments.databinding.ListItemSpacerBinding
import io.mitavik.repo.vehicles.models.Spacer

class VehicleAdapter(private val vehicleSelect: VehicleHolder.VehicleSelect) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var vehicles: List<Vehicle> = listOf()
        set(value) {
            // The callback captures the old list before field is reassigned. Field must already
            // hold the new list at dispatch, because the notifications make RecyclerView read
            // getItemCount and bind rows from the new data. The diff runs on the calling thread.
            val callBack = VehicleCallback(field, value)
            field = value
            DiffUtil.calculateDiff(callBack).dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == Vehicle.VehicleType.SPACER.ordinal -> {
                val binding = ListItemSpacerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SpacerHolder(binding)
            }

            viewType == Vehicle.VehicleType.PRIMARY.ordinal -> {
                val binding = ListItemVehicleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VehicleHolder(binding)
            }

            else -> {
                val binding = ListItemVehicleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VehicleHolder(binding)
            }
        }
    }

    override fun getItemCount() = vehicles.size

    /**
     * Every item that is not a Spacer counts as PRIMARY. So onCreateViewHolder's else branch is
     * reached only for type codes other than these two.
     */
    override fun getItemViewType(position: Int): Int {
        return if (vehicles[position] is Spacer) {
            Vehicle.VehicleType.SPACER.ordinal
        } else {
            Vehicle.VehicleType.PRIMARY.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            Vehicle.VehicleType.SPACER.ordinal -> {
                // Spacers have nothing to bind
            }

            Vehicle.VehicleType.PRIMARY.ordinal -> {
                val vehicleHolder = holder as VehicleHolder
                vehicleHolder.bind(vehicles[position], position, vehicleSelect)
            }
        }
    }
}
