/*
 * On click, navigates from the fragment to the vehicle graph through safelyNavigate, passing
 * vehicleMode set to 0 in the arguments bundle.
 */
package com.mitavik.android.client.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.mitavik.android.client.R
import io.mitavik.ui.extensions.safelyNavigate

class VehicleModeClickListener(private val fragment: OnDemandZoneDetailInfoFragment) :
  View.OnClickListener {
  override fun onClick(view: View) {
    val bundle = bundleOf(
      "vehicleMode" to 0
    )
    fragment.findNavController().safelyNavigate(R.id.vehicle_graph, bundle)
  }
}
