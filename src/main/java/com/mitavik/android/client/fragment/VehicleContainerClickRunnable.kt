/*
 * When run, attaches a VehicleModeClickListener to the vehicle container layout in rootView. The
 * listener is given the fragment itself, not this runnable.
 */
package com.mitavik.android.client.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.mitavik.android.client.R

internal class VehicleContainerClickRunnable(
  val fragment: OnDemandZoneDetailInfoFragment,
  val rootView: View
) : Runnable {
  override fun run() {
    val cont = rootView.findViewById<ConstraintLayout>(
      R.id.vehicle_container
    )
    cont.setOnClickListener(VehicleModeClickListener(fragment))
  }
}
