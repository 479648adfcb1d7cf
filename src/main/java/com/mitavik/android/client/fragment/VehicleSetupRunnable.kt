/*
 * Builds the vehicle picker. It adds one radio button per fragment vehicle to the
 * VehicleRadioGroup, then restores the view model's selected vehicle along with its error state.
 * It shows the show-more toggle and the add-vehicle button when allowed, and finally attaches the
 * listeners for later changes. The child listeners reach the fragment through this runnable.
 */
package com.mitavik.android.client.fragment

import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.view.View
import com.mitavik.android.client.R
import com.mitavik.vehicles.util.VehicleUtils
import com.mitavik.vehicles.views.VehicleRadioGroup
import io.mitavik.api.shared.models.vehicle.Vehicle

internal class VehicleSetupRunnable(val fragment: OnDemandZoneDetailInfoFragment, val rootView: View) : Runnable {
  override fun run() {
    val vehicleRadioGroup: VehicleRadioGroup = rootView.findViewById(R.id.radio_group_vehicles)
    fragment.showMoreVehiclesButton = rootView.findViewById(R.id.show_more_button_vehicles)
    val addVehicleButton: Button =
      rootView.findViewById(
        R.id.add_new_vehicle
      )
    fragment.vehicles.forEach { vehicle: Vehicle ->
      val radioButton = RadioButton(fragment.requireContext())
      radioButton.layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, 1.0f)
      radioButton.text = vehicle.getDescription(
        fragment.getString(R.string.vehicle_default_indicator),
        vehicle
      )
      // Using the vehicle id as the view id lets VehicleCheckedChangeListener map checkedId
      // straight back to a vehicle.
      radioButton.id = vehicle.vehicleId
      vehicleRadioGroup.addViewCheck(radioButton, fragment.showMoreButtonClicked)
    }
    val selectedVehicle = fragment.parkViewModel.selectedVehicle
    if (selectedVehicle != null) {
      val selectedVehicleId = selectedVehicle.vehicleId
      // The error state and the check are applied only when a vehicle is already selected.
      vehicleRadioGroup.showError(selectedVehicleId, fragment.vehicleHasError)
      vehicleRadioGroup?.check(selectedVehicleId)
    }
    // The toggle is only offered for longer lists and hidden once the list was expanded
    if (fragment.vehicles.size >= 3) {
      fragment.showMoreVehiclesButton.visibility =
        Button.VISIBLE
      if (fragment.showMoreButtonClicked) {
        fragment.showMoreVehiclesButton.visibility = Button.GONE
      }
    }
    if (VehicleUtils.canAddVehicle(fragment.vehicles)) {
      addVehicleButton.setOnClickListener(AddVehicleClickListener(this))
      addVehicleButton.visibility = Button.VISIBLE
    }
    // This listener is attached after the selection is restored above, so that initial check does
    // not trigger VehicleCheckedChangeListener during this run.
    vehicleRadioGroup?.setOnCheckedChangeListener(VehicleCheckedChangeListener(this))
    fragment.showMoreVehiclesButton.setOnCheckedChangeListener(
      ShowMoreCheckedChangeListener(
        this,
        vehicleRadioGroup
      )
    )
  }
}
