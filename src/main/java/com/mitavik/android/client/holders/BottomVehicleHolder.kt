/*
 * Binds one vehicle as a selectable radio row in a bottom list. bind fills the plate and
 * description text, disables the row and shows an error view when the vehicle is flagged isError,
 * and checks the radio only when its id matches the selected id. Taps on the radio or the whole
 * row report the vehicle through BottomVehicleClickListener.
 */
package com.mitavik.android.client.holders

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.android.client.R
import com.mitavik.android.client.databinding.VehicleZoneItemBinding
import io.mitavik.api.shared.models.vehicle.Vehicle

class BottomVehicleHolder(var binding: VehicleZoneItemBinding) : RecyclerView.ViewHolder(binding.root) {
    private var bottomVehicleClickListener: BottomVehicleClickListener? = null

    fun bind(
        vehicle: Vehicle,
        selectedVehicleId: Int?,
        bottomVehicleClickListener: BottomVehicleClickListener
    ) {
        this.bottomVehicleClickListener = bottomVehicleClickListener
        // With a plate and a description, the description goes on the lower line, passed to a
        // default-marker string when the vehicle is the default. The plate goes on the upper line.
        if (vehicle.licensePlateInfo != null && !TextUtils.isEmpty(vehicle.description)) {

            if (vehicle.default) {
                // The string resource takes the description as its format argument.
                binding.vehicleBottomName.text = binding.root.resources.getString(R.string.vehicle_default_indicator, vehicle.description)
            } else {
                binding.vehicleBottomName.text = vehicle.description
            }
            binding.vehicleTopName.text = vehicle.licensePlateInfo

        }
        // With a plate but an empty description, a default vehicle shows only the default label
        // below the plate. A non-default one hides the lower line.
        if (vehicle.licensePlateInfo != null && TextUtils.isEmpty(vehicle.description)) {

            if (vehicle.default) {
                binding.vehicleBottomName.text =
                    binding.root.resources.getString(R.string.default_label)
            } else {
                binding.vehicleBottomName.visibility = View.GONE
            }
            binding.vehicleTopName.text = vehicle.licensePlateInfo
        }
        // isError alone decides the enabled state and error view, apart from the text choices
        // above.
        if (vehicle.isError) {
            binding.vehicleErrorState.visibility = View.VISIBLE
            binding.vehicleRadioButton.isEnabled = false
            binding.vehicleTopName.isEnabled = false
            binding.vehicleBottomName.isEnabled = false
        } else {
            binding.vehicleErrorState.visibility = View.GONE
            binding.vehicleRadioButton.isEnabled = true
            binding.vehicleTopName.isEnabled = true
            binding.vehicleBottomName.isEnabled = true
        }

        // A null selectedVehicleId leaves every row unchecked.
        binding.vehicleRadioButton.isChecked =
            null != selectedVehicleId && selectedVehicleId == vehicle.vehicleId
        binding.vehicleRadioButton.setOnClickListener {
            bottomVehicleClickListener.listVehicleClick(
                vehicle
            )
        }
        // Checks the radio immediately on a row tap, then reports the vehicle.
        binding.vehicleSimpleListContainer.setOnClickListener {
            binding.vehicleRadioButton.isChecked = true
            bottomVehicleClickListener.listVehicleClick(vehicle)
        }
    }

    interface BottomVehicleClickListener {
        fun listVehicleClick(vehicle: Vehicle?)
    }
}
