/*
 * Handles a tap on the add-vehicle button: it logs an analytics event and then navigates the
 * fragment into the vehicle graph. It reaches that fragment through the VehicleSetupRunnable that
 * created it.
 */
package com.mitavik.android.client.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.mitavik.android.client.R
import io.mitavik.analytics.AnalyticsUtil
import io.mitavik.ui.extensions.safelyNavigate
import androidx.core.os.bundleOf

internal class AddVehicleClickListener(val parent: VehicleSetupRunnable) : View.OnClickListener {
  override fun onClick(v: View?) {
    AnalyticsUtil.logFirebase(
      parent.fragment.context!!,
      "OnDemand_Zone_Detail_Add_Vehicle"
    )
    val args = bundleOf(
      "vehicleMode" to 0
    )
    parent.fragment.findNavController()
      .safelyNavigate(R.id.vehicle_graph, args)
  }
}
