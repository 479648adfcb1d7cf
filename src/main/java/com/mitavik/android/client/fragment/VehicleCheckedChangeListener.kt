/*
 * When a vehicle radio button is checked, it selects that vehicle in the view model and logs an
 * event. It then writes the id onto the active request and, when the request has all its fields,
 * reloads the zone for that vehicle.
 */
package com.mitavik.android.client.fragment

import android.widget.RadioGroup
import com.mitavik.vehicles.util.VehicleUtils
import io.mitavik.analytics.AnalyticsUtil

internal class VehicleCheckedChangeListener(
  val parent: VehicleSetupRunnable
) : RadioGroup.OnCheckedChangeListener {
  override fun onCheckedChanged(
    group: RadioGroup?,
    checkedId: Int
  ) {
    parent.fragment.parkViewModel.selectedVehicle =
      VehicleUtils
        .getVehicleById(checkedId, parent.fragment.vehicles)
    AnalyticsUtil.logFirebase(
      parent.fragment.context!!,
      "OnDemand_Zone_Detail_Vehicle_Changed"
    )
    val accessRequestData = parent.fragment.parkViewModel.activeRequest
    // VehicleSetupRunnable uses vehicle ids as radio button ids, so checkedId is the vehicle id
    // itself.
    accessRequestData.vehicleId = checkedId
    val vehicleId = accessRequestData.vehicleId
    val zoneCode = accessRequestData.internalZoneCode
    val spaceNumber = accessRequestData.spaceNumber
    val accessCode = accessRequestData.accessCode
    // The zone reload runs only when the zone code, space number and access code are all non-null;
    // otherwise only the selection and the request's vehicleId change.
    if (zoneCode != null &&
      spaceNumber != null &&
      accessCode != null
    ) {
      parent.fragment.parkViewModel.getZoneWithVehicle(
        vehicleId,
        zoneCode,
        spaceNumber,
        accessCode,
        parent.fragment
      )
    }
  }
}
