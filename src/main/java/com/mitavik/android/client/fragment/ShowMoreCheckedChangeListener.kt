/*
 * Expands or collapses the vehicle options in the radio group when the show-more toggle changes,
 * and logs a matching analytics event for each direction.
 */
package com.mitavik.android.client.fragment

import android.widget.CompoundButton
import com.mitavik.vehicles.views.VehicleRadioGroup
import io.mitavik.analytics.AnalyticsUtil

internal class ShowMoreCheckedChangeListener(
  val parent: VehicleSetupRunnable,
  val vehicleRadioGroup: VehicleRadioGroup
) :
  CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(
    buttonView: CompoundButton?,
    isChecked: Boolean
  ) {
    if (isChecked) {
      // Only expanding sets this flag, and collapsing leaves it true. VehicleSetupRunnable reads
      // the flag on its next run to hide the toggle and to pass it to addViewCheck.
      parent.fragment.showMoreButtonClicked = true
      vehicleRadioGroup.showMoreOptions()
      AnalyticsUtil.logFirebase(
        parent.fragment.context!!,
        "OnDemand_Zone_Detail_Show_More_Vehicle"
      )
    } else {
      vehicleRadioGroup.showLessOptions()
      AnalyticsUtil.logFirebase(
        parent.fragment.context!!,
        "OnDemand_Zone_Detail_Show_Less_Vehicle"
      )
    }
  }
}
