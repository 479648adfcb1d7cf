package com.mitavik.android.client.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.mitavik.android.client.R

class SpecialParkingRunnable(
  private val fragment: OnDemandZoneDetailInfoFragment,
  private val view: View
) : Runnable {

  /**
   * Relabels the continue button for ticket scanning. A tap on the container opens gated parking
   * only when a zone is selected and the user is logged in.
   */
  override fun run() {
    val specialParkingContainer =
      view.findViewById<ConstraintLayout>(R.id.special_parking_container)

    fragment.getContinueButton().text = fragment.getString(R.string.scan_your_ticket)

    specialParkingContainer.setOnClickListener {
      val currentZone = fragment.getCurrentZone()
      if (currentZone != null && fragment.parkViewModel.isLoggedIn) {
        fragment.openGatedParking(
          featureName = currentZone.garageImplementations!![0],
          isNewGarageImplementation = currentZone.isNewGarageImplementation
        )
      }
    }
  }
}
